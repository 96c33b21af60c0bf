/*
 * Turns a tapped index into the new selection and the adapter positions whose numbers must be
 * redrawn. It reads the current list from the selected subject's latest value and works on a copy.
 * It renumbers positionSelect on the AssetEntity objects themselves, then emits one
 * AssetSelection. When no list or asset is loaded, it emits nothing.
 */
package app.asset.list;

import app.asset.AssetEntity;
import app.asset.AssetSelection;

import androidx.paging.PagedList;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ImageSelectionMapper<T, R> implements Function {
    @Override
    public Object apply(Object value) {
        Integer index = (Integer) value;
        if (index == null) {
            i.o.c.h_2.g("index");
            throw null;
        }
        // The LiveData has no value before the first page arrives.
        PagedList<AssetEntity> assets = (PagedList) this.viewModel.getAssetList().getValue();
        if (assets != null) {
            AssetEntity asset = assets.get(index);
            if (asset != null) {
                List current = (List) this.selectedSubject.getValue();
                List newSelected;
                if (current != null) {
                    // Works on a copy, so the list the fragment stored as its previous selection
                    // stays unchanged for its comparison.
                    newSelected = CollectionsKt.toMutableList((java.util.Collection) current);
                } else {
                    newSelected = new ArrayList<>();
                }
                ArrayList<Integer> updateIndexList = new ArrayList<>();
                // With a limit of 1 the asset replaces the selection, with no number or changed
                // position.
                if (this.input.maxCount == 1) {
                    i.o.c.h_2.b(asset, "asset");
                    newSelected.clear();
                    newSelected.add(asset);
                } else if (newSelected.contains(asset)) {
                    // Deselect: later selections shift their number one to the left.
                    updateIndexList.clear();
                    newSelected.indexOf(asset);
                    i.o.c.h_2.b(assets, "list");
                    // Worked case: A, B and C are numbered 1, 2 and 3. Unpicking B collects C,
                    // records C's index and lowers C to 2, then sets B to 0 and removes it. Only
                    // items already loaded in the paged list are scanned.
                    ArrayList<AssetEntity> laterSelected = new ArrayList<>();
                    for (AssetEntity item : assets) {
                        if (item.positionSelect > asset.positionSelect) {
                            laterSelected.add(item);
                        }
                    }
                    for (AssetEntity item : laterSelected) {
                        updateIndexList.add(Integer.valueOf(assets.indexOf(item)));
                        item.positionSelect--;
                    }
                    asset.positionSelect = 0;
                    newSelected.remove(asset);
                } else if (newSelected.size() < this.input.maxCount) {
                    updateIndexList.clear();
                    asset.positionSelect = newSelected.size() + 1;
                    i.o.c.h_2.b(asset, "asset");
                    newSelected.add(asset);
                    updateIndexList.add(index);
                }
                return Observable.just(new AssetSelection(newSelected, updateIndexList));
            }
        }
        return Observable.empty();
    }

    public final GalleryViewModel viewModel;
    public final BehaviorSubject selectedSubject;
    public final GalleryViewModel.Input input;

    public ImageSelectionMapper(GalleryViewModel viewModel, BehaviorSubject selectedSubject, GalleryViewModel.Input input) {
        this.viewModel = viewModel;
        this.selectedSubject = selectedSubject;
        this.input = input;
    }
}
