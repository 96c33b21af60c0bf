/*
 * Copies a ready image file into a new image file made by FileUtils, asks the media scanner to
 * index the copy, then shows a short success toast. The copy runs through file channels in a
 * single transfer. Any failure, checked or not, reaches the caller unchanged, and no toast is
 * shown then.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public final class LegacyImageSaver implements FileUtils.FileReadyCallback {
    @Override
    public void onFileReady(Context context, File imageFile) {
        try {
            File destinationFile = FileUtils.createImageFile(FileUtils.instance, null, 1);
            FileChannel inFileChannel = (new FileInputStream(imageFile)).getChannel();
            FileChannel outFileChannel = null;

            try {
                outFileChannel = (new FileOutputStream(destinationFile)).getChannel();
                long size = inFileChannel.size();
                // One transfer from offset zero over the source's size as read just before.
                inFileChannel.transferTo(0L, size, outFileChannel);
            } finally {
                // Both channels are closed even when the copy throws.
                // The destination is opened in here, so a failure to open it closes the source.
                inFileChannel.close();
                if (outFileChannel != null) {
                    outFileChannel.close();
                }
            }

            Uri destinationFileUri = Uri.fromFile(destinationFile);
            // The broadcast carries the destination's file URI, so only that file is scanned into
            // the media library.
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", destinationFileUri);
            context.sendBroadcast(mediaScanIntent);
            Toast.makeText(context, "Save Success", Toast.LENGTH_SHORT).show();
        } catch (Throwable thrown) {
            // Nothing is wrapped: the caller gets the original exception type even when it is
            // checked.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
