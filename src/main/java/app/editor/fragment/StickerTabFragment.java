/*
 * Hosts a sticker pager and a tab strip bound to it, filling in the hooks of its BaseFragment
 * parent: the view model type, the layout, view setup, listener setup and refresh. initViews
 * attaches an EffectPagerAdapter to the pager, and setupListeners links the tab strip to that same
 * pager, so both find the pager through the shared view cache.
 */
package app.editor.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.imageapp.databinding.ViewIds;
import app.base.BaseFragment;
import app.databinding.TabsBinding;
import app.editor.adapter.EffectPagerAdapter;
import app.edit.viewmodel.TextViewModel;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import jp.tasteofjapan.R;

public final class StickerTabFragment extends BaseFragment<TextViewModel, TabsBinding> {

    // Views already looked up, keyed by view id
    public HashMap<Integer, View> viewCache;

    @Override
    public Class<TextViewModel> getViewModelClass() {
        return TextViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sticker;
    }

    @Override
    public void initViews() {
        FragmentActivity activity = getActivity();
        // Without an activity nothing is set up, which leaves the pager with no adapter.
        if (activity != null) {
            ViewPager viewPagerSticker = (ViewPager) findCachedViewById(ViewIds.viewPagerSticker);
            // Pages are managed by this fragment's child manager, which ties their lifecycle to
            // this fragment rather than to the activity.
            FragmentManager fragmentManager = getChildFragmentManager();
            viewPagerSticker.setAdapter(new EffectPagerAdapter(fragmentManager));
        }
    }

    @Override
    public void setupListeners() {
        ((TabLayout) findCachedViewById(ViewIds.tabDots))
                .setupWithViewPager((ViewPager) findCachedViewById(ViewIds.viewPagerSticker), true);
    }

    @Override
    public void refreshData() {
        // Empties the view cache so that later lookups search the current view tree again.
        HashMap<Integer, View> viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap<Integer, View> viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
