/*
 * Hosts the app's fragments and implements Navigator. Each navigation call asks a lazily built
 * EditorViewModelFactory for the fragment of a Screen, injects the factory's navigator, data
 * manager and view-model factory into it, sets the extras as its arguments and replaces one of
 * three containers. Back presses and navigateHome are debounced against lastTapTime, which only
 * onTimeout sets. onCreate installs MainFragment in the bottom container. onDestroy clears Glide's
 * disk cache on a background thread and deletes the entries of the app cache directory.
 */
package com.eltarix.imageapp.view.activities;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BackHandler;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.EditorViewModelFactory;
import app.base.Navigator;
import app.base.Screen;
import app.core.EventBus;
import app.core.FileUtils;
import app.databinding.DrawerLayoutBinding;
import app.repository.AppRepository;
import app.editor.touch.EditTool2;
import app.editor.flow.EditPhotoFragment;
import app.asset.list.GalleryFragment;
import app.main.MainFragment;
import app.main.MainViewModel;

import com.bumptech.glide.Glide;

import java.io.File;

import jp.tasteofjapan.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivity extends BaseActivity implements Navigator {
    /**
     * Milliseconds that must pass after lastTapTime before navigateHome or onBackPressed act: with
     * lastTapTime at 10000, a call at elapsedRealtime 10500 (gap 500) is ignored and one at 10700
     * (gap 700) goes through.
     */
    public final int debounceInterval = 600;
    /**
     * Starts at 0 and is compared with SystemClock.elapsedRealtime, so the value onTimeout
     * receives is read on that clock.
     */
    public long lastTapTime;

    /**
     * Built on the first getScreenManager call and reused afterwards, so every navigation shares
     * one fragment manager and data manager.
     */
    public final Lazy screenManagerLazy =
            LazyKt.lazy(new ScreenManagerInitializer());

    public final EditorViewModelFactory getScreenManager() {
        return (EditorViewModelFactory) screenManagerLazy.getValue();
    }

    @Override
    public void setFragmentManager(DialogFragment fragment) {
        // Shown with an empty tag, so the dialog cannot be told apart by tag later.
        fragment.show(this.getSupportFragmentManager(), "");
    }

    @Override
    public void navigateTo(Screen screenId, Bundle extras) {
        // If createViewModel returns null for this screen, the call does nothing.
        EditorViewModelFactory button2 = this.getScreenManager();
        BaseFragment fragment = button2.createViewModel(screenId);
        if (fragment != null) {
            fragment.injectDependencies(button2.navigator, button2.dataManager, button2.viewModelProviderFactory);
            fragment.setArguments(extras);
            FragmentManager fragmentManager = button2.fragmentManager;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            String tag = fragment.getClass().getSimpleName();
            // Replaces the toolEditText container with no animation and no back-stack entry, so
            // back does not bring the replaced fragment back.
            transaction.replace(R.id.toolEditText, fragment, tag);
            transaction.commit();
        }

    }

    @Override
    public void replaceWith(Screen screenId, boolean forward, boolean animation, Bundle extras) {
        EditorViewModelFactory button2 = this.getScreenManager();
        BaseFragment fragment = button2.createViewModel(screenId);
        if (fragment != null) {
            fragment.injectDependencies(button2.navigator, button2.dataManager, button2.viewModelProviderFactory);
            fragment.setArguments(extras);
            FragmentManager fragmentManager = button2.fragmentManager;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (animation) {
                // The four animations are enter, exit, pop-enter and pop-exit, so a later pop
                // slides the opposite way.
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            }

            String tag = fragment.getClass().getSimpleName();
            transaction.replace(R.id.bottom_container, fragment, tag);
            // Adds a back-stack entry named after the fragment class so back restores the replaced
            // fragment; a transaction that disallows back-stack entries throws instead of
            // committing.
            if (forward) {
                if (!transaction.isAddToBackStackAllowed()) {
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                }

                transaction.addToBackStack(tag);
            }

            transaction.commit();
        }
    }

    @Override
    public void navigateHome(Bundle bundle) {
        // Inside the debounce window nothing happens; otherwise one back-stack entry is popped
        // before the bottom container is inspected.
        if (SystemClock.elapsedRealtime() - this.lastTapTime > (long) this.debounceInterval) {
            FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            supportFragmentManager.popBackStack();
            Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.bottom_container);
            // When an EditPhotoFragment occupies the bottom container, EditTool2.NONE is posted on
            // the shared EventBus.
            if (fragment != null && fragment instanceof EditPhotoFragment) {
                EventBus.instance.post(EditTool2.NONE);
            }

            Fragment editPhotoFragment = this.getSupportFragmentManager().findFragmentByTag(EditPhotoFragment.class.getSimpleName());
            // The bundle reaches the EditPhotoFragment only when both exist; the lookup uses the
            // class simple name, the same tag that replaceWith and navigateWithOptions assign.
            if (editPhotoFragment != null && bundle != null) {
                editPhotoFragment.onGetLayoutInflater(bundle);
            }
        }

    }

    @Override
    public void navigateWithOptions(Screen screenId, boolean animation, boolean forward, Bundle extras) {
        // Same flow as replaceWith but targets the toolsEdit container; the parameters come as
        // animation then forward, the reverse of replaceWith.
        EditorViewModelFactory button2 = this.getScreenManager();
        BaseFragment fragment = button2.createViewModel(screenId);
        if (fragment != null) {
            fragment.injectDependencies(button2.navigator, button2.dataManager, button2.viewModelProviderFactory);
            fragment.setArguments(extras);
            FragmentManager fragmentManager = button2.fragmentManager;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (animation) {
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            }


            String tag = fragment.getClass().getSimpleName();
            transaction.replace(R.id.toolsEdit, fragment, tag);
            if (forward) {
                if (!transaction.isAddToBackStackAllowed()) {
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                }

                transaction.addToBackStack(tag);
            }

            transaction.commit();
        }

    }

    @Override
    public void popBackStack() {
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        // The count is read once and each popBackStack call removes one entry, so the loop empties
        // the whole back stack; with zero entries it does nothing.
        int argsLength = supportFragmentManager.getBackStackEntryCount();
        for (int index = 0; index < argsLength; index++) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            fragmentManager.popBackStack();
        }

    }

    @Override
    public void showFragment(BaseFragment<?, ?> fragment) {
    }

    @Override
    public void onBackPressed() {
        // A back press inside the debounce window is dropped entirely; otherwise a BackHandler in
        // the bottom container decides, true letting default back run and false consuming it.
        if (SystemClock.elapsedRealtime() - this.lastTapTime > (long) this.debounceInterval) {
            Fragment genericEditFragment = this.getSupportFragmentManager().findFragmentById(R.id.bottom_container);
            if (genericEditFragment != null) {
                if (genericEditFragment instanceof BackHandler) {
                    if (((BackHandler) genericEditFragment).onBackPressed()) {
                        super.onBackPressed();
                    }
                    return;
                }

                // A GalleryFragment allows default back only once its view is created; any other
                // fragment, or an empty container, falls through to the default.
                if (genericEditFragment instanceof GalleryFragment) {
                    if (((GalleryFragment) genericEditFragment).mIsViewCreated) {
                        super.onBackPressed();
                    }
                    return;
                }
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onTimeout(long sinceLastTouch) {
        // Stored as given; it becomes the reference point for the debounce in navigateHome and
        // onBackPressed.
        this.lastTapTime = sinceLastTouch;
    }

    @Override
    public void onDestroy() {
        try {
            (new Thread((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    Glide.get(MainActivity.this).clearDiskCache();
                }
            }))).start();
            File cacheDir = FileUtils.instance.getCacheDirectory(this);

            try {
                // Only direct entries are deleted: File.delete leaves non-empty subdirectories in
                // place, and a null listFiles result skips deletion.
                if (cacheDir.isDirectory()) {
                    File[] children = cacheDir.listFiles();


                    if (children != null) {
                        for (File child : children) {
                            child.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The first access to the lazy factory happens here, after super.onCreate has set up the
        // support fragment manager.
        EditorViewModelFactory screenManager = getScreenManager();
        BaseFragment<MainViewModel, DrawerLayoutBinding> mainFragment = new MainFragment();
        mainFragment.injectDependencies(screenManager.navigator, screenManager.dataManager, screenManager.viewModelProviderFactory);

        FragmentManager fragmentManager = screenManager.fragmentManager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = MainFragment.class.getSimpleName();
        // MainFragment goes into the bottom container without a back-stack entry, so it stays when
        // popBackStack removes every entry stacked on top of it.
        transaction.replace(R.id.bottom_container, mainFragment, tag);
        transaction.commit();

    }


    /**
     * Kotlin Function0 consumed by LazyKt.lazy; super(0) declares zero arity, and invoke builds
     * the factory from this activity, its support fragment manager and the inherited dataManager.
     */
    final class ScreenManagerInitializer extends Lambda<EditorViewModelFactory> implements Function0<EditorViewModelFactory> {


        @Override
        public EditorViewModelFactory invoke() {
            MainActivity activity = MainActivity.this;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            AppRepository dataManager = activity.dataManager;
            return new EditorViewModelFactory(activity, fragmentManager, dataManager);
        }

        ScreenManagerInitializer() {
            super(0);
        }
    }
}
