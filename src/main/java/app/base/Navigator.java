package app.base;

import android.os.Bundle;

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

    void setFragmentManager(g.p.d.c_2 mManager);

    void showFragment(BaseFragment<?,?> fragment);
}
