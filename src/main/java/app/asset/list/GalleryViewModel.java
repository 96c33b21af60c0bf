/*
 * Keeps the gallery's collage-mode flag and its paged asset list. loadAssets builds a fresh data
 * source factory and LiveData on each call. getAssetList throws until loadAssets has run, so
 * callers must load first and then observe. Input holds the fragment's click and index streams
 * plus the selection limit, with equality, hash and text over all five fields.
 */
package app.asset.list;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.asset.AssetEntity;
import app.asset.list.source.AssetPositionalDataSourceFactory;
import app.base.BaseViewModel;

import io.reactivex.Observable;

import java.util.concurrent.Executor;

import kotlin.Unit;

public final class GalleryViewModel extends BaseViewModel {
    /**
     * False until GalleryFragment.initViews sets it from the "from_screen" argument.
     */
    public final ObservableBoolean isCollageMode = new ObservableBoolean(false);

    public LiveData<PagedList<AssetEntity>> assetEntityList;

    public final void loadAssets() {
        this.sourceFactory = new AssetPositionalDataSourceFactory(this.getDataManager());
        // Loads pages of 60, with an initial load of 60. A prefetch distance of 1 asks for the
        // next page only when the display is within one item of the loaded end, for example on
        // reaching item 59 of the first 60. With placeholders off, the list size is the number of
        // loaded items.
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(60).setPrefetchDistance(1).setEnablePlaceholders(false).setInitialLoadSizeHint(60).build();

        i.o.c.h_2.b(config, "PagedList.Config.Builder\u2026lse)\n            .build()");
        AssetPositionalDataSourceFactory sourceFactory = this.sourceFactory;
        if (sourceFactory == null) {
            i.o.c.h_2.h("sourceFactory");
            throw null;
        }
        // The data source is queried on the IO executor, off the main thread.
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        // Each call replaces the LiveData, so observers of an older instance get no pages from the
        // new one.
        LiveData assets = new LivePagedListBuilder<>(sourceFactory, config).setFetchExecutor(ioExecutor).build();
        i.o.c.h_2.b(assets, "LivePagedListBuilder(sou\u2026eFactory, config).build()");
        this.assetEntityList = assets;
    }

    public AssetPositionalDataSourceFactory sourceFactory;

    public final LiveData<PagedList<AssetEntity>> getAssetList() {
        LiveData<PagedList<AssetEntity>> list = this.assetEntityList;
        if (list != null) {
            return list;
        } else {
            i.o.c.h_2.h("assetEntityList");
            throw null;
        }
    }

    public static final class Input {
        @Override
        public int hashCode() {
            // Each stream's hash (0 when null) is folded in with factor 31, and maxCount is added
            // last. With all four hashes 0 and maxCount 3, the result is 3.
            int result = (this.triggerBack != null ? this.triggerBack.hashCode() : 0) * 31;
            result = (result + (this.triggerSelect != null ? this.triggerSelect.hashCode() : 0)) * 31;
            result = (result + (this.triggerOpenCamera != null ? this.triggerOpenCamera.hashCode() : 0)) * 31;
            return (result + (this.triggerSelectImage != null ? this.triggerSelectImage.hashCode() : 0)) * 31
                    + this.maxCount;
        }

        @Override
        public boolean equals(Object o) {
            // The same instance is equal at once. Otherwise the other object must be an Input with
            // equal streams and the same maxCount.
            if (this != o) {
                if (o instanceof GalleryViewModel.Input) {
                    GalleryViewModel.Input other = (GalleryViewModel.Input) o;
                    if (i.o.c.h_2.a(this.triggerBack, other.triggerBack)
                            && i.o.c.h_2.a(this.triggerSelect, other.triggerSelect)
                            && i.o.c.h_2.a(this.triggerOpenCamera, other.triggerOpenCamera)
                            && i.o.c.h_2.a(this.triggerSelectImage, other.triggerSelectImage)
                            && this.maxCount == other.maxCount) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }

        @Override
        public String toString() {
            return "Input(triggerBack=" + this.triggerBack + ", triggerSelect=" + this.triggerSelect + ", triggerOpenCamera=" + this.triggerOpenCamera + ", triggerSelectImage=" + this.triggerSelectImage + ", maxCount=" + this.maxCount + ")";
        }

        public final Observable<Unit> triggerBack;
        public final Observable<Unit> triggerSelect;
        public final Observable<Unit> triggerOpenCamera;
        public final Observable<Integer> triggerSelectImage;
        public final int maxCount;

        public Input(Observable<Unit> triggerBack, Observable<Unit> triggerSelect, Observable<Unit> triggerOpenCamera, Observable<Integer> triggerSelectImage, int maxCount) {
            // Only triggerSelectImage is checked; the other three streams may be null.
            if (triggerSelectImage == null) {
                i.o.c.h_2.g("triggerSelectImage");
                throw null;
            } else {
                this.triggerBack = triggerBack;
                this.triggerSelect = triggerSelect;
                this.triggerOpenCamera = triggerOpenCamera;
                this.triggerSelectImage = triggerSelectImage;
                this.maxCount = maxCount;
            }
        }
    }
}
