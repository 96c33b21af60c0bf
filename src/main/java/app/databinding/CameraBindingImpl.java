/*
 * Binds the camera screen's layout to an AspectRatioViewModel. Four image buttons pick an aspect
 * ratio and show which one is selected, and cancelButton shows the loading state. Taps reach
 * onItemClick through ClickListener instances carrying ids 1 to 4, and each tap writes a ratio
 * code to typeRatioLive and pushes the matching TypeRatio to ratioSubject. typeRatioLive and
 * loading are registered as observed fields, so their changes come back through onFieldChange as
 * dirty bits. executeBindings then reads those bits, re-reads the fields and updates the buttons'
 * selected state. mDirtyFlags is shared by these methods, and each method changes it under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import app.core.Constants;
import app.camera.preview.AspectRatioViewModel;

import jp.tasteofjapan.R;

public class CameraBindingImpl extends CameraBinding implements ClickListener.ItemClickCallback {
    /**
     * Maps layout view ids to slots in the array that mapBindings fills. Slots 6 to 11 are found
     * by id. Slot 0, the root, and slots 1 to 5 are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraPreview, 6);
        sViewsWithIds.put(R.id.layoutSettings, 7);
        sViewsWithIds.put(R.id.btnClose, 8);
        sViewsWithIds.put(R.id.layoutBottom, 9);
        sViewsWithIds.put(R.id.btnTakeAPhoto, 10);
        sViewsWithIds.put(R.id.btnFlipCamera, 11);
    }

    /**
     * The number given to each ClickListener is the id that onItemClick switches on. Id 1 picks
     * ratio code 2, id 2 code 3, id 3 code 1 and id 4 code 4, so a callback's number is not its
     * ratio code.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback2;
    /**
     * The layout's root view, taken from slot 0 of the bindings array.
     */
    public final ConstraintLayout root;

    public CameraBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns a 12-slot array, indices 0 to 11, which the
        // private constructor casts into the typed view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private CameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 matches the two observed fields, ids 0 and 1, that onFieldChange handles.
        super(bindingComponent, root, 2
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[8]
            , (ImageButton) bindings[11]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[2]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[5]
            , (ImageButton) bindings[10]
            , (PreviewView) bindings[6]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[7]
            );
        // Tags are cleared only on the views that executeBindings() binds. The id-mapped views 6 to 11
        // keep their tags.
        this.cancelButton.setTag(null);
        this.doneButton.setTag(null);
        this.undoButton.setTag(null);
        this.redoButton.setTag(null);
        this.resetButton.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view.
        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback2 = new ClickListener(this, 2);
        // 0x10 is the full-refresh bit. It lies inside all three masks that executeBindings tests
        // (0x19, 0x1a, 0x1b), so the first pass reads both observables and also attaches the
        // listeners. It replaces the all-ones value from the field initializer, which has already
        // run by this point.
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        // Schedules the first executeBindings pass rather than binding right away.
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTypeRatioLive((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change that ObservableField.set reports. Bit 0x1 makes the
     * next pass re-read typeRatioLive and refresh the four ratio buttons. Any other fieldId is
     * ignored.
     */
    private boolean onChangeViewModelTypeRatioLive(ObservableField viewModelTypeRatioLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for loading, setting bit 0x2, which only the cancelButton update reads.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the bits under the lock. A change that arrives during the pass then sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selected = 0;
        boolean isRatio11 = false;
        boolean viewModelLoadingGet = false;
        boolean isRatio34 = false;
        // Read once, so the whole pass works against the same view model object.
        AspectRatioViewModel viewModel = mViewModel;
        Integer viewModelTypeRatioLiveGet = null;
        boolean isRatioFull = false;
        ObservableField<Integer> viewModelTypeRatioLive = null;
        boolean isRatio916 = false;
        ObservableBoolean viewModelLoading = null;

        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.typeRatioLive
                        viewModelTypeRatioLive = viewModel.typeRatioLive;
                    }
                    // Registers typeRatioLive in slot 0 so its changes reach onFieldChange. With
                    // no view model this passes null, which drops any earlier registration in that
                    // slot.
                    updateRegistration(0, viewModelTypeRatioLive);


                    if (viewModelTypeRatioLive != null) {
                        viewModelTypeRatioLiveGet = viewModelTypeRatioLive.get();
                    }


                    // safeUnbox turns a null ratio into 0. That matches none of the codes 1 to 4,
                    // so no ratio button ends up selected.
                    selected = ViewDataBinding.safeUnbox(viewModelTypeRatioLiveGet);


                    isRatio11 = (selected) == (1);
                    isRatio34 = (selected) == (2);
                    isRatioFull = (selected) == (4);
                    isRatio916 = (selected) == (3);
                if((dirtyFlags & 0x19L) != 0) {
                    if(isRatio11) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(isRatio34) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(isRatioFull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(isRatio916) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    // Slot 1 follows the same rule for loading; with no view model,
                    // viewModelLoadingGet stays false.
                    updateRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
        }
        // cancelButton's selected state mirrors loading.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.cancelButton.setSelected(viewModelLoadingGet);
        }
        // Listeners are attached only on a full refresh, since the same objects serve every pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.doneButton.setOnClickListener(mCallback3);
            this.undoButton.setOnClickListener(mCallback1);
            this.redoButton.setOnClickListener(mCallback2);
            this.resetButton.setOnClickListener(mCallback4);
        }
        // For a code of 1 to 4, exactly one of these four buttons is selected. Example:
        // typeRatioLive holds 3, so isRatio916 is true and only redoButton is selected.
        if ((dirtyFlags & 0x19L) != 0) {

            this.doneButton.setSelected(isRatio11);
            this.undoButton.setSelected(isRatio34);
            this.redoButton.setSelected(isRatio916);
            this.resetButton.setSelected(isRatioFull);
        }
    }

    @Override
    public final void onItemClick(int anInt, View view) {
        switch(anInt) {
            case 3: {

                AspectRatioViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Integer viewModelTypeRatioLiveGet = viewModel.typeRatioLive.get();
                    if (viewModelTypeRatioLiveGet == null || viewModelTypeRatioLiveGet.intValue() != 1) {
                        viewModel.typeRatioLive.set(1);
                        viewModel.ratioSubject.onNext(AspectRatioViewModel.TypeRatio.RATIO_11);
                    }
                }
                break;
            }
            case 2: {

                AspectRatioViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Integer viewModelTypeRatioLiveGet = viewModel.typeRatioLive.get();
                    if (viewModelTypeRatioLiveGet == null || viewModelTypeRatioLiveGet.intValue() != 3) {
                        viewModel.typeRatioLive.set(3);
                        viewModel.ratioSubject.onNext(AspectRatioViewModel.TypeRatio.RATIO_916);
                    }
                }
                break;
            }
            case 4: {

                AspectRatioViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Integer viewModelTypeRatioLiveGet = viewModel.typeRatioLive.get();
                    if (viewModelTypeRatioLiveGet == null || viewModelTypeRatioLiveGet.intValue() != 4) {
                        viewModel.typeRatioLive.set(4);
                        viewModel.ratioSubject.onNext(AspectRatioViewModel.TypeRatio.RATIO_FULL);
                    }
                }
                break;
            }
            case 1: {

                AspectRatioViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Integer viewModelTypeRatioLiveGet = viewModel.typeRatioLive.get();
                    if (viewModelTypeRatioLiveGet == null || viewModelTypeRatioLiveGet.intValue() != 2) {
                        viewModel.typeRatioLive.set(2);
                        viewModel.ratioSubject.onNext(AspectRatioViewModel.TypeRatio.RATIO_34);
                    }
                }
                break;
            }
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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
                mViewModel = (AspectRatioViewModel) variable;
                viewModel = mViewModel;
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                notifyPropertyChanged(4);
                super.requestRebind();
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Starts with every bit set; the constructor overwrites it with 0x10 before requesting the
     * first pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
