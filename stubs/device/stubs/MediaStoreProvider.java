package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the device's media store (the system's MediaProvider), which the host does not have:
 * a content provider for the images of MediaStore (content://media/&lt;volume&gt;/images/media[/id]),
 * kept in a SQLite table with the MediaStore column names, over image files on the device's shared
 * storage.
 * <ul>
 * <li>query: plain SQL over the table, so a sort order such as "date_modified DESC LIMIT 60 OFFSET 0"
 * pages as it does on Android 10; rows still pending (is_pending = 1) are hidden.</li>
 * <li>insert: a row for an existing file (`_data`) takes its size, dates and names from the file, as the
 * media scanner does; a row without `_data` (Android 10 style, `relative_path` + `_display_name`) gets
 * a new file on the shared storage, which openOutputStream then writes.</li>
 * <li>update: sets the values and reads the file again; delete removes the rows and their files.</li>
 * </ul>
 * {@code StartApp.launch} registers it under the "media" authority for runs and tests; they put
 * photos on the device with {@code StartApp.addPhoto}.
 */
public final class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "images";
    private static final int IMAGES = 1;
    private static final int IMAGE_ID = 2;
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URIS.addURI(MediaStore.AUTHORITY, "*/images/media", IMAGES);
        URIS.addURI(MediaStore.AUTHORITY, "*/images/media/#", IMAGE_ID);
    }

    private SQLiteOpenHelper database;

    @Override
    public boolean onCreate() {
        // No name: the table lives in memory, as long as the provider (one run or test).
        database = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                        + " _display_name TEXT, title TEXT, mime_type TEXT, relative_path TEXT, bucket_id INTEGER,"
                        + " bucket_display_name TEXT, width INTEGER, height INTEGER, _size INTEGER, orientation INTEGER,"
                        + " date_added INTEGER, date_modified INTEGER, datetaken INTEGER, is_pending INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String where = where(uri, selection);
        where = where == null ? "is_pending = 0" : "(" + where + ") AND is_pending = 0";
        Cursor cursor = database.getReadableDatabase().query(TABLE, projection, where, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (URIS.match(uri) != IMAGES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        ContentValues row = new ContentValues(values);
        String path = row.getAsString(MediaStore.MediaColumns.DATA);
        if (path == null) {
            String folder = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            if (name == null) {
                name = "IMG_" + System.currentTimeMillis() + ".jpg";
            }
            File dir = new File(Environment.getExternalStorageDirectory(), folder == null ? Environment.DIRECTORY_PICTURES : folder);
            path = new File(dir, name).getAbsolutePath();
            row.put(MediaStore.MediaColumns.DATA, path);
        }
        long now = System.currentTimeMillis();
        if (!row.containsKey(MediaStore.MediaColumns.DATE_ADDED)) {
            row.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
        }
        if (!row.containsKey(MediaStore.MediaColumns.DATE_MODIFIED)) {
            row.put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000);
        }
        describeFile(row, new File(path));
        long id = database.getWritableDatabase().insertOrThrow(TABLE, null, row);
        Uri item = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(item, null);
        return item;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = database.getWritableDatabase();
        String where = where(uri, selection);
        int count = db.update(TABLE, values, where, selectionArgs);
        // What the file holds now (after a write through openOutputStream) is scanned again.
        try (Cursor rows = db.query(TABLE, new String[] {"_id", "_data"}, where, selectionArgs, null, null, null)) {
            while (rows.moveToNext()) {
                ContentValues scanned = new ContentValues();
                describeFile(scanned, new File(rows.getString(1)));
                if (scanned.size() > 0) {
                    db.update(TABLE, scanned, "_id = " + rows.getLong(0), null);
                }
            }
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = database.getWritableDatabase();
        String where = where(uri, selection);
        try (Cursor rows = db.query(TABLE, new String[] {"_data"}, where, selectionArgs, null, null, null)) {
            while (rows.moveToNext()) {
                new File(rows.getString(0)).delete();
            }
        }
        int count = db.delete(TABLE, where, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        if (URIS.match(uri) == IMAGES) {
            return "vnd.android.cursor.dir/image";
        }
        try (Cursor row = database.getReadableDatabase().query(TABLE, new String[] {"mime_type"}, where(uri, null),
                null, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    /**
     * The file of one image row: read, or written (mode "w"), as the real provider hands it out.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (URIS.match(uri) != IMAGE_ID) {
            throw new FileNotFoundException("Not one image: " + uri);
        }
        File file;
        try (Cursor row = database.getReadableDatabase().query(TABLE, new String[] {"_data"}, where(uri, null),
                null, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException("No image " + uri);
            }
            file = new File(row.getString(0));
        }
        int access = ParcelFileDescriptor.parseMode(mode);
        if ((access & ParcelFileDescriptor.MODE_CREATE) != 0) {
            file.getParentFile().mkdirs();
        }
        return ParcelFileDescriptor.open(file, access);
    }

    /** The selection, narrowed to the row of an item URI (…/images/media/42). */
    private static String where(Uri uri, String selection) {
        switch (URIS.match(uri)) {
            case IMAGES:
                return selection;
            case IMAGE_ID:
                String id = "_id = " + ContentUris.parseId(uri);
                return selection == null ? id : id + " AND (" + selection + ")";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * What the media scanner reads from an image file: names, folder, size in bytes and pixels, and
     * the time it was last modified (seconds). A file not written yet leaves the row as it is.
     */
    private static void describeFile(ContentValues row, File file) {
        File folder = file.getParentFile();
        putIfAbsent(row, MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        String name = file.getName();
        putIfAbsent(row, MediaStore.MediaColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        putIfAbsent(row, MediaStore.MediaColumns.MIME_TYPE, name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        if (folder != null) {
            putIfAbsent(row, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder.getName());
            if (!row.containsKey(MediaStore.MediaColumns.BUCKET_ID)) {
                row.put(MediaStore.MediaColumns.BUCKET_ID, folder.getAbsolutePath().toLowerCase().hashCode());
            }
        }
        if (file.isFile() && file.length() > 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            row.put(MediaStore.MediaColumns.WIDTH, bounds.outWidth);
            row.put(MediaStore.MediaColumns.HEIGHT, bounds.outHeight);
            row.put(MediaStore.MediaColumns.SIZE, file.length());
            row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        }
    }

    private static void putIfAbsent(ContentValues row, String column, String value) {
        if (row.getAsString(column) == null) {
            row.put(column, value);
        }
    }
}
