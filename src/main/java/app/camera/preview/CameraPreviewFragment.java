/*
 * Shows the photo at the path argument and turns four button taps into save, edit, share and
 * cancel actions. A click consumer held in the view model's disposables pushes each throttled tap
 * into its own PublishSubject. A CameraActionHandler held in the fragment's compositeDisposable
 * then handles it on the main scheduler. initViews reads the arguments and picks presenter from
 * fromScreen, and setupListeners reads presenter for the cancel label. Saving first secures the
 * storage permission, remembering a refusal both for this screen and, when it is final, in the
 * data manager.
 */
package app.camera.preview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.imageapp.databinding.ViewIds;
import app.base.BaseFragment;
import app.core.CancelCaptureAction;
import app.core.CancelEditAction;
import app.core.FileUtils;
import app.core.PhotoAction;
import app.core.RetakeAction;
import app.databinding.PhotoEditBaseBinding;
import app.imageapp.ui.ImageAppDialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.jakewharton.rxbinding3.view.RxView;

import jp.tasteofjapan.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class CameraPreviewFragment extends BaseFragment<BaseCameraViewModel, PhotoEditBaseBinding> {
    /**
     * Receives the context and the photo file, and is called only once write-storage permission is
     * granted.
     */
    public final FileUtils.FileReadyCallback callbacks;
    public final int layoutId;
    /**
     * Maps view id to View and is filled lazily by findCachedView. It is cleared in onDestroyView
     * and refreshData, so views from an old hierarchy are not handed out again.
     */
    public HashMap viewCache;
    @NotNull
    public String photoPath = "";
    @NotNull
    public String fromScreen = "";
    /**
     * Set by initViews from fromScreen. It stays as it was for an unknown screen, and the handlers
     * then skip edit and cancel while it is null.
     */
    public PhotoAction presenter;
    /**
     * Built on the first blocked save and reused, so repeated blocked saves never stack new dialog
     * instances.
     */
    public ImageAppDialogFragment permissionDialog;
    /** The user refused the storage permission in this screen. */
    public boolean storageRefused;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // 212 is the storage permission request code used in saveImage
        if (requestCode == 212) {
            // saveImage re-checks the permission itself; after a refusal it shows the settings
            // dialog instead of asking again. A refusal without a rationale is remembered.
            if (grantResults.length == 0 || grantResults[0] != 0) {
                // Setting this flag makes the saveImage call below show the settings dialog
                // instead of asking again. An empty grantResults, as Android returns after an
                // interrupted request, also counts as a refusal.
                this.storageRefused = true;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this.requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // No rationale after a refusal means the system will no longer show the
                    // prompt. Storing that in the data manager lets a later screen with
                    // storageRefused still false go straight to the dialog.
                    this.getDataManager().setStoragePermissionBlocked(true);
                }
            }
            Context context = this.getContext();
            // On a grant, this call finds the permission present and passes the file to callbacks.
            this.saveImage(context);
        }
    }

    @Override
    public void setupListeners() {
        TextView tvCancel = (TextView) this.findCachedView(ViewIds.tvCancel);
        Intrinsics.checkNotNullExpressionValue(tvCancel, "tvCancel");
        PhotoAction action = this.presenter;
        // presenter is null if initViews has not set one, and the label is then null.
        tvCancel.setText(action != null ? action.getLabel() : null);
        LinearLayout saveLayout = (LinearLayout) this.findCachedView(ViewIds.layoutSave);
        Intrinsics.checkNotNullExpressionValue(saveLayout, "layoutSave");
        // throttleFirst passes the first tap and drops further taps for 500 ms, so a double tap
        // saves once. Share uses 1000 ms below.
        Observable triggerSave = RxView.clicks(saveLayout).throttleFirst(500L, TimeUnit.MILLISECONDS);
        Intrinsics.checkNotNullExpressionValue(triggerSave, "layoutSave.clicks().thro\u20260, TimeUnit.MILLISECONDS)");
        LinearLayout editLayout = (LinearLayout) this.findCachedView(ViewIds.layoutEdit);
        Intrinsics.checkNotNullExpressionValue(editLayout, "layoutEdit");
        Observable triggerEdit = RxView.clicks(editLayout).throttleFirst(500L, TimeUnit.MILLISECONDS);
        Intrinsics.checkNotNullExpressionValue(triggerEdit, "layoutEdit.clicks().thro\u20260, TimeUnit.MILLISECONDS)");
        LinearLayout shareLayout = (LinearLayout) this.findCachedView(ViewIds.layoutShare);
        Intrinsics.checkNotNullExpressionValue(shareLayout, "layoutShare");
        Observable triggerShare = RxView.clicks(shareLayout).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        Intrinsics.checkNotNullExpressionValue(triggerShare, "layoutShare.clicks().thr\u20260, TimeUnit.MILLISECONDS)");
        LinearLayout retakeLayout = (LinearLayout) this.findCachedView(ViewIds.layoutRetake);
        Intrinsics.checkNotNullExpressionValue(retakeLayout, "layoutRetake");
        Observable triggerCancel = RxView.clicks(retakeLayout).throttleFirst(500L, TimeUnit.MILLISECONDS);
        Intrinsics.checkNotNullExpressionValue(triggerCancel, "layoutRetake.clicks().th\u20260, TimeUnit.MILLISECONDS)");
        BaseCameraViewModel viewModel = (BaseCameraViewModel) this.getViewModel();
        CompositeDisposable disposables = viewModel.getDisposables();
        // The subjects split tap streams from handlers. As the check messages show, each click
        // consumer emits only on its own subject, which its handler below observes.
        PublishSubject onSave = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(onSave, "PublishSubject.create<Unit>()");
        PublishSubject onEdit = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(onEdit, "PublishSubject.create<Unit>()");
        PublishSubject onShare = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(onShare, "PublishSubject.create<Unit>()");
        PublishSubject onCancel = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(onCancel, "PublishSubject.create<Unit>()");
        Disposable saveTrigger = triggerSave.subscribe(new SaveClickConsumer(viewModel, onSave, onEdit, onShare, onCancel));
        Intrinsics.checkNotNullExpressionValue(saveTrigger, "triggerSave.subscribe { onSave.onNext(Unit) }");
        // Click subscriptions live in the view model's disposables, while the handlers below live
        // in the fragment's compositeDisposable.
        disposables.add(saveTrigger);
        disposables = viewModel.getDisposables();
        Disposable editTrigger = triggerEdit.subscribe(new EditClickConsumer(viewModel, onSave, onEdit, onShare, onCancel));
        Intrinsics.checkNotNullExpressionValue(editTrigger, "triggerEdit.subscribe { onEdit.onNext(Unit) }");
        disposables.add(editTrigger);
        disposables = viewModel.getDisposables();
        Disposable shareTrigger = triggerShare.subscribe(new ShareClickConsumer(viewModel, onSave, onEdit, onShare, onCancel));
        Intrinsics.checkNotNullExpressionValue(shareTrigger, "triggerShare.subscribe { onShare.onNext(Unit) }");
        disposables.add(shareTrigger);
        disposables = viewModel.getDisposables();
        Disposable cancelTrigger = triggerCancel.subscribe(new CancelClickConsumer(viewModel, onSave, onEdit, onShare, onCancel));
        Intrinsics.checkNotNullExpressionValue(cancelTrigger, "triggerCancel.subscribe { onCancel.onNext(Unit) }");
        disposables.add(cancelTrigger);
        // observeOn moves handling to mainScheduler, since the handlers touch the activity, start
        // permission requests and show dialogs. The handler mode numbers 0 to 3 must match
        // CameraActionHandler's switch.
        Disposable saveHandler = ((Observable) onSave).observeOn(this.mainScheduler).subscribe(new CameraActionHandler(0, this));
        Intrinsics.checkNotNullExpressionValue(saveHandler, "onSave.observeOn(mainThr\u2026          }\n            }");
        this.compositeDisposable.add(saveHandler);
        Disposable editHandler = ((Observable) onEdit).observeOn(this.mainScheduler).subscribe(new CameraActionHandler(1, this));
        Intrinsics.checkNotNullExpressionValue(editHandler, "onEdit.observeOn(mainThr\u2026t(path)\n                }");
        this.compositeDisposable.add(editHandler);
        Disposable shareHandler = ((Observable) onShare).observeOn(this.mainScheduler).subscribe(new CameraActionHandler(2, this));
        Intrinsics.checkNotNullExpressionValue(shareHandler, "onShare.observeOn(mainTh\u2026          }\n            }");
        this.compositeDisposable.add(shareHandler);
        Disposable cancelHandler = ((Observable) onCancel).observeOn(this.mainScheduler).subscribe(new CameraActionHandler(3, this));
        Intrinsics.checkNotNullExpressionValue(cancelHandler, "onCancel.observeOn(mainT\u2026HandleClick?.onCancel() }");
        this.compositeDisposable.add(cancelHandler);
    }

    @Override
    public void initViews() {
        Bundle arguments = this.getArguments();
        String screen = "";
        String path;
        // A missing bundle or missing "path" key leaves photoPath empty rather than null.
        if (arguments == null || (path = arguments.getString("path")) == null) {
            path = "";
        }
        photoPath = path;
        arguments = this.getArguments();
        if (arguments != null) {
            String screenArgument = arguments.getString("fromScreen");
            if (screenArgument != null) {
                screen = screenArgument;
            }
        }
        fromScreen = screen;

        PhotoAction action;
        // hashCode only picks a case, and equals confirms it. Collage gets CancelEditAction, edit
        // gets CancelCaptureAction and camera gets RetakeAction. Any other value, including an
        // empty one, sets nothing.
        switch (screen.hashCode()) {
            case -1842062603:
                if (screen.equals("from_screen_collage")) {
                    action = new CancelEditAction(CameraPreviewFragment.this.getNavigator());
                    this.presenter = action;
                }
                break;
            case 958140648:
                if (screen.equals("from_screen_edit")) {
                    action = new CancelCaptureAction(CameraPreviewFragment.this.getNavigator());
                    this.presenter = action;
                }
                break;
            case 1590240899:
                if (screen.equals("from_screen_camera")) {
                    action = new RetakeAction(CameraPreviewFragment.this.getNavigator());
                    this.presenter = action;
                }
        }

        // The time-based signature forces Glide to reload the file instead of using its cache
        Glide.with(this.getContext()).load(new File(this.photoPath)).signature(new ObjectKey(System.currentTimeMillis())).into((ImageView) this.findCachedView(ViewIds.imageView));
    }

    @Nullable
    public View findCachedView(int id) {
        // The cache is created on the first lookup, so lookups work after refreshData or
        // onDestroyView have emptied it.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            // Before the view exists or after it is destroyed, this returns null without caching.
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A null from findViewById is stored too, but the next lookup treats it as a miss and
            // searches again.
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Hands the file at photoPath to callbacks once WRITE_EXTERNAL_STORAGE is granted (0 is
     * PackageManager.PERMISSION_GRANTED). Otherwise, unless it was refused in this screen, it
     * requests with code 212, which onRequestPermissionsResult routes back here: when a rationale
     * should be shown, or when the permission was never refused for good. If not, it shows a
     * dialog leading to app settings.
     */
    public final void saveImage(Context context) {
        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            // Worked cases: on the first request, with nothing refused and nothing blocked, it
            // asks. After a final refusal elsewhere, blocked is true and no rationale is due, so
            // the dialog is shown. After any refusal here, storageRefused forces the dialog.
            if (!this.storageRefused && (ActivityCompat.shouldShowRequestPermissionRationale(this.requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")
                    || !this.getDataManager().isStoragePermissionBlocked())) {
                this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 212);
            } else {
                if (this.permissionDialog == null) {
                    ImageAppDialogFragment dialog = new ImageAppDialogFragment(false, false, 3);
                    ImageAppDialogFragment.setMessage(dialog, R.string.setting_permissions_storage, null, 2);
                    dialog.setRightButton(R.string.settings, R.color.textColorBlue, new AppSettingsClickListener(this));
                    dialog.setLeftButton(R.string.txt_cancel, R.color.black, new DismissClickListener(this));
                    this.permissionDialog = dialog;
                }

                Fragment currentDialog = this.permissionDialog;
                Boolean visible;
                if (currentDialog != null) {
                    // The dialog is shown only when it is not already added, so a second blocked
                    // save while it is open does not add the same fragment twice.
                    visible = currentDialog.isAdded();
                } else {
                    visible = null;
                }

                if (visible == null) {
                    throw new NullPointerException();
                } else if (!visible) {
                    ImageAppDialogFragment shownDialog = this.permissionDialog;
                    if (shownDialog != null) {
                        FragmentManager manager = this.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(manager, "childFragmentManager");
                        // The child fragment manager ties the dialog to this fragment rather than
                        // to the activity.
                        ImageAppDialogFragment.showDialog(shownDialog, manager, null, 2);
                    }

                }
            }
        } else {
            this.callbacks.onFileReady(context, new File(this.photoPath));
        }

    }

    public CameraPreviewFragment(@NotNull FileUtils.FileReadyCallback callbacks) {
        super();
        this.callbacks = callbacks;
        // The layout is fixed here and returned by getLayoutId.
        this.layoutId = R.layout.fragment_photo_camera_preview;
    }

    @Override
    public void refreshData() {
        // Clearing the cache forces the next lookups to search the current view root again.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public Class<BaseCameraViewModel> getViewModelClass() {
        return BaseCameraViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }


}
