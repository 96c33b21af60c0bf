/*
 * Loads repository images in pages keyed by page number, where the key after page n is n + 1. The
 * initial load requests page 0, and paging stops once a page comes back shorter than the requested
 * size. Loading runs only forward, and lastLoadTime goes with every repository query.
 */
package app.asset.list.source;

import app.asset.AssetEntity;
import app.repository.AppRepository;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import java.util.List;

import i.o.c.h_2;

public final class AssetDataSourceFactory extends PageKeyedDataSource<Integer, AssetEntity> {

    /**
     * Passed unchanged to each loadImages call; only code outside this class assigns it.
     */
    public long lastLoadTime;
    public final AppRepository manager;


    public AssetDataSourceFactory(AppRepository manager) {
        if (manager == null) {
            h_2.g("mManager");
            throw null;
        }

        this.manager = manager;
    }

    /**
     * Page 0 holds the newest images. A full page means a next page may follow.
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, AssetEntity> callback) {
        List<AssetEntity> page = manager.loadImages(0, params.requestedLoadSize, lastLoadTime);
        // Example: requesting 30 and getting 30 gives next key 1; getting 12 gives null and ends
        // the list. The null previous key means nothing loads before page 0.
        callback.onResult(page, null, page.size() < params.requestedLoadSize ? null : 1);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AssetEntity> callback) {
        // Nothing comes before the newest image.
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AssetEntity> callback) {
        List<AssetEntity> page = manager.loadImages(params.key, params.requestedLoadSize, lastLoadTime);
        // Example: key 2 with 30 requested and 30 returned yields next key 3; fewer than 30 yields
        // null.
        callback.onResult(page, page.size() < params.requestedLoadSize ? null : params.key + 1);
    }
}
