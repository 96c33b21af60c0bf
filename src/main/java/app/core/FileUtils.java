/*
 * Builds file locations and MediaStore metadata for saved JPEG images. It gives a child file under
 * the cache directory, a timestamp-named file under the public Pictures folder, and ContentValues
 * for a MediaStore insert. The static helpers take the singleton and a mask whose bit 0 picks the
 * defaults. Both image helpers name files through timestampFileName, so a file and its media
 * record share the yyyy-MM-dd-HH-mm-ss-SSS.jpg pattern.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;

import i.o.c.h_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    /** The same singleton under the other name its callers use. */
    public static final FileUtils instance = INSTANCE;

    /**
     * Set once in the static block from Environment.DIRECTORY_PICTURES, before any helper can read
     * it.
     */
    public static final String PICTURES_DIRECTORY;

    /**
     * Resolves childName against whatever getCacheDirectory picks, so the file falls under the
     * files directory when the cache directory is absent. No file is created on disk.
     */
    public final File getChildFile(Context context, String childName) {
        if (context == null) {
            h_2.g("context");
            throw null;
        }
        if (childName == null) {
            h_2.g("childName");
            throw null;
        }

        return new File(this.getCacheDirectory(context), childName);
    }

    public final File getCacheDirectory(Context context) {
        // Find the dir to save cached images
        Context appContext = context.getApplicationContext();
        // The app's files directory is the fallback when the cache directory is null or does not
        // exist on disk.
        File cacheDir = context.getCacheDir();

        if (cacheDir == null || !cacheDir.exists()) {
            cacheDir = appContext.getFilesDir();
        }

        return cacheDir;
    }

    // bit 0 of mask selects the default pattern
    public static String timestampFileName(FileUtils fileUtils, String pattern, int mask) {
        // Locale.JAPAN fixes the formatting locale, so the generated name does not follow the
        // device's locale; ".jpg" is always appended.
        String format = (mask & 1) != 0 ? "yyyy-MM-dd-HH-mm-ss-SSS" : null;
        return (new SimpleDateFormat(format, Locale.JAPAN)).format(System.currentTimeMillis()) + ".jpg";
    }


    public static File createImageFile(FileUtils fileUtils, String directoryName, int mask) {
        String dirName;
        // With bit 0 set, the folder is "ImageApp"; with it clear, dirName stays null and the
        // check below throws.
        if ((mask & 1) != 0) {
            dirName = "ImageApp";
        } else {
            dirName = null;
        }
        if (dirName == null) {
            h_2.g("directoryName");
            throw null;
        }

        File directory = new File(Environment.getExternalStoragePublicDirectory(PICTURES_DIRECTORY), dirName);
        // mkdirs creates the folder and any missing parents before the file path is built inside
        // it.
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // Only a path is returned; no file is created on disk here.
        File path = new File(directory, timestampFileName(fileUtils, null, 1));
        return path;
    }


    public static ContentValues createMediaValues(FileUtils fileUtils, String directoryName, int mask) {
        String dirName;
        if ((mask & 1) != 0) {
            dirName = "ImageApp";
        } else {
            dirName = null;
        }
        if (dirName == null) {
            h_2.g("directoryName");
            throw null;
        }

        String fileName = timestampFileName(fileUtils, null, 1);
        ContentValues values = new ContentValues();
        // DISPLAY_NAME and BUCKET_ID both derive from the one fileName, so BUCKET_ID is that
        // name's String hashCode.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Joins the public Pictures folder name and the subfolder, giving "Pictures/ImageApp" when
        // DIRECTORY_PICTURES is "Pictures".
        values.put(MediaStore.Images.Media.RELATIVE_PATH, PICTURES_DIRECTORY + "/" + dirName);
        values.put(MediaStore.Images.Media.BUCKET_ID, fileName.hashCode());
        // DATE_ADDED is stored in seconds while DATE_TAKEN stays in milliseconds, hence the
        // division by 1000 on the first only.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        // IS_PENDING true marks the entry as still being written, so other apps do not see it
        // until the flag is cleared.
        values.put(MediaStore.Images.Media.IS_PENDING, true);

        return values;
    }

    /** createMediaValues under the name the collage preview calls it by. */
    public static ContentValues createContentValues(FileUtils fileUtils, String directoryName, int mask) {
        return createMediaValues(fileUtils, directoryName, mask);
    }

    static {
        PICTURES_DIRECTORY = Environment.DIRECTORY_PICTURES;
    }

    /**
     * Lets code be told when a file is ready, together with the Context it belongs to.
     */
    public interface FileReadyCallback {
        void onFileReady(Context context, File file);
    }
}
