/*
 * Click handler for the text editor's two toggle icons. It shows one of the owner's lists, rcColor
 * or rcFont, and hides the other, so after a click with kind 0 or 1 exactly one list is visible.
 * The owner is held as Object and cast to TextEditFragment on each click.
 */
package app.editor.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.imageapp.databinding.ViewIds;

import kotlin.jvm.internal.Intrinsics;

// Toggles between the text color panel (kind = 0) and the font panel (kind = 1).
public final class PanelToggleListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object owner;

    public PanelToggleListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView rcfont;
        RecyclerView rccolor;
        switch (this.kind) {
            case 0:
                rccolor = (RecyclerView) ((TextEditFragment) this.owner).findCachedView(ViewIds.rcColor);
                Intrinsics.checkNotNullExpressionValue(rccolor, "rcColor");
                // 0 is View.VISIBLE and 8 is View.GONE, so the hidden list gives up its space in
                // the layout.
                rccolor.setVisibility(0);
                rcfont = (RecyclerView) ((TextEditFragment) this.owner).findCachedView(ViewIds.rcFont);
                Intrinsics.checkNotNullExpressionValue(rcfont, "rcFont");
                rcfont.setVisibility(8);
                return;

            case 1:
                rccolor = (RecyclerView) ((TextEditFragment) this.owner).findCachedView(ViewIds.rcColor);
                Intrinsics.checkNotNullExpressionValue(rccolor, "rcColor");
                rccolor.setVisibility(8);
                rcfont = (RecyclerView) ((TextEditFragment) this.owner).findCachedView(ViewIds.rcFont);
                Intrinsics.checkNotNullExpressionValue(rcfont, "rcFont");
                rcfont.setVisibility(0);
                return;

            default:
                // Any kind other than 0 or 1 reaches throw null, which raises a
                // NullPointerException.
                throw null;
        }
    }
}
