package app.edit.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import app.editor.touch.EditTool2;

import java.util.HashMap;

public final class FilterViewModel extends BaseEditViewModel {

    final public ObservableField<EditTool2> currentTool = new ObservableField<>(EditTool2.BRIGHTNESS);

    public final HashMap<EditTool2, Integer> adjustValues = new HashMap<>(); // for EditTool

    /**
     * The holder wraps adjustValues itself, so setFilterValue changes that same map in place;
     * holder observers get no notice, since set is never called on it.
     */
    final public ObservableField<HashMap<EditTool2, Integer>> adjustValuesHolder = new ObservableField<>(adjustValues);

    /**
     * Main model for every thing about filter
     */
    public FilterViewModel() {
    }

    /**
     * Switches to the given tool when it differs from the current one
     */
    public final void setFilterTool(@Nullable EditTool2 item) {
        // Reference comparison is exact for enum values; null is accepted and stored.
        if (currentTool.get() != item) {
            currentTool.set(item);
        }
    }

    /**
     * Stores the progress of the given tool
     * */
    public final void setFilterValue(@NonNull EditTool2 filterTool, int progress) {
        HashMap<EditTool2, Integer> hashMap = adjustValuesHolder.get();
        if (hashMap != null) {
            hashMap.put(filterTool, progress);
        }
    }
}
