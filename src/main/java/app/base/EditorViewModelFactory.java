/*
 * Maps each Screen to a new fragment instance. It also holds the navigator, fragment manager and
 * repository, together with a ViewModelProviderFactory built from the same navigator and
 * repository. The switch keeps no state, so each call returns a fresh fragment, and a screen with
 * no case comes back as null.
 */
package app.base;

import android.os.Build;

import app.core.LegacyImageSource;
import app.core.ScopedImageSource;
import app.repository.AppRepository;

import app.main.MainFragment;
import app.asset.list.GalleryFragment;
import app.collage.edit.TemplateFragment;
import app.editor.flow.EditPhotoFragment;
import app.collage.edit.PreviewFragment;
import app.asset.list.PhotoPreviewFragment;
import app.editor.fragment.StickerTabFragment;
import app.web.info.WebInfoFragment;
import app.editor.fragment.FramePagerFragment;
import app.editor.fragment.FilterFragment;
import app.editor.fragment.TextEditFragment;
import app.editor.fragment.CropFragment;
import app.camera.preview.CameraFragment;
import app.camera.preview.CameraPreviewFragment;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public class EditorViewModelFactory {
    public final Navigator navigator;
    public final FragmentManager fragmentManager;
    public final ViewModelProviderFactory viewModelProviderFactory;
    public final AppRepository dataManager;

    public EditorViewModelFactory(Navigator navigator, FragmentManager fragmentManager, AppRepository dataManager) {
        // Only navigator is checked here; a null fragment manager or repository is stored as it
        // is.
        Intrinsics.checkParameterIsNotNull(navigator, "navigator");
        this.navigator = navigator;
        this.fragmentManager = fragmentManager;
        this.dataManager = dataManager;
        // The view-model factory shares this navigator and repository, so every BaseViewModel it
        // builds sees the same ones this object holds.
        this.viewModelProviderFactory = new ViewModelProviderFactory(navigator,dataManager);
    }

    /**
     * Creates the fragment for the given screen, or null when the screen has none here
     */
    public final BaseFragment<?,?> createViewModel(Screen idFragment) {
        BaseFragment<?, ?> frm_instance = null;
        // A null screen makes the enum switch throw NullPointerException, and
        // DialogEditTextFragment has no case, so it leaves frm_instance null.
        // Screen.BrightnessFragment is the same constant as FilterFragment and lands on that case.
        switch (idFragment) {
            case MainFragment:
                frm_instance = new MainFragment();
                break;
            case GalleryFragment:
                frm_instance = new GalleryFragment();
                break;
            // Some screens map to fragments of another name; CollageFragment gives a
            // TemplateFragment, for example.
            case CollageFragment:
                frm_instance = new TemplateFragment();
                break;
            case EditPhotoFragment:
                frm_instance = new EditPhotoFragment();
                break;
            case CollagePreviewFragment:
                frm_instance = new PreviewFragment();
                break;
            case PhotoPreviewFragment:
                frm_instance = new PhotoPreviewFragment();
                break;
            case StickersFragment:
                frm_instance = new StickerTabFragment();
                break;
            case WebInformationFragment:
                frm_instance = new WebInfoFragment();
                break;
            case FrameFragment:
                frm_instance = new FramePagerFragment();
                break;
            case FilterFragment:
                frm_instance = new FilterFragment();
                break;
            case TextFragment:
                frm_instance = new TextEditFragment();
                break;
            case CropFragment:
                frm_instance = new CropFragment();
                break;
            case CameraFragment:
                frm_instance = new CameraFragment();
                break;
            case PhotoPreviewCameraFragment:
                // The image source depends on the platform level. API 29 (Q) and above gets
                // ScopedImageSource, and older releases get LegacyImageSource; a device on API 28,
                // for example, gets the legacy one.
                frm_instance = new CameraPreviewFragment(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? new ScopedImageSource()
                        : new LegacyImageSource());
                break;
        }
        return frm_instance;
    }
}
