/*
 * Abstract data-binding base for a dialog layout with a title, a message, left and right text
 * buttons and a divider view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {
    public final TextView leftButton;
    public final TextView messageView;
    public final View divider;
    public final TextView rightButton;
    public final TextView titleView;

    public DialogBinding(Object obj, View view, int i2, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view2, View view3) {
        super(obj, view, i2);
        this.leftButton = textView;
        this.messageView = textView2;
        this.rightButton = textView3;
        this.titleView = textView4;
        // The divider takes the last view argument; the second-to-last view is not kept.
        this.divider = view3;
    }
}
