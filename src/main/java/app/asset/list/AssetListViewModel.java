package app.asset.list;

import androidx.lifecycle.LiveData;

import app.asset.AssetEntity;
import app.asset.list.source.AssetPositionalDataSourceFactory;
import app.base.BaseViewModel;

public final class AssetListViewModel extends BaseViewModel {
    public LiveData<g.v.i_2<AssetEntity>> pagedList;
    public AssetPositionalDataSourceFactory factory;
    /**
     * The last preview page, written by PageChangeListener on each page selection.
     */
    public int page;

}
