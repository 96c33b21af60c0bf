package app.asset.list;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.i_2 {
    public final PhotoPreviewFragment owner;

    // Remembers the current page in the view model.
    @Override
    public void c(int position) {
        // Scroll and state callbacks below do nothing; only page selection is kept.
        PhotoPreviewFragment.getViewModel(owner).page = position;
    }

    /**
     * Only owner is stored; the list, position and pager arguments are ignored.
     */
    public PageChangeListener(PhotoPreviewFragment owner, g.v.i_2 list, int position, ViewPager pager) {
        this.owner = owner;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {

    }
}
