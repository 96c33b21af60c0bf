package app.network.listener;

/**
 * Told how many of a request's bytes are written so far.
 */
public interface ProgressCallback {
    void onProgress(long bytesWritten, long totalSize);
}
