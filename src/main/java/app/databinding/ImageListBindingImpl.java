/*
 * Wires the color and font images to the ColorFontViewModel. fontImage gets a ClickListener with
 * id 1 and colorImage one with id 2, and both call back into onItemClick. Id 1 posts a ScreenEvent
 * for Screen.DialogEditTextFragment with the view model's text item on EventBus.bus; id 2 calls
 * apply on the view model. Bit 0x2, set by the constructor and invalidateAll, makes
 * executeBindings attach the listeners. setVariable with id 4 stores the view model under bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.Screen;
import app.base.ScreenEvent;
import app.core.EventBus;
import app.edit.model.TextFontItem;
import app.edit.viewmodel.BaseEditViewModel;
import app.edit.viewmodel.ColorFontViewModel;
import app.listener.ClickListener;

import i.o.c.h_2;

import jp.tasteofjapan.R;

public class ImageListBindingImpl extends ImageListBinding implements ClickListener.ItemClickCallback {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bit 0x1 marks a new view model and bit 0x2 marks listeners to attach; the constructor
     * replaces the initial -1.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener fontListener;
    public final View.OnClickListener colorListener;

    static {
        // Slots 1 and 2, fontImage and colorImage, are not listed here; slot 0 is the root.
        VIEW_IDS.put(R.id.layoutHeader, 3);
        VIEW_IDS.put(R.id.imgFont, 4);
        VIEW_IDS.put(R.id.imgColor, 5);
        VIEW_IDS.put(R.id.contentView, 6);
        VIEW_IDS.put(R.id.rcColor, 7);
        VIEW_IDS.put(R.id.rcFont, 8);
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Handlers read viewModel at click time, so a null view model makes a click a no-op, and a
        // later setVariable applies without rebinding.
        switch(id) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                ColorFontViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // A null mText stops the click: h_2.g is called, then throw null raises a
                    // NullPointerException and no event is posted.
                    TextFontItem text = viewModel.mText;
                    if (text == null) {
                        h_2.g("mText");
                        throw null;
                    }
                    EventBus.bus.post(new ScreenEvent(Screen.DialogEditTextFragment, text));
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // The ColorFontViewModel is held through its BaseEditViewModel type, and apply is
                // called through that type.
                BaseEditViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.apply();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps any bit raised during binding
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2 does work here; a new view model alone attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {
        this.colorImage.setOnClickListener(this.colorListener);
        this.fontImage.setOnClickListener(this.fontListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            // A value of another type throws ClassCastException before any flag changes. Null is
            // accepted and disables both clicks.
            this.viewModel = (ColorFontViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
	public ImageListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private ImageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] becomes colorImage and bindings[1] becomes fontImage. Slots 4 and 5, imgFont
        // and imgColor, and the rest go to parameters that ImageListBinding does not keep.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[6], (ImageView) bindings[5], (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[1], (LinearLayout) bindings[3], (RecyclerView) bindings[7], (RecyclerView) bindings[8]);
            
            this.colorImage.setTag(null);
            this.fontImage.setTag(null);
            this.rootLayout = ((ConstraintLayout) bindings[0]);
            this.rootLayout.setTag(null);
        setRootTag(root);
                // Listeners are assigned before dirtyFlags gets 0x2, so executeBindings() finds them set when it
                // applies that bit.
                this.fontListener = new ClickListener(this, 1);
                this.colorListener = new ClickListener(this, 2);
            synchronized(this) {
                    this.dirtyFlags = 0x2L;
            }
                requestRebind();
    }
}
