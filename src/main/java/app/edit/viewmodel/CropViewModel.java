/*
 * Crop model whose ratio starts at 4 and whose apply, also reached through onApply, posts
 * APPLY_CROP instead of APPLY.
 */
package app.edit.viewmodel;

import androidx.databinding.ObservableField;

import app.core.EventBus;
import app.editor.touch.EditTool2;

public final class CropViewModel extends BaseEditViewModel {

    public final ObservableField<Integer> cropRatio;

    public CropViewModel() {
        this.cropRatio = new ObservableField<>(4);
    }

    @Override
    public void apply() {
        EventBus.instance.post(EditTool2.APPLY_CROP);
    }
}
