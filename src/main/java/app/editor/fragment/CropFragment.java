package app.editor.fragment;

import app.base.BaseFragment;
import app.databinding.CropBaseBinding;
import app.edit.viewmodel.CropViewModel;

import jp.tasteofjapan.R;

/**
 * Supplies only the fragment_crop layout and the CropViewModel class. Every setup hook is empty,
 * and onDestroyView() just calls super.
 */
public final class CropFragment extends BaseFragment<CropViewModel, CropBaseBinding> {
    public final int layoutId;

    public CropFragment() {
        layoutId = R.layout.fragment_crop;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public Class<CropViewModel> getViewModelClass() {
        return CropViewModel.class;
    }
}
