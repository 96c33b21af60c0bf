/*
 * Saves a ready image file into the shared image collection through the content resolver. It
 * inserts a new row from FileUtils' values, streams the file's bytes into that row, then marks the
 * row finished or deletes it. If the insert returns null or no output stream opens, it returns
 * without writing or telling the user. Copy, close and update errors are printed, not thrown.
 * Errors while building the values, inserting or opening the stream reach the caller unchanged
 * through sneakyThrow.
 */
package app.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class MediaStoreImageSaver implements FileUtils.FileReadyCallback {

    @Override
    public void onFileReady(Context context, File imageFile) {
        try {
            ContentValues values = FileUtils.createMediaValues(FileUtils.instance, null, 1);
            ContentResolver resolver = context.getContentResolver();
            // The new row's URI is null when the provider refuses the insert, and that case is
            // handled just below.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                ContentResolver resolver2 = context.getContentResolver();
                OutputStream out = resolver2.openOutputStream(uri);
                if (out != null) {
                    // Success is told only once every byte has been copied.
                    boolean copied = false;
                    try {
                        try {
                            InputStream input = new FileInputStream(imageFile);
                            try {
                                int length;
                                // The 1024-byte buffer keeps memory use fixed for any image size.
                                // read returns -1 at end of file, which ends the loop.
                                byte[] buffer = new byte[1024];
                                while ((length = input.read(buffer)) > 0) {
                                    out.write(buffer, 0, length);
                                }
                                // Reached only when the loop finishes without an exception, so a
                                // partial copy leaves copied false.
                                copied = true;
                            } finally {
                                try {
                                    input.close();
                                } catch (Exception closeError) {
                                    closeError.printStackTrace();
                                }
                            }
                        } catch (Exception copyError) {
                            copyError.printStackTrace();
                        }
                    } finally {
                        try {
                            out.close();
                            // is_pending is cleared only after the stream is closed, so the row is
                            // marked finished once its bytes are written.
                            // A failed copy's row is deleted.
                            ContentResolver resolver3 = context.getContentResolver();
                            if (copied) {
                                // The flag goes into the same values used for the insert, so the
                                // update sends those columns again along with it.
                                values.put("is_pending", false);
                                resolver3.update(uri, values, (String) null, (String[]) null);
                                Toast.makeText(context, "Save success", Toast.LENGTH_SHORT).show();
                            } else {
                                resolver3.delete(uri, null, null);
                            }
                        } catch (Exception finishError) {
                            finishError.printStackTrace();
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
