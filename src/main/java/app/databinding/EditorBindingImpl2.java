/*
 * Binds the editor screen's views to an EditorViewModel. A change in the model's screenState,
 * dialogShown or toolMode observables, a model swap or a full invalidation each sets a bit in
 * pendingFlags. executeBindings takes and clears those bits under the object lock and recomputes
 * only the dependent views: crop view versus editor canvas, the tool and bottom panels, the
 * constraint layouts of the content, tools and sheet areas, and the bottom sheet state. Eight
 * ClickListener instances route taps back to onItemClick by number, which navigates, resets the
 * screen or posts events on EventBus.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.isseiaoki.simplecropview.CropImageView;
import com.eltarix.imageapp.core.editor.ImageEditorView2;

import java.io.File;

import jp.tasteofjapan.R;

import app.base.BaseViewModel;
import app.base.Screen;
import app.base.ScreenEvent;
import app.core.EventBus;
import app.crop.CropImageTarget;
import app.editor.flow.EditorViewModel;
import app.editor.touch.EditTool2;
import app.listener.ClickListener;

/**
 * Implements ItemClickCallback so that each ClickListener built in the constructor calls back into
 * onItemClick with its own number.
 */
public class EditorBindingImpl2 extends EditorBindingBase implements ClickListener.ItemClickCallback {

    /**
     * Maps view ids that are resolved directly to slots of the bindings array; the static block at
     * the end fills it.
     */
    public static final SparseIntArray sViewIds;
    public final CoordinatorLayout rootCoordinator;
    public final ConstraintLayout bottomLayout;
    public final View.OnClickListener cropClickListener;
    public final View.OnClickListener applyClickListener;
    public final View.OnClickListener filterClickListener;
    public final View.OnClickListener frameClickListener;
    public final View.OnClickListener stickersClickListener;
    public final View.OnClickListener textClickListener;
    public final View.OnClickListener doneClickListener;
    public final View.OnClickListener closeClickListener;
    /**
     * Bits of pending work: 0x1 dialogShown changed, 0x2 screenState changed, 0x4 toolMode
     * changed, 0x10 editorModel replaced, 0x20 rebind everything. The setters and executeBindings
     * hold the object lock while reading or writing it.
     */
    public long pendingFlags;

    public EditorBindingImpl2(DataBindingComponent component, View root) {
        // mapBindings fills an 18-slot array with the layout's views, using sViewIds for the ids
        // it resolves directly; the slot numbers are fixed by the layout and match the casts in
        // the private constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 18, null, sViewIds));
    }

