/*
 * Sets the gap around each cell of a four-column grid, scaled with screen density. Left and right
 * offsets per column are 20/5, 15/10, 10/15 and 5/20 units. Every column therefore gives up 25
 * units, and each gap, including the outer edges, is 20 units. Top and bottom are 10 each, giving
 * 20 between rows.
 */
package app.asset.list;

import android.content.res.Resources;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public GridSpacingDecoration(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    // Spacing depends on the column of the item in the 4-column grid.
    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        if (outRect == null) {
            i.o.c.h_2.g("outRect");
            throw null;
        }
        if (parent == null) {
            i.o.c.h_2.g("parent");
            throw null;
        }

        Resources resources = recyclerView.getResources();
        i.o.c.h_2.b(resources, "resources");
        int densityDpi = resources.getDisplayMetrics().densityDpi;
        // Units scale as densityDpi / 320 with integer division. At 320 dpi spacing10 is 10 px and
        // at 480 dpi it is 15 px; at 160 dpi spacing5 is 2 px.
        int spacing5 = densityDpi * 5 / 320;
        int spacing10 = densityDpi * 10 / 320;
        int spacing15 = densityDpi * 15 / 320;
        int spacing20 = densityDpi * 20 / 320;
        // The column comes from the adapter position, which matches a row-by-row fill of four
        // columns.
        int column = position % 4;
        if (column != 0) {
            if (column == 1) {
                outRect.set(spacing15, spacing10, spacing10, spacing10);
            } else if (column == 2) {
                outRect.set(spacing10, spacing10, spacing15, spacing10);
            } else if (column == 3) {
                outRect.set(spacing5, spacing10, spacing20, spacing10);
            }
        } else {
            outRect.set(spacing20, spacing10, spacing5, spacing10);
        }
    }

    public final RecyclerView recyclerView;
}
