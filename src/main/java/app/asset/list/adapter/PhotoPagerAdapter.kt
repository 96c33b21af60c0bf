package app.asset.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.asset.AssetEntity
import c.d.a.c_2
import c.d.a.m.o.b.j_2
import c.d.a.m.o.b.o
import c.d.a.q.e
import g.b0.a.a
import g.j.l.m
import g.v.i_2
import java.util.SortedSet
import java.util.TreeSet
import jp.tasteofjapan.R

class PhotoPagerAdapter : a() {
    var photos: i_2<AssetEntity>? = null
    var observer = VisibleRangeObserver()
    /**
     * Positions of pages created and not yet removed, kept sorted so the observer can read the
     * lowest and highest.
     */
    var visiblePositions: SortedSet<Int> = TreeSet()

    override fun c(): Int = photos?.size ?: 0

    override fun e(view: View, obj: Any): Boolean = view === obj as View

    override fun d(container: ViewGroup, position: Int): Any {
        visiblePositions.add(position)
        // Let the paged list load the data around this position
        photos?.t(position)

        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val item = inflater.inflate(R.layout.item_photo_preview, null)
        val imageView = item.findViewById<ImageView>(R.id.ivThumb)

        // The string differs per page, for example position 3 gives "3picture".
        m.i0(imageView, "$position" + "picture")

        var photo: AssetEntity? = null

        photos?.let {
            photo = it[position]
        }
        val requestBuilder = c_2.d(container.context).m()
        requestBuilder.I = photo?.previewUri
        requestBuilder.L = true
        val options = e().q(j_2.a, o())
        options.B = true
        requestBuilder.b(options).x(imageView)
        (container as ViewPager).addView(item)
        // The returned object is the page view itself, so the identity check and the removal cast
        // both treat it as a View.
        return item
    }

    override fun a(container: ViewGroup, position: Int, obj: Any) {
        visiblePositions.remove(position)
        (container as ViewPager).removeView(obj as View)
    }

    fun getPhoto(position: Int): AssetEntity? {
        var photo: AssetEntity? = null
        photos?.let {
            photo = it[position]
        }
        return photo
    }

    inner class VisibleRangeObserver : i_2.c_2() {
        // Refreshes the pages when the changed range overlaps the visible positions
        fun reloadIfOutOfRange(start: Int, count: Int) {
            val last: Int = visiblePositions.last()
            // For start 3, count 2 and visible {4, 5}: 3 <= 5 and 4 <= 5, so pages refresh. Start
            // 7 would not.
            if (start <= last && visiblePositions.first() <= start + count) {
                this@PhotoPagerAdapter.f()
            }
        }

        override fun a(positionStart: Int, itemCount: Int) {
            reloadIfOutOfRange(positionStart, itemCount)

        }

        override fun b(positionStart: Int, itemCount: Int) {
            reloadIfOutOfRange(positionStart, itemCount)
        }

        override fun c(positionStart: Int, itemCount: Int) {
            reloadIfOutOfRange(positionStart, itemCount)
        }
    }

}
