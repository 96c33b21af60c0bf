/*
 * Shows collage templates in a two-column grid and opens the gallery for the chosen one.
 * setupListeners fills the grid with six layouts, two NumberSlantLayoutTwo followed by four
 * NumberSlantLayoutFour. Tapping one runs OnThemeSelected, which passes that layout's area count
 * and theme index on to the gallery screen.
 */
package app.collage.edit;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageapp.databinding.ViewIds;
import app.base.BaseFragment;
import app.base.BaseListAdapter;
import app.base.Screen;
import app.collage.edit.item.CollageAdapter;
import app.databinding.HeaderBinding;
import app.layout.slant.NumberSlantLayout;
import app.layout.slant.NumberSlantLayoutFour;
import app.layout.slant.NumberSlantLayoutTwo;
import app.imageapp.ui.SpacingItemDecoration;
import app.util.ExtensionsKt;

import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import jp.tasteofjapan.R;

public final class TemplateFragment
        extends BaseFragment<ConcurrentState, HeaderBinding> {
    public final int layoutId = R.layout.fragment_collage;
    public HashMap viewCache;
    /**
     * The adapter is created with the fragment, so the tap handler exists before setupListeners
     * gives the adapter its items.
     */
    public CollageAdapter adapter
            = new CollageAdapter(new OnThemeSelected());

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) viewCache.clear();
    }

    @Override
    public void setupListeners() {
        int rcView = ViewIds.rcView;
        // Uses the same lazy view lookup as PreviewFragment.findCachedView; with no root view,
        // cachedView stays null and the setLayoutManager call below fails.
        if (viewCache == null) this.viewCache = new HashMap();
        View cachedView = (View)viewCache.get(rcView);
        if (cachedView == null) {
            View rootView = getView();
            if (rootView == null) {
                cachedView = null;
            } else {
                cachedView = rootView.findViewById(rcView);
                viewCache.put(rcView, cachedView);
            }
        }
        RecyclerView view = (RecyclerView) cachedView;
        view.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        view.setAdapter(adapter);
        view.addItemDecoration(new SpacingItemDecoration(20));
        BaseListAdapter listAdapter = adapter;
        if (getViewModel() == null) {
            throw null;
        }
        ArrayList data = new ArrayList();

        ArrayList splitTwo = new ArrayList();

        // Theme indexes 0 and 1 go to the two-piece layouts, then 0 to 3 to the four-piece ones,
        // and the items appear in that order.
        for(int i = 0; i < 2; i++) {
            splitTwo.add(new NumberSlantLayoutTwo(i));
        }

        data.addAll(splitTwo);

        ArrayList spiltFour = new ArrayList();
        for (int i= 0; i < 4; i++){
            spiltFour.add(new NumberSlantLayoutFour(i));
        }

        data.addAll(spiltFour);
        listAdapter.setItems(data);
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    final class OnThemeSelected
            extends Lambda<Unit> implements Function1<PuzzleLayout, Unit> {
        @Override
        public Unit invoke(PuzzleLayout p1) {
            // A layout that is not a NumberSlantLayout falls back to theme 0, and a null layout
            // gives count 0.
            int indexTheme = 0;
            if(p1 instanceof NumberSlantLayout){
                indexTheme = ((NumberSlantLayout)p1).themeIndex;
            }

            Bundle mBundleSelected = new Bundle();
            // The keys count and themeId match the ones PreviewFragment.initViews reads.
            mBundleSelected.putInt("count", p1 != null ? p1.getAreaCount() : 0);
            mBundleSelected.putInt("themeId", indexTheme);
            mBundleSelected.putString("from_screen", "from_screen_collage");

           // Opens the gallery screen with the bundle; from_screen marks the collage flow as the
           // source.
           ExtensionsKt.navigate((TemplateFragment.this.getNavigator()), Screen.GalleryFragment,
                    false,false,mBundleSelected, 4, null);

            return Unit.INSTANCE;
        }

        OnThemeSelected() {
            super(1);
        }
    }

    @Override
    public Class<ConcurrentState> getViewModelClass() {
        return ConcurrentState.class;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void refreshData() {
        // Drops cached views so that lookups after a refresh use the current root.
        if (viewCache != null) viewCache.clear();
    }

}
