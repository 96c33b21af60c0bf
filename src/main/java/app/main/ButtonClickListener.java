/*
 * One click listener class serving two MainFragment buttons, chosen by kind: 0 opens the website,
 * and 1 closes the navigation drawer found through the fragment's view cache.
 */
package app.main;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.imageapp.databinding.ViewIds;

public final class ButtonClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MainFragment.openWebsite((MainFragment) target);
                return;
            case 1:
                ((DrawerLayout) ((MainFragment) target).findCachedView(ViewIds.drawerLayout)).closeDrawer(8388611);
                return;
            // Any other kind throws a NullPointerException at click time, not at construction.
            default:
                throw null;
        }
    }

    public ButtonClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

}
