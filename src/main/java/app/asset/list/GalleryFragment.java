/*
 * Shows the user's photos in a four-column grid and lets them pick one to preview or several for a
 * collage. initViews reads the arguments and creates the selection subject and the selection list,
 * and setupListeners needs both. setupListeners wires throttled button clicks and tapped indexes
 * into streams built around GalleryViewModel, creates the adapter and RecyclerView, and ends with
 * the storage permission check. Once the permission is granted, the view model's paged asset list
 * is observed into the adapter; refusals lead to the app's own dialog. Tapped indexes pass through
 * ImageSelectionMapper and come back on the main thread as the new selection and the positions to
 * redraw.
 */
package app.asset.list;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.asset.AssetEntity;
import app.asset.list.adapter.AssetListAdapter;
import app.base.BaseFragment;
import app.base.BaseViewModel;
import app.base.Screen;
import app.databinding.AlbumBaseBinding;
import app.imageapp.databinding.ViewIds;
import app.imageapp.ui.ImageAppDialogFragment;
import app.util.ExtensionsKt;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import jp.tasteofjapan.R;

public final class GalleryFragment extends BaseFragment<GalleryViewModel, AlbumBaseBinding> {
    /**
     * Created on the first showPermissionDialog call and reused afterwards, so repeated permission
     * checks show the same dialog instead of stacking new ones.
     */
    public ImageAppDialogFragment permissionDialog;

    /**
     * Set when the user refuses the permission or goes to Settings. The next onResume runs
     * checkStoragePermission once and clears it.
     */
    public boolean returnedFromSettings;

    /** The user refused the storage permission in this screen. */
    public boolean storageRefused;

