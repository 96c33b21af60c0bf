/*
 * Feeds a ViewPager from a paged list of assets: each page inflates a preview layout and loads the
 * asset's path into its image view with Glide, fitted to center. instantiateItem and destroyItem
 * keep visiblePositions equal to the set of pages currently built. The inner callback, once the
 * paged list is given it, checks each changed, inserted or removed range against that set and
 * rebuilds every page when they overlap.
 */
package app.asset.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.paging.PagedList
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.asset.AssetEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.SortedSet
import java.util.TreeSet
import jp.tasteofjapan.R

class PhotoPagerAdapter : PagerAdapter() {
    @JvmField
    var photos: PagedList<AssetEntity>? = null
    @JvmField
    var observer = VisibleRangeObserver()
    /**
     * Sorted, so first() and last() give the lowest and highest built page; a position goes in
     * when its page is built and out when it is destroyed.
     */
    var visiblePositions: SortedSet<Int> = TreeSet()

    /**
     * No list set means zero pages.
     */
    override fun getCount(): Int = photos?.size ?: 0

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj as View

    /** Every page is built again on notifyDataSetChanged, so changed photos are shown. */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        visiblePositions.add(position)
        // Let the paged list load the data around this position
        photos?.loadAround(position)

        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val item = inflater.inflate(R.layout.item_photo_preview, null)
        val imageView = item.findViewById<ImageView>(R.id.ivThumb)

        // The transition name is the position followed by "picture", so page 3 gets "3picture" and
        // a shared element transition can match the image of one page.
        ViewCompat.setTransitionName(imageView, "$position" + "picture")

        var photo: AssetEntity? = null

        photos?.let {
            photo = it[position]
        }
        // With no list set, photo stays null and Glide is given a null path.
        val requestBuilder = Glide.with(container.context).asDrawable()
            .load(photo?.path)
        val options = RequestOptions().fitCenter()
        requestBuilder.apply(options).into(imageView)
        (container as ViewPager).addView(item)
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        visiblePositions.remove(position)
        (container as ViewPager).removeView(obj as View)
    }

    /**
     * Returns null when no list is set; otherwise the position goes to the paged list as is.
     */
    fun getPhoto(position: Int): AssetEntity? {
        var photo: AssetEntity? = null
        photos?.let {
            photo = it[position]
        }
        return photo
    }

    inner class VisibleRangeObserver : PagedList.Callback() {
        // Refreshes the pages when the changed range overlaps the visible positions
        fun reloadIfOutOfRange(start: Int, count: Int) {
            val last: Int = visiblePositions.last()
            // Both ends are inclusive: with pages 4 to 6 built, a range starting at 6, or one
            // starting at 2 with count 2 (ending at 4), rebuilds the pages, while one starting at
            // 7 does not.
            if (start <= last && visiblePositions.first() <= start + count) {
                this@PhotoPagerAdapter.notifyDataSetChanged()
            }
        }

        override fun onChanged(positionStart: Int, itemCount: Int) {
            reloadIfOutOfRange(positionStart, itemCount)

        }

        override fun onInserted(positionStart: Int, itemCount: Int) {
            reloadIfOutOfRange(positionStart, itemCount)
        }

        override fun onRemoved(positionStart: Int, itemCount: Int) {
            reloadIfOutOfRange(positionStart, itemCount)
        }
    }

}
