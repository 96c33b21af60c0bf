/*
 * Computes per-item insets from one spacing value so that, in a two-column grid, the outer edges
 * and the gap between columns all equal that spacing.
 */
package app.imageapp.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import i.o.c.h_2;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
   public final int spacing;

   // Spaces items of a two-column grid; the first row also gets top spacing
   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      if(outRect == null) {
         h_2.g("outRect");
         throw null;
      } else
         if(state == null) {
            h_2.g("state");
            throw null;
         } else {
            int localizedPosition;
            RecyclerView.ViewHolder localizedHolder = parent.getChildViewHolder(view);
            if(localizedHolder != null) {
               localizedPosition = localizedHolder.getAbsoluteAdapterPosition();
            } else {
               // -1 stands for a view without a holder, and it also passes the first-row test
               // below.
               localizedPosition = -1;
            }
            // Example with spacing 20: column 0 gets left 20 and right 10, and column 1 gets left
            // 10 and right 20. The gap between columns is then 10 + 10 = 20, the same as each
            // outer edge.
            int column = localizedPosition % 2;
            int localizedSpacing = spacing;
            outRect.left = (localizedSpacing - ((column * localizedSpacing) / 2));
            outRect.right = (((column + 1) * localizedSpacing)) / 2;
            if(localizedPosition < 2) {
               outRect.top = localizedSpacing;
            }
            // Every item gets bottom spacing, so rows are one spacing apart and the first row's
            // top matches it.
            outRect.bottom = localizedSpacing;
         }
   }

      public SpacingItemDecoration(int spacing){super(); this.spacing = spacing;}
}
