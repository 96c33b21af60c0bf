package app.asset.list;

import app.asset.AssetEntity;
import app.asset.AssetSelection;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a tapped position to the new selection and the list of grid positions whose selection
 * number changed.
 */
public final class ImageSelectionMapper<T, R> implements h.a.k.c_2 {
    @Override
    public Object a(Object value) {
        Integer index = (Integer) value;
        if (index == null) {
            i.o.c.h_2.g("index");
            throw null;
        }
        // If the list is not loaded yet, or the item at this position is null, no AssetSelection
        // is built.
        g.v.i_2<AssetEntity> assets = (g.v.i_2) this.viewModel.getAssetList().d();
        if (assets != null) {
            AssetEntity asset = assets.get(index);
            if (asset != null) {
                // Before the first selection the subject holds no value, so the work starts from
                // an empty list.
                List current = (List) this.selectedSubject.q();
                List newSelected;
                if (current != null) {
                    newSelected = i.k.g_2.c(current);
                } else {
                    newSelected = new ArrayList<>();
                }
                ArrayList<Integer> updateIndexList = new ArrayList<>();
                // With a limit of 1 the asset is added without a selection number or a changed
                // position.
                if (this.input.maxCount == 1) {
                    i.o.c.h_2.b(asset, "asset");
                    newSelected.add(asset);
                } else if (newSelected.contains(asset)) {
                    // Deselect: later selections shift their number one to the left.
                    updateIndexList.clear();
                    newSelected.indexOf(asset);
                    i.o.c.h_2.b(assets, "list");
                    // For example, if A, B and C hold 1, 2 and 3 and B is removed, C becomes 2, B
                    // becomes 0, and only C's position is reported.
                    ArrayList<AssetEntity> laterSelected = new ArrayList<>();
                    for (AssetEntity item : assets) {
                        if (item.selectionIndex > asset.selectionIndex) {
                            laterSelected.add(item);
                        }
                    }
                    for (AssetEntity item : laterSelected) {
                        updateIndexList.add(Integer.valueOf(assets.indexOf(item)));
                        item.selectionIndex--;
                    }
                    asset.selectionIndex = 0;
                    newSelected.remove(asset);
                } else if (newSelected.size() < this.input.maxCount) {
                    updateIndexList.clear();
                    // New items get the next number, so with 2 already selected the new item gets
                    // 3.
                    asset.selectionIndex = newSelected.size() + 1;
                    i.o.c.h_2.b(asset, "asset");
                    newSelected.add(asset);
                    updateIndexList.add(index);
                }
                return h.a.b.k(new AssetSelection(newSelected, updateIndexList));
            }
        }
        return h.a.l.e.a.e.d;
    }

    public final GalleryViewModel viewModel;
    public final h.a.p.a selectedSubject;
    public final GalleryViewModel.Input input;

    public ImageSelectionMapper(GalleryViewModel viewModel, h.a.p.a selectedSubject, GalleryViewModel.Input input) {
        this.viewModel = viewModel;
        this.selectedSubject = selectedSubject;
        this.input = input;
    }
}