    private EditorBindingImpl2(DataBindingComponent component, View root
            , Object[] bindings) {
        // Slot order does not follow parameter order: slot 2 is the close button and slot 17
        // (layoutDone) is the done layout, so a change in the layout's slot numbering has to be
        // mirrored in these casts. The 3 matches the registration ids 0 to 2 used in
        // executeBindings.
        super(component, root, 3, (CropImageView) bindings[4], (ImageEditorView2) bindings[5]
                , (ImageView) bindings[11], (TextView) bindings[8], (ImageView) bindings[12]
                , (ImageView) bindings[15], (ImageView) bindings[13], (ImageView) bindings[14]
                , (ConstraintLayout) bindings[6], (LinearLayout) bindings[2]
                , (LinearLayout) bindings[17], (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[1], (FrameLayout) bindings[16]
                , (FrameLayout) bindings[9], (TextView) bindings[7]);
        pendingFlags = -1L;
        // Clears the tags the views carried for mapping; the root is then tagged with this binding
        // under the dataBinding id so the binding can be found from its view.
        cropImageView.setTag(null);
        imageEditorView.setTag(null);
        cropTool.setTag(null);
        applyText.setTag(null);
        filterTool.setTag(null);
        frameTool.setTag(null);
        stickersTool.setTag(null);
        textTool.setTag(null);
        toolsContainer.setTag(null);
        closeButton.setTag(null);
        contentContainer.setTag(null);
        this.rootCoordinator = (CoordinatorLayout) bindings[0];
        this.rootCoordinator.setTag(null);
        this.bottomLayout = (ConstraintLayout) bindings[10];
        this.bottomLayout.setTag(null);
        toolsPanel.setTag(null);
        bottomSheet.setTag(null);
        sheetContent.setTag(null);
        doneButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Numbers read by onItemClick: 1 close, 2 done, 3 apply, 4 crop, 5 filter, 6 stickers, 7
        // text, 8 frame.
        closeClickListener = new ClickListener(this, 1);
        cropClickListener = new ClickListener(this, 4);
        doneClickListener = new ClickListener(this, 2);
        stickersClickListener = new ClickListener(this, 6);
        filterClickListener = new ClickListener(this, 5);
        textClickListener = new ClickListener(this, 7);
        applyClickListener = new ClickListener(this, 3);
        frameClickListener = new ClickListener(this, 8);

        // Replaces the -1 set above with 0x20, the full-rebind bit. The masks 0x37, 0x33, 0x32,
        // 0x34 and 0x20 all contain it, so the first pass binds every view and attaches the click
        // listeners.
        synchronized (this) {
            pendingFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Compared by reference with the model's screen state to detect crop mode.
        Screen cropScreen = Screen.CropFragment;
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving during the pass sets a fresh bit
        // for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        EditorViewModel editorModel = this.editorModel;
        // Visibility values are Android View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE.
        // applyVisibility starts INVISIBLE and becomes VISIBLE unless the dialog check below finds
        // a shown dialog.
        int applyVisibility = 4;
        int gone = 8;
        Screen modelScreenState;
        int editorVisibility;
        boolean editPhoto;
        int toolMode;
        int cropVisibility;
        int toolsPanelVisibility;
        int bottomLayoutVisibility;

        // 0x37 covers every input bit. 0x33 is the set the screen state matters for (dialog,
        // screen, model, full), 0x32 the set that changes layout (screen, model, full) and 0x34
        // the set that changes the sheet (tool mode, model, full).
        if ((dirtyFlags & 0x37L) != 0L) {
            if ((dirtyFlags & 0x33L) != 0L) {
                ObservableField<Screen> screenState;
                if (editorModel != null) {
                    screenState = editorModel.screenState;
                } else {
                    screenState = null;
                }
                // Registers the observable under local field id 1, which onFieldChange routes to
                // the screen-state handler.
                updateRegistration(1, screenState);
                if (screenState != null) {
                    modelScreenState = screenState.get();
                } else {
                    modelScreenState = null;
                }

                if ((dirtyFlags & 0x32L) != 0L) {
                    // The bits ORed into dirtyFlags from here on (0x40 to 0x20000) only record
                    // which branch this pass took; of them, only 0x400 is tested later.
                    boolean notCrop = modelScreenState != cropScreen;
                    boolean crop = modelScreenState == cropScreen;
                    if ((dirtyFlags & 0x32L) != 0L) {
                        dirtyFlags |= notCrop ? 0x2000L : 0x1000L;
                    }
                    if ((dirtyFlags & 0x32L) != 0L) {
                        dirtyFlags |= crop ? 0x200L : 0x100L;
                    }
                    // Worked example: a CropFragment state gives editorVisibility 8 (GONE) and
                    // cropVisibility 4 (INVISIBLE). Any other state, null included, gives editor 0
                    // (VISIBLE) and crop 8 (GONE).
                    editorVisibility = notCrop ? 0 : 8;
                    cropVisibility = crop ? 4 : 8;
                } else {
                    editorVisibility = 0;
                    cropVisibility = 0;
                }

                // Computed whenever this block runs, so a dialogShown change alone (0x1) still
                // re-reads the screen state.
                editPhoto = (modelScreenState == Screen.EditPhotoFragment);

                if ((dirtyFlags & 0x33L) != 0L) {
                    // 0x400, meaning not the edit photo screen, is the bit that lets the dialog
                    // block below run.
                    dirtyFlags |= editPhoto ? 0x800L : 0x400L;
                }

                if ((dirtyFlags & 0x32L) != 0L) {
                    dirtyFlags |= editPhoto ? 0x8000L : 0x4000L;
                    dirtyFlags |= editPhoto ? 0x20000L : 0x10000L;
                }

                if ((dirtyFlags & 0x32L) != 0L) {
                    // On EditPhotoFragment both the tools panel and the bottom layout are VISIBLE.
                    // Otherwise the panel is INVISIBLE, keeping its space, and the bottom layout
                    // is GONE.
                    toolsPanelVisibility = editPhoto ? 0 : 4;
                    bottomLayoutVisibility = editPhoto ? 0 : 8;
                } else {
                    toolsPanelVisibility = 0;
                    bottomLayoutVisibility = 0;
                }
            } else {
                modelScreenState = null;
                editorVisibility = 0;
                editPhoto = false;
                cropVisibility = 0;
                toolsPanelVisibility = 0;
                bottomLayoutVisibility = 0;
            }

            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableField<Integer> toolModeField;
                if (editorModel != null) {
                    toolModeField = editorModel.toolMode;
                } else {
                    toolModeField = null;
                }
                updateRegistration(2, toolModeField);
                // safeUnbox turns a null value into 0, so toolMode is 0 when there is no model or
                // field.
                toolMode = ViewDataBinding.safeUnbox(toolModeField != null ? toolModeField.get() : null);
            } else {
                toolMode = 0;
            }
        } else {
            modelScreenState = null;
            editorVisibility = 0;
            toolMode = 0;
            cropVisibility = 0;
            editPhoto = false;
            toolsPanelVisibility = 0;
            bottomLayoutVisibility = 0;
        }

        // the dialog state is only read while the edit photo screen is not shown
        long dialogDirty = dirtyFlags & 0x400L;
        if (dialogDirty != 0L) {
            ObservableField<Boolean> dialogShown;
            if (editorModel != null) {
                dialogShown = editorModel.dialogShown;
            } else {
                dialogShown = null;
            }
            updateRegistration(0, dialogShown);

            Boolean dialogShownDialogShown;
            if (dialogShown != null) {
                dialogShownDialogShown = dialogShown.get();
            } else {
                dialogShownDialogShown = null;
            }

            // A null Boolean counts as not shown.
            boolean dialogShownDialogShownGet = (dialogShownDialogShown) == null ? false : (dialogShownDialogShown);
            if (dialogDirty != 0L) {
                dirtyFlags |= dialogShownDialogShownGet ? 0x80L : 0x40L;
            }
            // Example: on FilterFragment with the dialog shown, 0x400 is set, the value is true
            // and applyVisibility stays 4, so the tools container becomes INVISIBLE. Once the
            // dialog flag turns false, the container becomes VISIBLE.
            if (!dialogShownDialogShownGet) {
                applyVisibility = 0;
            }
        } else {
            // With 0x400 clear (edit photo screen, or the screen block skipped) the apply
            // visibility is VISIBLE; on the edit photo screen it is then overridden to GONE below.
            applyVisibility = 0;
        }

        long screenDirty = dirtyFlags & 0x33L;
        // Used only when screenDirty is nonzero. EditPhotoFragment hides the tools container
        // (GONE), and other screens take applyVisibility.
        int toolsContainerVisibility = screenDirty != 0L ? (!editPhoto ? applyVisibility : gone) : 0;

        if ((dirtyFlags & 0x32L) != 0L) {
            this.cropImageView.setVisibility(cropVisibility);
            CropImageView cropView = this.cropImageView;
            ImageEditorView2 editorView = this.imageEditorView;
            if (modelScreenState == cropScreen) {
                // Reloads the edited bitmap into the crop view each time the crop screen is bound;
                // Glide delivers it asynchronously through CropImageTarget, while the view has
                // just been set INVISIBLE.
                Glide.with(cropView.getContext()).asBitmap().load(editorView.getAlteredImageBitmap()).into(new CropImageTarget(cropView));
            }
            this.imageEditorView.setVisibility(editorVisibility);

            View content = contentContainer;
            ViewGroup tools = toolsContainer;
            // -1 is MATCH_PARENT width and 0 is MATCH_CONSTRAINT height, so each height comes from
            // its constraints. The fresh params replace every constraint the views had before.
            ConstraintLayout.LayoutParams contentParams = new ConstraintLayout.LayoutParams(-1, 0);
            ConstraintLayout.LayoutParams toolsParams = new ConstraintLayout.LayoutParams(-1, 0);
            contentParams.bottomToTop = R.id.toolsEdit;
            toolsParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            // screens with ordinal 3 and 10 anchor to the toolbar instead of the apply bar
            // (no screen anchors to the apply bar)
            int ordinal = modelScreenState != null ? modelScreenState.ordinal() : -1;
            // A null screen yields ordinal -1 and takes this branch. Here the content sits under
            // layoutApply and the tools container gets a fixed apply_size height from the parent
            // top. Ordinals 3 and 10 put the content under toolBar and stretch the tools container
            // from the parent top to the toolbar's bottom.
            if (ordinal != 3 && ordinal != 10) {
                contentParams.topToBottom = R.id.layoutApply;
                toolsParams.height = (int) content.getResources().getDimension(R.dimen.apply_size);
            } else {
                contentParams.topToBottom = R.id.toolBar;
                toolsParams.bottomToBottom = R.id.toolBar;
            }
            content.setLayoutParams(contentParams);
            tools.setLayoutParams(toolsParams);

            bottomLayout.setVisibility(bottomLayoutVisibility);
            toolsPanel.setVisibility(toolsPanelVisibility);

            View sheet = sheetContent;
            // Created with height_bottom_sheet and pinned to the parent bottom. The height is then
            // overwritten: tool_height for ordinals other than 3 and 10, height_bottom_sheet for
            // those two.
            ConstraintLayout.LayoutParams sheetParams = new ConstraintLayout.LayoutParams(-1,
                    (int) sheet.getResources().getDimension(R.dimen.height_bottom_sheet));
            sheetParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            int sheetOrdinal = modelScreenState.ordinal();
            sheetParams.height = (int) (sheetOrdinal != 3 && sheetOrdinal != 10
                    ? sheet.getResources().getDimension(R.dimen.tool_height)
                    : sheet.getResources().getDimension(R.dimen.height_bottom_sheet));
            sheet.setLayoutParams(sheetParams);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // Attached only on a full rebind (0x20), meaning the first pass or invalidateAll,
            // because the listener objects never change.
            this.cropTool.setOnClickListener(cropClickListener);
            this.applyText.setOnClickListener(applyClickListener);
            this.filterTool.setOnClickListener(filterClickListener);
            this.frameTool.setOnClickListener(frameClickListener);
            this.stickersTool.setOnClickListener(stickersClickListener);
            this.textTool.setOnClickListener(textClickListener);
            this.closeButton.setOnClickListener(closeClickListener);
            this.doneButton.setOnClickListener(doneClickListener);
        }
        if (screenDirty != 0L) {
            toolsContainer.setVisibility(toolsContainerVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            FrameLayout sheetLayout = bottomSheet;
            // toolMode is used directly as the BottomSheetBehavior state; dragging is turned off,
            // so the user cannot pull the sheet by hand.
            BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetLayout);
            behavior.setState(toolMode);
            behavior.setDraggable(false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one left by a setter or an observable callback, means a
            // rebind is still due.
            if (pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which drops no work: 0x20 is in every input mask, so the
            // full pass covers whatever the overwritten bits asked for.
            pendingFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for ids 1 and 4 and false for any other id. Id 4 stores the model, marks
        // 0x10 so every model-dependent branch re-reads it, notifies property 4 and then schedules
        // a rebind.
        if (1 == variableId) {
            Screen screen = (Screen) variable;
        }
        else if (4 == variableId) {
            this.editorModel = (EditorViewModel) variable;
            synchronized(this) {
                pendingFlags |= 0x10L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localfieldId, Object object, int fieldId) {
        // Local field ids match those passed to updateRegistration: 0 dialogShown, 1 screenState,
        // 2 toolMode.
        switch (localfieldId) {
            case 0 :
                return onChangeEditorModelDialogShown((ObservableField<Boolean>) object
                        , fieldId);
            case 1 :
                return onChangeEditorModelScreenState((ObservableField<Screen>) object
                        , fieldId);
            case 2 :
                return onChangeEditorModelToolMode((ObservableField<Integer>) object
                        , fieldId);
        }
        return false;
    }
    private boolean onChangeEditorModelDialogShown(ObservableField<Boolean> EditorModelDialogShown
            , int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set. Returning true
        // lets the base class schedule a rebind; other ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditorModelScreenState(ObservableField<Screen> EditorModelScreenState
            , int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditorModelToolMode(ObservableField<Integer> EditorModelToolMode
            , int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int something, View _view_) {

        switch (something) {

            case 1: {
                // Close uses the model only through its BaseViewModel navigator and navigates home
                // with a null argument.
                BaseViewModel modelModel = this.editorModel;
                if (modelModel != null) {
                    modelModel.getNavigator().navigateHome(null);
                }
                return;
            }

            case 2: {
                EditorViewModel modelModel = this.editorModel;
                if (modelModel != null) {
                    modelModel.resetToEditPhoto();
                }
                return;
            }

            case 3: {
                EditorViewModel modelModel = this.editorModel;
                if (modelModel != null) {
                    // The model must be set, though the action itself goes to EventBus subscribers
                    // of EditTool2.APPLY and not to the model.
                    EventBus.instance.post(EditTool2.APPLY);
                }
                return;
            }

            // the tool screens only open once the editor holds a non-empty image
            case 4: {
                EditorViewModel modelModel = this.editorModel;
                if (modelModel != null) {
                    ImageEditorView2 editorView = this.imageEditorView;
                    if (editorView != null) {
                        editorView.getUriImage();
                        File uriImage = this.imageEditorView.getUriImage();
                        // File.length() returns 0 for a file that does not exist, so a missing
                        // image and an empty image both keep the crop screen closed.
                        if (uriImage != null && uriImage.length() > 0L) {
                            EventBus.instance.post(new ScreenEvent(Screen.CropFragment, 0));
                        }
                    }
                }
                return;
            }

            case 5: {
                EditorViewModel modelModel = this.editorModel;
                if (modelModel != null) {
                    ImageEditorView2 editorView = this.imageEditorView;
                    if (editorView != null) {
                        editorView.getUriImage();
                        File uriImage = this.imageEditorView.getUriImage();
                        if (uriImage != null && uriImage.length() > 0L) {
                            EventBus.instance.post(new ScreenEvent(Screen.FilterFragment, 0));
                        }
                    }
                }
                return;
            }

            case 6: {
                EditorViewModel modelModel = this.editorModel;
                if (modelModel != null) {
                    ImageEditorView2 editorView = this.imageEditorView;
                    if (editorView != null) {
                        editorView.getUriImage();
                        File uriImage = this.imageEditorView.getUriImage();
                        if (uriImage != null && uriImage.length() > 0L) {
                            EventBus.instance.post(new ScreenEvent(Screen.StickersFragment, 0));
                        }
                    }
                }
                return;
            }

            case 7: {
                EditorViewModel modelModel = this.editorModel;
                if (modelModel != null) {
                    ImageEditorView2 editorView = this.imageEditorView;
                    if (editorView != null) {
                        editorView.getUriImage();
                        File uriImage = this.imageEditorView.getUriImage();
                        if (uriImage != null && uriImage.length() > 0L) {
                            EventBus.instance.post(new ScreenEvent(Screen.TextFragment, 0));
                        }
                    }
                }
                return;
            }

            case 8: {
                EditorViewModel modelModel = this.editorModel;
                if (modelModel != null) {
                    ImageEditorView2 editorView = this.imageEditorView;
                    if (editorView != null) {
                        editorView.getUriImage();
                        File uriImage = this.imageEditorView.getUriImage();
                        if (uriImage != null && uriImage.length() > 0L) {
                            EventBus.instance.post(new ScreenEvent(Screen.FrameFragment, 0));
                        }
                    }
                }
                return;
            }
        }
    }

    static {
        // Only layoutDone is resolved by id; it fills slot 17, which reaches the base constructor
        // as doneLayout.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.layoutDone, 17);
    }
}