    /**
     * Has four outcomes. If the permission is granted (0 is PackageManager.PERMISSION_GRANTED),
     * the assets are loaded and observed. A stored blocked flag, or a refusal earlier in this
     * screen, shows the app's dialog. Otherwise the system prompt is requested and its answer
     * arrives in onRequestPermissionsResult. loadAssets must run before getAssetList, which throws
     * while the list is unset.
     */
    public final void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            ((GalleryViewModel) getViewModel()).loadAssets();
            // The observer is tied to this fragment's lifecycle and hands every new PagedList to
            // the adapter, which must already exist from setupListeners.
            getViewModel().getAssetList().observe(this, new Observer() {
                @Override
                public void onChanged(Object value) {
                    PagedList assets = (PagedList) value;
                    GalleryFragment.getAdapter(GalleryFragment.this).submitList(assets);
                }
            });
        } else if (getDataManager().isStoragePermissionBlocked()) {
            // The data manager stores this flag, so it outlives this screen.
            // onRequestPermissionsResult sets it when the system will no longer show its prompt.
            showPermissionDialog();
        } else if (storageRefused) {
            // Refused in this screen already: the dialog offers Settings instead of asking again.
            showPermissionDialog();
        } else {
            String permission = "android.permission.WRITE_EXTERNAL_STORAGE";

            // onRequestPermissionsResult matches this request code, 1000, before it handles the
            // answer.
            requestPermissions(new String[]{permission}, REQUEST_STORAGE_PERMISSION);
        }
    }

    /**
     * The app's storage dialog: Settings opens this app's page in the system settings, Cancel leaves
     * the gallery.
     */
    public final void showPermissionDialog() {
        // Built once, with Settings on the right and Cancel on the left. Later calls skip this
        // block and only show the dialog again.
        if (permissionDialog == null) {
            permissionDialog = new ImageAppDialogFragment(false, false, 3);
            ImageAppDialogFragment.setMessage(permissionDialog, R.string.setting_permissions_read_storage, null, 2);
            permissionDialog.setRightButton(R.string.settings, R.color.textColorBlue, new OpenSettingsAction(this));
            permissionDialog.setLeftButton(R.string.txt_cancel, R.color.black, new DismissAction(this));
        }
        Boolean dialogAdded = permissionDialog != null ? permissionDialog.isAdded() : null;
        if (dialogAdded == null) {
            i.o.c.h_2.f();
            throw null;
        }
        // Showing is skipped while the dialog is already added, so a second check during an open
        // dialog does not add the same fragment twice.
        if (!dialogAdded) {
            ImageAppDialogFragment realPermissionDialog = permissionDialog;
            if (realPermissionDialog != null) {
                // The child fragment manager ties the dialog to this fragment rather than to the
                // activity.
                FragmentManager fragmentManager = getChildFragmentManager();
                i.o.c.h_2.b(fragmentManager, "childFragmentManager");
                ImageAppDialogFragment.showDialog(realPermissionDialog, fragmentManager, null, 2);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view hierarchy. Clearing the map makes
        // findViewCached look them up again in the next view.
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Null arrays are rejected before any use.
        if (permissions == null) {
            i.o.c.h_2.g("permissions");
            throw null;
        }

        if (grantResults == null) {
            i.o.c.h_2.g("grantResults");
            throw null;
        }

        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // An empty result array counts as a refusal, as does any first result other than 0
            // (granted).
            if (grantResults.length == 0 || grantResults[0] != 0) {
                // The user chose not to be asked again, so later requests go through the settings dialog.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    getDataManager().setStoragePermissionBlocked(true);
                }
                // Trace of a refusal: storageRefused makes the next check skip the system prompt,
                // and returnedFromSettings makes the next onResume run that check.
                // checkStoragePermission then reaches the storageRefused branch and shows the
                // app's dialog.
                storageRefused = true;
                returnedFromSettings = true;
            } else {
                ((GalleryViewModel) getViewModel()).loadAssets();

                // Uses the same load-then-observe order as the granted branch of
                // checkStoragePermission.
                getViewModel().getAssetList().observe(this, new Observer() {
                    @Override
                    public void onChanged(Object value) {
                        PagedList assets = (PagedList) value;
                        GalleryFragment.getAdapter(GalleryFragment.this).submitList(assets);
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is consumed once per return, so later resumes do not repeat the check.
        if (returnedFromSettings) {
            checkStoragePermission();
            returnedFromSettings = false;
        }
    }

    @Override
    public void setupListeners() {
        TextView btnBack = (TextView) findViewCached(ViewIds.btnBack);
        i.o.c.h_2.b(btnBack, "btnBack");

        // throttleFirst lets through only the first click in each one-second window, so two taps
        // 300 ms apart produce one event. Select and Camera below use the same throttle.
        Observable<Unit> triggerBack = RxView.clicks(btnBack).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        i.o.c.h_2.b(triggerBack, "btnBack.clicks().throttl\u20260, TimeUnit.MILLISECONDS)");

        TextView btnSelect = (TextView) findViewCached(ViewIds.btnSelect);
        i.o.c.h_2.b(btnSelect, "btnSelect");

        Observable<Unit> triggerSelect = RxView.clicks(btnSelect).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        i.o.c.h_2.b(triggerSelect, "btnSelect.clicks().throt\u20260, TimeUnit.MILLISECONDS)");

        ImageButton btnCamera = (ImageButton) findViewCached(ViewIds.btnCamera);
        i.o.c.h_2.b(btnCamera, "btnCamera");

        Observable<Unit> triggerOpenCamera = RxView.clicks(btnCamera).throttleFirst(1000L, TimeUnit.MILLISECONDS);
        i.o.c.h_2.b(triggerOpenCamera, "btnCamera.clicks().throt\u20260, TimeUnit.MILLISECONDS)");

        // Created in initViews; setupListeners throws here if initViews has not run.
        BehaviorSubject<Integer> selectImageSubject = this.triggerSelectImageSubject;

        if (selectImageSubject == null) {
            i.o.c.h_2.h("triggerSelectImageSubject");
            throw null;
        }
        // The selection limit from the arguments travels in Input.maxCount, where
        // ImageSelectionMapper reads it.
        int selectCount = this.mSelectCount;
        GalleryViewModel.Input input = new GalleryViewModel.Input(triggerBack, triggerSelect, triggerOpenCamera, selectImageSubject, selectCount);
        GalleryViewModel viewModel = (GalleryViewModel) getViewModel();

        if (viewModel == null) {
            throw null;
        }
        // onBack and onSelectImage carry button events from the view-model subscriptions to the
        // main-thread handlers set up further down.
        PublishSubject onBack = PublishSubject.create();
        i.o.c.h_2.b(onBack, "PublishSubject.create<Unit>()");

        PublishSubject onSelectImage = PublishSubject.create();
        i.o.c.h_2.b(onSelectImage, "PublishSubject.create<Unit>()");

        // selectedAsset holds the latest selection, which ImageSelectionMapper reads through
        // getValue before each change. indexSelected carries the adapter positions to redraw.
        BehaviorSubject selectedAsset = BehaviorSubject.create();
        i.o.c.h_2.b(selectedAsset, "BehaviorSubject.create()");

        BehaviorSubject indexSelected = BehaviorSubject.create();
        i.o.c.h_2.b(indexSelected, "BehaviorSubject.create()");

        // These four subscriptions go into the view model's disposables, while the main-thread
        // ones below go into the fragment's own disposables.
        Disposable subscription = input.triggerBack.subscribe(new TriggerBackConsumer<>(viewModel, onBack, onSelectImage));
        i.o.c.h_2.b(subscription, "triggerBack.subscribe { onBack.onNext(Unit) }");
        viewModel.getDisposables().add(subscription);

        Disposable subscription2 = input.triggerSelect.subscribe(new TriggerSelectConsumer<>(viewModel, onBack, onSelectImage));
        i.o.c.h_2.b(subscription2, "triggerSelect.subscribe \u2026electImage.onNext(Unit) }");
        viewModel.getDisposables().add(subscription2);

        Disposable subscription3 = input.triggerOpenCamera.subscribe(new OpenCameraConsumer<>(viewModel, onBack, onSelectImage));
        i.o.c.h_2.b(subscription3, "triggerOpenCamera.subscr\u2026raFragment)\n            }");
        viewModel.getDisposables().add(subscription3);

        // Tapped indexes are handled on the view model's dispatcher. flatMap lets the mapper emit
        // nothing when the tapped asset is not loaded.
        Observable triggerSelectImage = input.triggerSelectImage.observeOn(viewModel.getDispatcher()).flatMap(new ImageSelectionMapper<>(viewModel, selectedAsset, input));

        PairSubjectConsumer pairSubjectConsumer = new PairSubjectConsumer<>(selectedAsset, indexSelected);
        StackTracePrinter stackTracePrinter = StackTracePrinter.instance;
        // Results go to PairSubjectConsumer along with both subjects. Errors are printed through
        // StackTracePrinter, wrapped in FunctionConsumer.
        Disposable subscription4 = triggerSelectImage.subscribe(pairSubjectConsumer, new FunctionConsumer(stackTracePrinter));
        i.o.c.h_2.b(subscription4, "input.triggerSelectImage\u2026tStackTrace\n            )");
        viewModel.getDisposables().add(subscription4);

        // ResultHandler mode 0 navigates back. Mode 1 checks the selection count and either opens
        // the collage preview or shows a toast.
        Disposable backSubscription = onBack.observeOn(mainScheduler).subscribe(new ResultHandler<>(0, this));
        i.o.c.h_2.b(backSubscription, "onBack.observeOn(mainThr\u2026ssed(null)\n\n            }");
        disposables.add(backSubscription);

        Disposable selectSubscription = onSelectImage.observeOn(mainScheduler).subscribe(new ResultHandler<>(1, this));
        i.o.c.h_2.b(selectSubscription, "onSelectImage.observeOn(\u2026          }\n            }");
        disposables.add(selectSubscription);

        // Worked case: with A and B picked, unpicking A emits [B] here, while indexSelected
        // carries only B's position because B's number changes. The loop finds A in the previous
        // list but not in the new one, and redraws A's cell.
        Disposable selectedAssetSubscription = selectedAsset.observeOn(mainScheduler).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                List selected = (List) value;
                GalleryFragment fragment = GalleryFragment.this;
                i.o.c.h_2.b(selected, "it");
                // A photo just unpicked is not among the changed positions: its cell is redrawn
                // here, without its number.
                AssetListAdapter adapter = GalleryFragment.getAdapter(fragment);
                for (AssetEntity asset : fragment.lstSelectedAsset) {
                    int position = adapter.getCurrentList().indexOf(asset);
                    if (!selected.contains(asset) && position >= 0) {
                        adapter.notifyItemChanged(position);
                    }
                }
                // ResultHandler reads this stored list for the count and the paths, and it serves
                // as the previous list for the next comparison.
                fragment.lstSelectedAsset = selected;
            }
        });
        i.o.c.h_2.b(selectedAssetSubscription, "selectedAsset.observeOn(\u2026dAsset = it\n            }");
        disposables.add(selectedAssetSubscription);

        // Each emitted position is redrawn so its cell shows the updated selection number.
        Disposable indexSubscription = indexSelected.observeOn(mainScheduler).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                Iterable lstIndex = (List) value;
                i.o.c.h_2.b(lstIndex, "it");
                for (Number number : (Iterable<Number>) lstIndex) {
                    int position = number.intValue();
                    GalleryFragment.getAdapter(GalleryFragment.this).notifyItemChanged(position);
                }
            }
        });
        i.o.c.h_2.b(indexSubscription, "indexSelected.observeOn(\u2026      }\n                }");
        disposables.add(indexSubscription);

        // Single selection opens the preview; multi selection toggles the item.
        final class ItemClickHandler extends Lambda<Unit> implements Function2<AssetEntity, Integer, Unit> {
            /**
             * Records the click time on the navigator first, then branches on mSelectCount. The
             * tapped position goes either into the preview bundle or into
             * triggerSelectImageSubject.
             */
            @Override
            public Unit invoke(AssetEntity asset, Integer position) {
                int index = position.intValue();
                GalleryFragment.this.getNavigator().setLastClickTime(SystemClock.elapsedRealtime());
                BaseViewModel clickViewModel = GalleryFragment.this.getViewModel();
                GalleryFragment fragment = GalleryFragment.this;
                int count = fragment.mSelectCount;
                BehaviorSubject<Integer> subject = fragment.triggerSelectImageSubject;
                if (subject == null) {
                    i.o.c.h_2.h("triggerSelectImageSubject");
                    throw null;
                }
                if (clickViewModel == null) {
                    throw null;
                }
                if (count == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", index);
                    ExtensionsKt.navigate(clickViewModel.getNavigator(), Screen.PhotoPreviewFragment, false, false, bundle, 6, null);
                } else {
                    // The index goes through ImageSelectionMapper, and nothing changes on screen
                    // until the mapped selection comes back.
                    subject.onNext(index);
                }
                return Unit.INSTANCE;
            }

            public ItemClickHandler() {
                super(2);
            }
        }
        ItemClickHandler itemClickHandler = new ItemClickHandler();
        // The adapter exists only from here on. getAdapter throws before this point, so the asset
        // observers must be registered afterwards.
        this.galleryAdapter = new AssetListAdapter(itemClickHandler);

        RecyclerView rcvAlbum = (RecyclerView) findViewCached(ViewIds.rcvAlbum);
        Context context = rcvAlbum.getContext();

        // Four columns match the position % 4 column rule in GridSpacingDecoration.
        rcvAlbum.setLayoutManager(new GridLayoutManager(context, 4));
        AssetListAdapter assetListAdapter = galleryAdapter;
        if (assetListAdapter == null) {
            i.o.c.h_2.h("galleryAdapter");
            throw null;
        }
        rcvAlbum.setAdapter(assetListAdapter);
        rcvAlbum.addItemDecoration(new GridSpacingDecoration(rcvAlbum));
        this.mIsViewCreated = true;
        // The check comes last so the adapter is in place when the granted branch starts observing
        // assets.
        checkStoragePermission();
    }

    @Override
    public void initViews() {
        Bundle bundle = this.getArguments();
        // Without arguments the defaults are one photo and theme 0. With arguments but no "count"
        // key, Bundle.getInt returns 0.
        this.mSelectCount = bundle != null ? bundle.getInt("count") : 1;
        this.mThemeId = bundle != null ? bundle.getInt("themeId") : 0;

        String fromScreen;
        // A missing or null "from_screen" falls back to "from_screen_gallery".
        if (bundle == null || (fromScreen = bundle.getString("from_screen")) == null) {
            fromScreen = "from_screen_gallery";
        }
        this.mFromScreen = fromScreen;
        ObservableBoolean collageMode = this.getViewModel().isCollageMode;
        boolean isCollage = i.o.c.h_2.a(this.mFromScreen, "from_screen_collage");
        // isCollageMode is an ObservableBoolean, so views bound to it follow this value.
        collageMode.set(isCollage);

        // A fresh subject is created each time initViews runs. setupListeners and the item click
        // handler both read this field.
        BehaviorSubject<Integer> selectImageSubject = BehaviorSubject.create();
        i.o.c.h_2.b(selectImageSubject, "BehaviorSubject.create()");
        this.triggerSelectImageSubject = selectImageSubject;
        // Starting with an empty list gives the first selectedAsset comparison a previous list to
        // walk.
        this.lstSelectedAsset = new ArrayList<>();
    }

    /**
     * Caches views by id on first lookup. With no root view it returns null without caching, so a
     * later call tries again.
     */
    public View findViewCached(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View viewHolder = (View) viewCache.get(resId);
        if (viewHolder == null) {
            View root = getView();
            if (root != null) {
                viewHolder = root.findViewById(resId);
                viewCache.put(resId, viewHolder);
            } else {
                viewHolder = null;
            }
        }
        return viewHolder;
    }

    public final int layoutId;
    public HashMap viewCache;

    public GalleryFragment() {
        layoutId = R.layout.fragment_gallery;
    }

    /**
     * Throws until setupListeners has created the adapter.
     */
    public static final AssetListAdapter getAdapter(GalleryFragment fragment) {
        AssetListAdapter adapter = fragment.galleryAdapter;
        if (adapter != null) {
            return adapter;
        }
        i.o.c.h_2.h("galleryAdapter");
        throw null;
    }

    @Override
    public void onDestroy() {
        // mIsViewCreated is set at the end of setupListeners and cleared here.
        this.mIsViewCreated = false;
        super.onDestroy();
    }

    /** Clearing the view cache is what this screen does on the base class's refreshData. */
    @Override
    public void refreshData() {
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public Class<GalleryViewModel> getViewModelClass() {
        return GalleryViewModel.class;
    }

    public int mSelectCount = 1;
    public int mThemeId;
    public String mFromScreen = "from_screen_gallery";
    public AssetListAdapter galleryAdapter;
    public boolean mIsViewCreated;
    public List<AssetEntity> lstSelectedAsset;
    public BehaviorSubject<Integer> triggerSelectImageSubject;

    /**
     * Used both to request the storage permission and to pick out its answer in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1000;
}
