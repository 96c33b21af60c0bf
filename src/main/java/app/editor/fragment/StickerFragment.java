/*
 * Shows one page of frame choices as a four-column grid. onViewCreated reads "position" as the
 * page index and "typeRatio" from the arguments, gets that ratio's frame list from FrameProvider,
 * and gives the adapter the four items of that page. Picks go to a StickerSelectListener that
 * holds the page index, so it can report an index into the full list. Views are found through
 * findCachedView, and onDestroyView empties its map.
 */
package app.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageapp.databinding.ViewIds;
import app.base.BaseListAdapter;
import app.core.FrameProvider;
import app.edit.model.IndexParcelable;
import app.editor.adapter.FrameAdapter;
import app.edit.viewmodel.FrameViewModel;

import java.util.HashMap;
import java.util.List;

import jp.tasteofjapan.R;

import kotlin.jvm.internal.Intrinsics;

public final class StickerFragment extends Fragment {
    public FrameViewModel viewModel;
    public FrameAdapter adapter;
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // checkNotNullParameter throws when its argument is null, so the throw null after it is
        // not reached.
        if (layoutInflater == null) {
            Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
            throw null;
        }

        // attachToRoot is false, so the fragment manager, not the inflater, adds the view to the
        // container.
        return layoutInflater.inflate(R.layout.fragment_frames, viewGroup, false);
    }

    /**
     * viewModel is created here. onViewCreated only loads items when it is set, so onCreate must come first.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.viewModel = new FrameViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        int position;
        int typeRatio;

        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }

        if (getArguments() != null)
            position = getArguments().getInt("position");
        else
            position = 0;

        if (getArguments() != null)
            typeRatio = getArguments().getInt("typeRatio");
        else
            typeRatio = 1;

        // A ratio of 4 uses the same frame list as ratio 1. With no arguments the position is 0
        // and the ratio is 1.
        if (typeRatio == 4)
            typeRatio = 1;

        FrameAdapter frameAdapter = new FrameAdapter(new StickerSelectListener(position));
        this.adapter = frameAdapter;
        // The adapter was just created, so this check and the later checks pass, and the
        // throwUninitializedPropertyAccessException branches do not run in this method.
        if (frameAdapter != null) {
            // -1 means no frame is shown as selected when the page opens.
            frameAdapter.selectedPosition = -1;
            RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rcSticker);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rcSticker");
            // Four columns match the four items in each page.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

            RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.rcSticker);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "rcSticker");
            FrameAdapter frameAdapter2 = this.adapter;
            if (frameAdapter2 != null) {
                recyclerView2.setAdapter(frameAdapter2);
                if (this.viewModel != null) {
                    List<IndexParcelable> list = FrameProvider.getFrames(typeRatio);
                    BaseListAdapter adapter = this.adapter;
                    if (adapter != null) {
                        // Page p covers list indices 4p to 4p+3, and end is clamped to the list
                        // size so a short last page works. With 10 frames, page 2 gives subList(8,
                        // 10), which holds two items. If start is greater than the list size,
                        // subList throws IndexOutOfBoundsException.
                        int start = position * 4;
                        int end = start + 4;
                        adapter.setItems(list.subList(start, (end > list.size() ? list.size() : end)));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public void onDestroyView() {
        // Clearing the map after super drops the views of the destroyed layout, so a recreated
        // view is looked up fresh.
        super.onDestroyView();
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Returns the view with id i. It searches the root view once and caches the result, including
     * a null result. It returns null when getView() is null, before the view is created or after
     * it is gone.
     */
    public View findCachedView(int i) {
        HashMap hashMap = this.viewCache;
        if (hashMap == null) {
            hashMap = new HashMap();
            this.viewCache = hashMap;
        }

        View view = (View) hashMap.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            hashMap.put(i, view);
        }
        return view;
    }
}
