package app.asset.list.source;

import app.asset.AssetEntity;
import app.repository.AppRepository;

import androidx.paging.DataSource;

import kotlin.jvm.internal.Intrinsics;

public final class AssetPositionalDataSourceFactory extends DataSource.Factory<Integer, AssetEntity> {

    public final AppRepository manager;

    /**
     * A null repository throws before the field is set.
     */
    public AssetPositionalDataSourceFactory(AppRepository manager) {
        if (manager == null) {
            Intrinsics.checkNotNullParameter(null, "mManager");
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
