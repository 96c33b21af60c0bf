/*
 * A ViewPager listener that reacts only to page selection, writing the selected index into the
 * owning fragment's view model.
 */
package app.asset.list;

import androidx.paging.PagedList;
import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final PhotoPreviewFragment owner;

    // Remembers the current page in the view model.
    @Override
    public void onPageSelected(int position) {
        PhotoPreviewFragment.viewModelOf(owner).page = position;
    }

    public PageChangeListener(PhotoPreviewFragment owner, PagedList list, int position, ViewPager pager) {
        this.owner = owner;
    }

    /**
     * Scrolling needs no handling, because the index is recorded only once a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }
}
