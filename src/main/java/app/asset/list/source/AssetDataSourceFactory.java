package app.asset.list.source;

import app.asset.AssetEntity;
import app.repository.AppRepository;

import g.v.g_2;

import i.o.c.h_2;

public final class AssetDataSourceFactory extends g_2<Integer, AssetEntity> {

    public long lastLoadTime;
    public final AppRepository manager;


    public AssetDataSourceFactory(AppRepository manager) {
        // A null repository throws before the field is set.
        if (manager == null) {
            h_2.g("mManager");
            throw null;
        }

        this.manager = manager;
    }

}
