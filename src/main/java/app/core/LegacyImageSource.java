package app.core;

import android.content.Context;

import java.io.File;

/** The editor factory's name for LegacyImageSaver: copies the image into a new file. */
public final class LegacyImageSource implements FileUtils.FileReadyCallback {
    public final LegacyImageSaver saver = new LegacyImageSaver();

    @Override
    public void onFileReady(Context context, File imageFile) {
        saver.onFileReady(context, imageFile);
    }
}
