/*
 * A DataSource.Factory that hands the paging library a new AssetDataSourceFactory over the same
 * repository each time it asks; sources are not reused, so state such as lastLoadTime does not
 * carry over.
 */
package app.asset.list.source;

import app.asset.AssetEntity;
import app.repository.AppRepository;

import androidx.paging.DataSource;

import i.o.c.h_2;

public final class AssetPositionalDataSourceFactory extends DataSource.Factory<Integer, AssetEntity> {

    public final AppRepository manager;

    public AssetPositionalDataSourceFactory(AppRepository manager) {
        // A null repository is rejected with an exception.
        if (manager == null) {
            h_2.g("mManager");
            throw null;
        }

        this.manager = manager;
    }

    /**
     * Each load of the list gets a new source of the repository's images.
     */
    @Override
    public DataSource<Integer, AssetEntity> create() {
        return new AssetDataSourceFactory(manager);
    }

}
