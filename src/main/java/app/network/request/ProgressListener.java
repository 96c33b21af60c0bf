/*
 * Stores byte progress on the owning request as a percentage, then passes it on to the request's
 * callback.
 */
package app.network.request;

import app.network.listener.ProgressCallback;

public class ProgressListener implements ProgressCallback {
    public final Request owner;

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
            // For example, 512 of 2048 gives 25, and a zero totalSize throws ArithmeticException.
            this.owner.progress = (int)(bytesWritten * (long)100 / totalSize);
            ProgressCallback it = this.owner.progressCallback;
            // A cancelled request still records progress but stops notifying.
            if (it != null && !this.owner.cancelled) {
                it.onProgress(bytesWritten, totalSize);
            }
    }

    public ProgressListener(Request owner) {
        this.owner = owner;
    }
}
