/*
 * Answers content URIs under the media store authority for the camera tests. insert keeps a row in
 * memory and works out its file path, openFile opens that file, update merges new values into the
 * row, and query lists the rows that are not pending. A row is addressed by its one-based
 * position, which is also its _ID.
 */
package app.camera.preview;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The device's media store for these tests, only while the run has none (the gallery's device
 * stand-in gives one): image rows in memory over files on the shared storage; a row inserted with
 * relative_path and _display_name gets its file there, which openOutputStream writes; rows still
 * pending are not listed.
 */
public final class MediaStoreImages extends ContentProvider {
    /**
     * Row n has _ID n and sits at index n − 1; delete throws, so no row is ever removed and
     * positions and ids stay aligned.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    /**
     * A provider already registered for the images URI is kept; otherwise this class is registered
     * under the media store authority.
     */
    static void installIfAbsent() {
        if (ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) == null) {
            Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // The values are copied, so changes the caller makes later do not reach the stored row.
        ContentValues row = new ContentValues(values);
        // The id is set before the add: the first insert gets 1, which is also the id in the URI
        // returned below.
        row.put(MediaStore.MediaColumns._ID, rows.size() + 1L);
        // A DATA path the caller gives is kept; otherwise one is built, so RELATIVE_PATH
        // Pictures/ImageApp and name x.jpg give <external storage>/Pictures/ImageApp/x.jpg.
        if (!row.containsKey(MediaStore.MediaColumns.DATA)) {
            File folder = new File(Environment.getExternalStorageDirectory(), row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            row.put(MediaStore.MediaColumns.DATA, new File(folder, row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getAbsolutePath());
        }
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Id 1 is index 0; an unknown id throws IndexOutOfBoundsException. The selection is
        // ignored and one row is always reported.
        ContentValues row = rows.get((int) ContentUris.parseId(uri) - 1);
        row.putAll(values);
        return 1;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            // Only a stored true hides a row; a row with no IS_PENDING value is listed.
            if (!Boolean.TRUE.equals(row.getAsBoolean(MediaStore.MediaColumns.IS_PENDING))) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // A column the row lacks gives null. selection and sortOrder are not applied,
                    // so rows come back in insert order.
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Parent folders are made first so that a new Pictures/ImageApp folder can be written
        // into.
        File file = new File(rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.DATA));
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports image/jpeg.
        return "image/jpeg";
    }
}
