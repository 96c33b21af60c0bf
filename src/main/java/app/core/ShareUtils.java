package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares one image file with other apps through the system chooser.
 */
public final class ShareUtils {
    /**
     * The FileProvider that serves the app's files (res/xml/file_paths.xml).
     */
    public static final String AUTHORITY = "jp.tasteofjapan.fileprovider";

    private ShareUtils() {
    }

    /**
     * Sends file as image/jpeg; the receiving app gets a content URI it may read.
     */
    public static void shareFile(Activity activity, File file) {
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/jpeg");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share with"));
    }
}
