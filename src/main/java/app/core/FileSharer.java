package app.core;

import android.app.Activity;
import android.content.Context;

import java.io.File;

/**
 * ShareUtils.shareFile under the name the collage preview screen calls it by.
 */
public final class FileSharer {

    private FileSharer() {
    }

    /** The same as ShareUtils.shareFile: context is the fragment's host activity. */
    public static void share(Context context, File file) {
        ShareUtils.shareFile((Activity) context, file);
    }
}
