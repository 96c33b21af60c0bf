/*
 * Holds the editor's observable state: which screen shows and which tool mode is active, starting
 * on the photo screen in mode 5. setToolMode and resetToEditPhoto move between mode 5 with the
 * photo screen and mode 3 with the text screen, posting EditTool2 events on the EventBus as they
 * go. setScreen is the single place that writes screenState and skips writes that would change
 * nothing. The class also sizes the editor view to a bitmap's aspect ratio and scales oversized
 * bitmaps down.
 */
package app.editor.flow;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;

import app.base.BaseViewModel;
import app.base.Screen;
import app.core.EventBus;
import app.editor.touch.EditTool2;
import app.edit.model.TextFontItem;
import app.editor.fragment.TextEditDialog;

import java.util.ArrayList;

import jp.tasteofjapan.R;

import kotlin.jvm.internal.Intrinsics;

public final class EditorViewModel extends BaseViewModel {
    public final ObservableField<Boolean> dialogShown = new ObservableField<>(Boolean.valueOf(false));
    public final ObservableField<Screen> screenState = new ObservableField<>(Screen.EditPhotoFragment);
    /**
     * Mode 5 goes with the photo screen and mode 3 with the text screen; setToolMode accepts only
     * these two values.
     */
    public final ObservableField<Integer> toolMode = new ObservableField<>(Integer.valueOf(5));

    /** The longest side, in pixels, of an image the editor works on; 2048 fits every GPU texture. */
    public static final int MAX_IMAGE_SIDE = 2048;

    public EditorViewModel() {
        new ArrayList<>();
    }

    /**
     * The bitmap scaled down, keeping its aspect ratio, until its longer side is at most
     * MAX_IMAGE_SIDE; a bitmap within that size comes back as it is.
     */
    public final Bitmap fitBitmap(Bitmap bitmap) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= MAX_IMAGE_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_IMAGE_SIDE / longer;
        // Example: 4000x3000 gives scale 0.512 and 2048x1536. Math.max keeps a very thin side from
        // rounding to zero: 10000x1 gives a height of round(0.2048) = 0, raised to 1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public final void setToolMode(int mode) {
        // The screen for mode 3; the case for mode 5 replaces it.
        Screen screenToSet = Screen.TextFragment;
        Integer num = this.toolMode.get();
        // Asking for the mode already set does nothing, with no event and no screen change; a null
        // mode always goes ahead.
        if (num == null || num.intValue() != mode) {
            switch (mode) {
                case 3:
                    break;
                case 5:
                    // Entering mode 5 from the text screen posts APPLY; entering it from any other
                    // screen posts NONE.
                    if (this.screenState.get() == Screen.TextFragment) {
                        EventBus.INSTANCE.post(EditTool2.APPLY);
                    } else {
                        EventBus.INSTANCE.post(EditTool2.NONE);
                    }
                    screenToSet = Screen.EditPhotoFragment;
                    break;
                // Any mode other than 3 or 5 returns here and leaves both screen and mode as they
                // were.
                default:
                    return;
            }
            setScreen(screenToSet);
            // screenState changes before toolMode, so an observer of the screen still reads the
            // old mode.
            this.toolMode.set(Integer.valueOf(mode));
        }
    }

    public final void showTextDialog(TextFontItem textFontItem) {
        setScreen(Screen.TextFragment);
        TextEditDialog textEditDialog = new TextEditDialog();
        Bundle bundle = new Bundle();
        // With no item the dialog gets null text and R.color.black.
        bundle.putString("editText", textFontItem != null ? textFontItem.text : null);
        bundle.putInt("colorText", textFontItem != null ? textFontItem.color : R.color.black);
        textEditDialog.setArguments(bundle);
        getNavigator().showDialog(textEditDialog);
        EventBus.INSTANCE.post(EditTool2.SHOW_DIALOG_TEXT);
    }

    /** The editor screen's name for showTextDialog. */
    public final void setTextDialog(TextFontItem textFontItem) {
        showTextDialog(textFontItem);
    }

    public final void setScreen(Screen screenId) {
        if (screenId != null) {
            ObservableField<Screen> screenField = this.screenState;
            Screen screen = screenField.get();
            // set() runs only when the screen actually changes; setting the same screen again does
            // nothing.
            if (screen != screenId && screenId != screenField.get()) {
                screenField.set(screenId);
                return;
            }
            return;
        }
        // A null screen is rejected with an exception.
        Intrinsics.checkNotNullParameter(null, "screenId");
        throw null;
    }

    // Fits the bitmap's aspect ratio inside the view; the other side is -1 (match parent)
    public final ConstraintLayout.LayoutParams createLayoutParams(View view, Bitmap bitmap) {
        int viewHeight = view.getMeasuredHeight();
        int viewWidth = view.getMeasuredWidth();
        // With no bitmap the view's measured width and height are used as they are.
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float ratioBitmap = (float) width / height;
            float ratioView = ((float) viewWidth) / ((float) viewHeight);
            // Example: a 1080x1920 view with a 4000x3000 bitmap gives ratios 0.5625 and 1.333, so
            // the else branch sets height 1080 / 1.333 = 810 and width -1. With a 1000x3000 bitmap
            // the ratio is 0.333, smaller than the view's, so width becomes 1920 * 0.333 = 640 and
            // height -1.
            if (ratioView > ratioBitmap) {
                viewWidth = (int) (((float) viewHeight) * ratioBitmap);
                viewHeight = -1;
            } else {
                viewHeight = (int) (((float) viewWidth) / ratioBitmap);
                viewWidth = -1;
            }
        }
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(viewWidth, viewHeight);
        // Tying all four sides to the parent centers the view along its fixed side.
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        return layoutParams;
    }

    public final void resetToEditPhoto() {
        setScreen(Screen.EditPhotoFragment);
        Integer num = this.toolMode.get();
        // The photo screen is already set at this point, so for mode 3 setToolMode(5) posts NONE,
        // not APPLY; every other mode, null included, navigates back instead.
        if (num == null || num.intValue() != 3) {
            getNavigator().navigateBack(null);
        } else {
            setToolMode(5);
        }
    }
}
