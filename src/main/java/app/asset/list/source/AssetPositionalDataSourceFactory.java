package app.asset.list.source;

import app.asset.AssetEntity;
import app.repository.AppRepository;

import g.v.e;

import i.o.c.h_2;

public final class AssetPositionalDataSourceFactory extends e.a<Integer, AssetEntity> {

    public final AppRepository manager;

    /**
     * A null repository throws before the field is set.
     */
    public AssetPositionalDataSourceFactory(AppRepository manager) {
        if (manager == null) {
            h_2.g("mManager");
            throw null;
        }

        this.manager = manager;
    }


}
