/*
 * Abstract data-binding base for the collage editor screen that keeps its save and share layouts
 * and the collage view model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.collage.edit.CollageModel;

import com.xiaopo.flying.puzzle.SquarePuzzleView;

public abstract class EditorBinding extends ViewDataBinding {
    public final LinearLayout saveLayout;
    public final LinearLayout shareLayout;
    /**
     * EditorBindingImpl's click handler reads this field at click time, so while it is null the
     * save and share clicks do nothing.
     */
    public CollageModel viewModel;

    /**
     * Of the nine views passed, only saveLayout and shareLayout are kept. viewModel stays null
     * until EditorBindingImpl.setVariable receives variable id 4.
     */
    public EditorBinding(Object obj, View view, int i2, ConstraintLayout bottomBar, LinearLayout saveLayout, LinearLayout layoutEdit, LinearLayout shareLayout, LinearLayout layoutSave, LinearLayout layoutShare, SquarePuzzleView puzzleView, ConstraintLayout toolBar2, TextView tvDone) {
        super(obj, view, i2);
        this.saveLayout = saveLayout;
        this.shareLayout = shareLayout;
    }
}
