package app.edit.viewmodel;

import app.base.BaseViewModel;
import app.core.EventBus;
import app.editor.touch.EditTool2;

public abstract class BaseEditViewModel extends BaseViewModel {

    final public void goBack() {
        // Passes a null bundle to navigateHome.
        getNavigator().navigateHome(null);
    }

    public void apply() {
        // CropViewModel overrides this to post another event.
        EventBus.instance.post(EditTool2.APPLY);
    }

    /** The crop binding's name for apply. */
    public final void onApply() {
        apply();
    }

    /** The crop binding's name for goBack. */
    public final void onBack() {
        goBack();
    }

}
