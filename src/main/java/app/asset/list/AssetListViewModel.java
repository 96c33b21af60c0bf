/*
 * Holds state for the asset list screen: the paged list of assets as LiveData, the factory that
 * creates its data sources, and a page index.
 */
package app.asset.list;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.asset.AssetEntity;
import app.asset.list.source.AssetPositionalDataSourceFactory;
import app.base.BaseViewModel;

public final class AssetListViewModel extends BaseViewModel {
    public LiveData<PagedList<AssetEntity>> assetEntityList;
    public AssetPositionalDataSourceFactory sourceFactory;
    public int page;

}
