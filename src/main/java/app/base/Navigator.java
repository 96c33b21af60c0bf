package app.base;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Defines the Navigator used to navigate through the app
 * Implementations implement the screen navigation
 */
public interface Navigator {

    void onTimeout(long idFragment);

    /**
     * Navigates to a screen represented by the[idFragment] passed
     * and pass the value to [idFragment]
     */
    void navigateTo(Screen idFragment, Bundle value);

    void navigateWithOptions(Screen idFragment, boolean isHide, boolean isAddToBackStack, Bundle value);

    /**
     * replace with [idFragment] screen
     */
    void replaceWith(Screen idFragment, boolean isAddToBackStack, boolean isAnimated, Bundle value);

    /**
     * Implementations must accept a null bundle, because BaseEditViewModel.goBack calls this with
     * null.
     */
    void navigateHome(Bundle bundle);

    void popBackStack();

    void setFragmentManager(DialogFragment mManager);

    void showFragment(BaseFragment<?,?> fragment);

    /*
     * The same calls under the other names the screens use.
     */

    /** Back one screen with an optional result: navigateHome. */
    default void navigateBack(Bundle bundle) {
        navigateHome(bundle);
    }

    /** Back one screen with an optional result: navigateHome. */
    default void navigate(Bundle bundle) {
        navigateHome(bundle);
    }

    /** Back one screen: navigateHome with no result. */
    default void goBack() {
        navigateHome(null);
    }

    /** Records the time of a tap: onTimeout. */
    default void setLastClickTime(long time) {
        onTimeout(time);
    }

    /** Records the time of a tap: onTimeout. */
    default void setTime(long time) {
        onTimeout(time);
    }

    /** Shows a dialog: setFragmentManager. */
    default void showDialog(DialogFragment dialog) {
        setFragmentManager(dialog);
    }

    /** Opens a screen in the text panel: navigateTo. */
    default void addFragment(Screen screen, Bundle value) {
        navigateTo(screen, value);
    }
}
