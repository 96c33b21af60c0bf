package app.core;

import android.content.Context;

import java.io.File;

/** The editor factory's name for MediaStoreImageSaver: writes the image through MediaStore. */
public final class ScopedImageSource implements FileUtils.FileReadyCallback {
    public final MediaStoreImageSaver saver = new MediaStoreImageSaver();

    @Override
    public void onFileReady(Context context, File imageFile) {
        saver.onFileReady(context, imageFile);
    }
}
