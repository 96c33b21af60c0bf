/*
 * Reads one page of images from the MediaStore's external image collection and turns each row into
 * an AssetEntity. Rows come newest-modified first, with paging done by LIMIT and OFFSET clauses
 * appended to the sort order. A null cursor yields an empty list.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import app.asset.AssetEntity;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MediaStoreSource implements MediaSource {

    public final Context context;
    public MediaStoreSource(Context context) {
        super();
        this.context = context;
    }

    @Override
    public List<AssetEntity> loadImages(int page, int size, long timeStamp) {
        List photoAssets = new ArrayList<AssetEntity>();
        Uri uriImage = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Log.d("image_app", "Load URI: " + uriImage + " time_stamp " + timeStamp + " page " + page + " size " + size);

        List selectionArgs = new ArrayList();
        selectionArgs.add(String.valueOf(timeStamp));

        // newest first; paging is appended to the sort order
        String sortOrder = "date_modified DESC LIMIT " + size + " OFFSET " + page * size;
        // The offset counts rows, not pages: page 2 with size 30 gives LIMIT 30 OFFSET 60, which
        // is rows 61 to 90, while page 0 starts at the newest. The null selection makes every
        // image in the collection a candidate.
        Cursor cursorImages = context.getContentResolver()
                .query(uriImage, MEDIA_PROJECTION, null, null, sortOrder);
        if (cursorImages == null) {
            return CollectionsKt.emptyList();
        }

        Cursor cursorImages1 = cursorImages;
        while (cursorImages1.moveToNext()) {
            // Column indexes are looked up by name for each row. Every column read here is in
            // MEDIA_PROJECTION, with "_data" being the DATA column.
            String id = cursorImages1.getString(cursorImages1.getColumnIndex("_id"));
            String imagePath = cursorImages1.getString(cursorImages1.getColumnIndex("_data"));
            long taken = cursorImages1.getLong(cursorImages1.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
            long modified = cursorImages1.getLong(cursorImages1.getColumnIndex("date_modified"));
            int width = cursorImages1.getInt(cursorImages1.getColumnIndex("width"));
            int height = cursorImages1.getInt(cursorImages1.getColumnIndex("height"));
            // The title is the last segment of the file path rather than the TITLE column;
            // /a/b/IMG_1.jpg, for example, gives IMG_1.jpg.
            String title = (new File(imagePath)).getName();

            photoAssets.add(new AssetEntity(id, imagePath, taken, width, height, title, modified, 0, 128));
        }

        List<AssetEntity> result = photoAssets;

        // The cursor is closed only after every row has been copied into the list.
        cursorImages1.close();
        return result;
    }


    /**
     * The columns requested from the MediaStore for each image row.
     */
    public static final String[] MEDIA_PROJECTION = {
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.Images.ImageColumns.DATE_TAKEN
    };
}
