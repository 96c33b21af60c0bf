/*
 * Declares the view-holding base for the editor screen's data binding. The constructor passes the
 * binding component, root view and count of observed local fields up to ViewDataBinding, then
 * keeps the crop view, editor canvas, tool icons, containers and bottom-sheet views in public
 * final fields. A subclass fills these from its mapped bindings and drives their visibility and
 * layout from the editorModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.isseiaoki.simplecropview.CropImageView;
import com.eltarix.imageapp.core.editor.ImageEditorView2;

import app.editor.flow.EditorViewModel;

public abstract class EditorBindingBase extends ViewDataBinding {

    public EditorBindingBase(final Object _bindingComponent, final View _root, final int localFieldCount
            , CropImageView cropImageView
            , ImageEditorView2 imageEditorView
            , ImageView cropTool, TextView applyText, ImageView filterTool, ImageView frameTool
            , ImageView stickersTool, ImageView textTool, ConstraintLayout toolsContainer
            , LinearLayout closeButton, LinearLayout doneLayout, ConstraintLayout contentContainer
            , ConstraintLayout toolsPanel, FrameLayout bottomSheet, FrameLayout sheetContent
            , TextView doneButton) {
        // localFieldCount sizes the base class's table of observable registrations; the subclass
        // passes 3, one for each model observable it watches.
        super(_bindingComponent, _root, localFieldCount);
        this.cropImageView = cropImageView;
        this.imageEditorView = imageEditorView;
        this.cropTool = cropTool;
        this.applyText = applyText;
        this.filterTool = filterTool;
        this.frameTool = frameTool;
        this.stickersTool = stickersTool;
        this.textTool = textTool;
        this.toolsContainer = toolsContainer;
        this.closeButton = closeButton;
        this.contentContainer = contentContainer;
        this.toolsPanel = toolsPanel;
        this.bottomSheet = bottomSheet;
        this.sheetContent = sheetContent;
        this.doneButton = doneButton;
    }

    /**
     * Final and assigned once in the constructor, so a binding keeps referring to the views of the
     * layout it was built from.
     */
    public final CropImageView cropImageView;
    public final ImageEditorView2 imageEditorView;
    public final ConstraintLayout contentContainer;
    public final ImageView cropTool;
    public final TextView applyText;

    public final ImageView filterTool;
    public final ImageView frameTool;
    public final ImageView stickersTool;
    public final ImageView textTool;
    public final ConstraintLayout toolsContainer;
    public final LinearLayout closeButton;
    public final ConstraintLayout toolsPanel;
    public final FrameLayout bottomSheet;
    public final FrameLayout sheetContent;
    public final TextView doneButton;

    /**
     * Not final: the subclass's setVariable replaces it and flags a rebind. It can be null until
     * then, so the subclass null-checks it before use.
     */
    public EditorViewModel editorModel;
}
