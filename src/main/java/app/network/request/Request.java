package app.network.request;

import app.network.listener.ProgressCallback;

/**
 * The state of one upload that ProgressListener follows: its progress in percent, the callback
 * the progress is forwarded to, and whether it was cancelled.
 */
public class Request {
    public int progress;
    public ProgressCallback progressCallback;
    public boolean cancelled;
}
