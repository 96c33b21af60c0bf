/*
 * Maps a bitmap to an Observable holding the Uri of a full-quality JPEG copy written into the
 * app's cache directory, the function shape that flatMap takes. Every call writes the same file,
 * so each save replaces the one before it.
 */
package app.editor.flow;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import com.isseiaoki.simplecropview.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class SaveBitmapFunction implements Function<Bitmap, ObservableSource<Uri>> {
    public final Context context;

    public SaveBitmapFunction(Context context) {
        this.context = context;
    }

    // Writes the bitmap as JPEG into a cache file and emits its uri, or null when it could not be written
    @Override
    public ObservableSource<Uri> apply(Bitmap bitmap) {
        if (bitmap == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        Context context = this.context;
        // One fixed name: any earlier uri from this function now points at the newest image.
        String fileName = "altered";
        if (context != null) {
            // A file uri opened through the content resolver, so the bitmap is written directly to
            // the cache file.
            Uri fileUri = Uri.fromFile(new File(context.getCacheDir(), fileName));
            Uri savedUri = null;
            OutputStream stream = null;
            try {
                stream = context.getContentResolver().openOutputStream(fileUri);
                // savedUri is set only when a stream was opened; a null stream or an IOException
                // leaves it null.
                if (stream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    savedUri = fileUri;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs after success and after an IOException alike, so the stream is closed on
                // every path.
                Utils.closeQuietly(stream);
            }
            return Observable.just(savedUri);
        }
        // A null context is rejected with an exception before any file is touched.
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }
}
