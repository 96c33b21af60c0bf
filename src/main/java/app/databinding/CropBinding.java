/*
 * Binds the crop screen's layout to a CropViewModel: four ratio buttons, two rotate buttons, an
 * apply button and a back text. Taps come back to onItemClick with ClickListener ids 1 to 8. Ratio
 * taps write a code to cropRatio and post the matching CropMode on EventBus, rotation taps post a
 * RotateDegrees, and apply and back call the view model. cropRatio is observed, so each write
 * returns through onFieldChange as bit 0x1. executeBindings then tints the selected ratio button
 * yellow and the rest black, and sets their selected state.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.base.Screen;
import app.listener.ClickListener;
import app.core.Constants;
import app.core.EventBus;
import app.edit.model.BaseTransfer;
import app.edit.viewmodel.BaseEditViewModel;
import app.edit.viewmodel.CropViewModel;

import com.isseiaoki.simplecropview.CropImageView;

import jp.tasteofjapan.R;

public class CropBinding extends CropBaseBinding implements ClickListener.ItemClickCallback {
    /**
     * Only the header is found by id, in slot 9. Slots 1 to 8 hold the eight bound views and slot
     * 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 9);
    }

    /**
     * Listener ids map to actions in onItemClick: 1 back, 2 apply, 3 rotate 90, 4 fit, 5 ratio
     * 3:4, 6 square, 7 ratio 9:16 and 8 rotate minus 90.
     */
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback3;
    /**
     * The layout's root view, from slot 0.
     */
    public final ConstraintLayout root;

    public CropBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 10-slot array, indices 0 to 9, which the private constructor casts
        // into the typed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private CropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observed field, cropRatio, handled as id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (ImageView) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[1]
            );
        // Tags are cleared on the views bound in executeBindings(); the header at index 9 keeps its tag.
        this.rotate90Button.setTag(null);
        this.rotateM90Button.setTag(null);
        this.applyButton.setTag(null);
        this.ratioFitButton.setTag(null);
        this.ratio916Button.setTag(null);
        this.ratio11Button.setTag(null);
        this.ratio34Button.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.backText.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view.
        setRootTag(root);
        // listeners
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback8 = new ClickListener(this, 8);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback3 = new ClickListener(this, 3);
        synchronized(this) {
            // 0x8 is the full-refresh bit and lies inside mask 0xd, so the first pass both reads
            // cropRatio and attaches the listeners. It replaces the all-ones initializer, which
            // has already run.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCropRatio((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change that ObservableField.set reports. It sets bit 0x1 so
     * the tints and selection are recomputed on the next pass.
     */
    private boolean onChangeViewModelCropRatio(ObservableField<Integer> viewModelCropRatio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int anInt, View view) {
        // Every BaseTransfer posted below carries this screen value alongside its payload.
        Screen screen = Screen.CropFragment;
        switch(anInt) {
            case 7: {

                CropViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Integer viewModelCropRatioGet = viewModel.cropRatio.get();
                    if (viewModelCropRatioGet == null || viewModelCropRatioGet.intValue() != 3) {
                        viewModel.cropRatio.set(3);
                        EventBus.Companion.post(new BaseTransfer(screen, CropImageView.CropMode.RATIO_9_16));
                    }
                }
                break;
            }
            case 2: {

                CropViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Apply and back leave cropRatio alone and post nothing from here.
                    viewModel.onApply();
                }
                break;
            }
            case 8: {

                CropViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Rotations have no same-value check, so each tap posts one event.
                    EventBus.Companion.post(new BaseTransfer(screen, CropImageView.RotateDegrees.ROTATE_M90D));
                }
                break;
            }
            case 5: {

                CropViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Integer viewModelCropRatioGet = viewModel.cropRatio.get();
                    if (viewModelCropRatioGet == null || viewModelCropRatioGet.intValue() != 2) {
                        viewModel.cropRatio.set(2);
                        EventBus.Companion.post(new BaseTransfer(screen, CropImageView.CropMode.RATIO_3_4));
                    }
                }
                break;
            }
            case 1: {

                BaseEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBack();
                }
                break;
            }
            case 4: {

                CropViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Integer viewModelCropRatioGet = viewModel.cropRatio.get();
                    if (viewModelCropRatioGet == null || viewModelCropRatioGet.intValue() != 4) {
                        viewModel.cropRatio.set(4);
                        EventBus.Companion.post(new BaseTransfer(screen, CropImageView.CropMode.FIT_IMAGE));
                    }
                }
                break;
            }
            case 6: {

                CropViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Integer viewModelCropRatioGet = viewModel.cropRatio.get();
                    if (viewModelCropRatioGet == null || viewModelCropRatioGet.intValue() != 1) {
                        viewModel.cropRatio.set(1);
                        EventBus.Companion.post(new BaseTransfer(screen, CropImageView.CropMode.SQUARE));
                    }
                }
                break;
            }
            case 3: {

                CropViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    EventBus.Companion.post(new BaseTransfer(screen, CropImageView.RotateDegrees.ROTATE_90D));
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the bits in one locked step, so changes made during the pass stay pending
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Integer> viewModelCropRatio = null;
        CropViewModel viewModel = mViewModel;
        int selected = 0;
        Integer viewModelCropRatioGet = null;
        boolean isRatio34 = false;
        boolean isRatioFit = false;
        boolean isRatio11 = false;
        boolean isRatio916 = false;
        int tintRatio34 = 0;
        int tintRatioFit = 0;
        int tintRatio11 = 0;
        int tintRatio916 = 0;

        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.cropRatio
                    viewModelCropRatio = viewModel.cropRatio;
                }
                // Registers cropRatio in slot 0. With no view model this passes null, which drops
                // any earlier registration, and the ratio then reads as null.
                updateRegistration(0, viewModelCropRatio);


                if (viewModelCropRatio != null) {
                    viewModelCropRatioGet = viewModelCropRatio.get();
                }


                // A null code unboxes to 0, which matches no button, so all four are tinted black
                // and none is selected.
                selected = ViewDataBinding.safeUnbox(viewModelCropRatioGet);


                isRatio34 = (selected) == (2);
                isRatioFit = (selected) == (4);
                isRatio11 = (selected) == (1);
                isRatio916 = (selected) == (3);
            if((dirtyFlags & 0xdL) != 0) {
                if(isRatio34) {
                        dirtyFlags |= 0x8000L | 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4000L | 0x10000L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(isRatioFit) {
                        dirtyFlags |= 0x80L | 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L | 0x100L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(isRatio11) {
                        dirtyFlags |= 0x20L | 0x2000L;
                }
                else {
                        dirtyFlags |= 0x10L | 0x1000L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(isRatio916) {
                        dirtyFlags |= 0x800L | 0x80000L;
                }
                else {
                        dirtyFlags |= 0x400L | 0x40000L;
                }
            }

                // the selected ratio is tinted yellow, the others black
                tintRatio34 = (isRatio34) ? (ViewDataBinding.getColorFromResource(ratio34Button, R.color.yellow)) : (ViewDataBinding.getColorFromResource(ratio34Button, R.color.black));
                tintRatioFit = (isRatioFit) ? (ViewDataBinding.getColorFromResource(ratioFitButton, R.color.yellow)) : (ViewDataBinding.getColorFromResource(ratioFitButton, R.color.black));
                tintRatio11 = (isRatio11) ? (ViewDataBinding.getColorFromResource(ratio11Button, R.color.yellow)) : (ViewDataBinding.getColorFromResource(ratio11Button, R.color.black));
                tintRatio916 = (isRatio916) ? (ViewDataBinding.getColorFromResource(ratio916Button, R.color.yellow)) : (ViewDataBinding.getColorFromResource(ratio916Button, R.color.black));
        }
        // Listeners are set only on a full refresh; the same objects serve every pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rotate90Button.setOnClickListener(mCallback3);
            this.rotateM90Button.setOnClickListener(mCallback8);
            this.applyButton.setOnClickListener(mCallback2);
            this.ratioFitButton.setOnClickListener(mCallback4);
            this.ratio916Button.setOnClickListener(mCallback7);
            this.ratio11Button.setOnClickListener(mCallback6);
            this.ratio34Button.setOnClickListener(mCallback5);
            this.backText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // setImageTintList exists only from API 21, so older devices get no tint and show the
            // choice through setSelected alone.
            if(ViewDataBinding.getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
                this.ratioFitButton.setImageTintList(ColorStateList.valueOf(tintRatioFit));
                this.ratio916Button.setImageTintList(ColorStateList.valueOf(tintRatio916));
                this.ratio11Button.setImageTintList(ColorStateList.valueOf(tintRatio11));
                this.ratio34Button.setImageTintList(ColorStateList.valueOf(tintRatio34));
            }
            // Example: cropRatio 2 selects and tints ratio34Button only.
            this.ratioFitButton.setSelected(isRatioFit);
            this.ratio916Button.setSelected(isRatio916);
            this.ratio11Button.setSelected(isRatio11);
            this.ratio34Button.setSelected(isRatio34);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (3 == variableId) {
                Constants constants = (Constants) variable;
            }
            else if (4 == variableId) {
                mViewModel = (CropViewModel) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Starts all ones; the constructor replaces it with 0x8 before the first pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
