/*
 * Hosts a tabbed pager of frame pages for one ratio. initViews reads "typeRatio" and "position"
 * from the arguments, builds a RatioPagerAdapter for that ratio on the child fragment manager, and
 * opens the page that holds the position, at four items per page. setupListeners links the dot
 * tabs to the same pager. Views come through findCachedView, whose id-to-view map is emptied by
 * onDestroyView and refreshData so that later lookups read the current view tree.
 */
package app.editor.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.imageapp.databinding.ViewIds;
import app.base.BaseFragment;
import app.databinding.TabPagerBaseBinding;
import app.editor.adapter.RatioPagerAdapter;
import app.edit.viewmodel.FrameViewModel;

import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import jp.tasteofjapan.R;

import kotlin.jvm.internal.Intrinsics;

public final class FramePagerFragment extends BaseFragment<FrameViewModel, TabPagerBaseBinding> {
    public final int layoutId;
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    public FramePagerFragment() {
        layoutId = R.layout.fragment_frame;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Passing true as the second argument lets the tabs refresh when the pager adapter's content
     * changes.
     */
    @Override
    public void setupListeners() {
        ((TabLayout) findCachedView(ViewIds.tabDots)).setupWithViewPager((ViewPager) findCachedView(ViewIds.viewPagerFrame), true);
    }

    @Override
    public void initViews() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Bundle args = getArguments();
            // With no arguments the ratio defaults to 1; a bundle that lacks the key gives 0 from
            // getInt.
            int i2 = args != null ? args.getInt("typeRatio") : 1;
            Bundle bundle = getArguments();
            // The position is divided by four to get the page index: position 9 opens page 2, and
            // position 3 opens page 0. With no arguments, -1 / 4 truncates to 0.
            int i = (bundle != null ? bundle.getInt("position") : -1) / 4;
            ViewPager viewPager = (ViewPager) findCachedView(ViewIds.viewPagerFrame);
            Intrinsics.checkNotNullExpressionValue(viewPager, "viewPagerFrame");
            Intrinsics.checkNotNullExpressionValue(activity, "it");
            // The child fragment manager owns the pager's page fragments, so they are nested in
            // this fragment.
            FragmentManager supportFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "it.supportFragmentManager");
            viewPager.setAdapter(new RatioPagerAdapter(supportFragmentManager, i2));
            ViewPager viewPager2 = (ViewPager) findCachedView(ViewIds.viewPagerFrame);
            Intrinsics.checkNotNullExpressionValue(viewPager2, "viewPagerFrame");
            viewPager2.setCurrentItem(i);
        }
    }

    @Override
    public Class<FrameViewModel> getViewModelClass() {
        return FrameViewModel.class;
    }

    @Override
    public void refreshData() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the view with id i, looking it up in the root view once and caching it. It returns
     * null while the fragment has no view. A lookup that finds nothing stores null, which the next
     * call treats as a miss and searches again.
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
