/*
 * Turns a View click into an ItemClickCallback call that also carries the position fixed at
 * construction. One callback can then serve many rows and still tell them apart.
 */
package app.listener;

import android.view.View;

public final class ClickListener implements
        View.OnClickListener {

    // Implement the OnClickListener callback
    @Override
    public void onClick(View v) {
        this.callback.onItemClick(this.position, v);
    }

    public final ItemClickCallback callback;
    public final int position;

    public ClickListener(ItemClickCallback callback, int position) {
        super();
        this.callback = callback;
        this.position = position;
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
