package app.asset.list;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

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

import g.y.t;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.tasteofjapan.R;

/**
 * Gallery screen that asks for storage permission, loads the device's assets into a four-column
 * grid and collects a selection of up to mSelectCount items.
 */
public final class GalleryFragment extends BaseFragment<GalleryViewModel, AlbumBaseBinding> {
    public ImageAppDialogFragment permissionDialog;

    public boolean returnedFromSettings;

    /**
     * Has three outcomes: load the assets now, show the settings dialog if the permission is
     * marked blocked, or ask for the permission again.
     */
    public final void checkStoragePermission() {
        // A result of 0 loads at once. The observer is attached after loadAssets because that call
        // builds the LiveData that getAssetList returns.
        if (g.j.e.a.a(Y(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            ((GalleryViewModel) getViewModel()).loadAssets();
            ((GalleryViewModel) getViewModel()).getAssetList().e(this, new g.s.p() {
                @Override
                public void a(Object value) {
                    g.v.i_2 assets = (g.v.i_2) value;
                    GalleryFragment.getAdapter(GalleryFragment.this).h(assets);
                }
            });
        } else if (getDataManager().isStoragePermissionBlocked()) {
            // The dialog is built once and kept, so later checks reuse the same instance and its
            // buttons.
            if (permissionDialog == null) {
                permissionDialog = new ImageAppDialogFragment(false, false, 3);
                ImageAppDialogFragment.setMessage(permissionDialog, R.string.setting_permissions_read_storage, null, 2);
                permissionDialog.setRightButton(R.string.settings, R.color.textColorBlue, new OpenSettingsAction(this));
                permissionDialog.setLeftButton(R.string.txt_cancel, R.color.black, new DismissAction(this));
            }
            Boolean dialogAdded = permissionDialog != null ? permissionDialog.y() : null;
            if (dialogAdded == null) {
                i.o.c.h_2.f();
                throw null;
            }
            // The dialog is shown only while dialogAdded is false, so repeated checks do not stack
            // copies.
            if (!dialogAdded) {
                ImageAppDialogFragment realPermissionDialog = permissionDialog;
                if (realPermissionDialog != null) {
                    g.p.d.r fragmentManager = m();
                    i.o.c.h_2.b(fragmentManager, "childFragmentManager");
                    ImageAppDialogFragment.showDialog(realPermissionDialog, fragmentManager, null, 2);
                }
            }
        } else {
            String permission = "android.permission.WRITE_EXTERNAL_STORAGE";

            // The answer comes back through M with REQUEST_STORAGE_PERMISSION, which is 1000.
            W(new String[]{permission}, REQUEST_STORAGE_PERMISSION);
        }
    }

    @Override
    public void I() {
        super.I();
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Handles the answer to the storage request. Other request codes are ignored.
     */
    @Override
    public void M(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null) {
            i.o.c.h_2.g("permissions");
            throw null;
        }

        if (grantResults == null) {
            i.o.c.h_2.g("grantResults");
            throw null;
        }

        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // An empty grantResults array counts as a denial.
            if (grantResults.length == 0 || grantResults[0] != 0) {
                // The user chose not to be asked again, so later requests go through the settings dialog.
                if (!g.j.d.a.n(X(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    getDataManager().setStoragePermissionBlocked(true);
                }
                // This is set on every denial, so the next N call runs checkStoragePermission
                // again.
                returnedFromSettings = true;
            } else {
                ((GalleryViewModel) getViewModel()).loadAssets();

                ((GalleryViewModel) getViewModel()).getAssetList().e(this, new g.s.p() {
                    @Override
                    public void a(Object value) {
                        g.v.i_2 assets = (g.v.i_2) value;
                        GalleryFragment.getAdapter(GalleryFragment.this).h(assets);
                    }
                });
            }
        }
    }

    @Override
    public void N() {
        super.N();
        // The flag is cleared after the check, so one return triggers only one re-check.
        if (returnedFromSettings) {
            checkStoragePermission();
            returnedFromSettings = false;
        }
    }

    @Override
    public void setupListeners() {
        TextView btnBack = (TextView) findViewCached(ViewIds.btnBack);
        i.o.c.h_2.b(btnBack, "btnBack");

        // All three buttons use the same 1000 ms window, which limits how fast repeated taps get
        // through.
        h.a.b<i.i_2> triggerBack = new c.g.a.a.a(btnBack).p(1000L, TimeUnit.MILLISECONDS);
        i.o.c.h_2.b(triggerBack, "btnBack.clicks().throttl\u20260, TimeUnit.MILLISECONDS)");

        TextView btnSelect = (TextView) findViewCached(ViewIds.btnSelect);
        i.o.c.h_2.b(btnSelect, "btnSelect");

        h.a.b<i.i_2> triggerSelect = new c.g.a.a.a(btnSelect).p(1000L, TimeUnit.MILLISECONDS);
        i.o.c.h_2.b(triggerSelect, "btnSelect.clicks().throt\u20260, TimeUnit.MILLISECONDS)");

        ImageButton btnCamera = (ImageButton) findViewCached(ViewIds.btnCamera);
        i.o.c.h_2.b(btnCamera, "btnCamera");

        h.a.b<i.i_2> triggerOpenCamera = new c.g.a.a.a(btnCamera).p(1000L, TimeUnit.MILLISECONDS);
        i.o.c.h_2.b(triggerOpenCamera, "btnCamera.clicks().throt\u20260, TimeUnit.MILLISECONDS)");

        // This subject is created in initViews, so setupListeners throws if it runs before
        // initViews.
        h.a.p.a<Integer> selectImageSubject = this.triggerSelectImageSubject;

        if (selectImageSubject == null) {
            i.o.c.h_2.h("triggerSelectImageSubject");
            throw null;
        }
        int selectCount = this.mSelectCount;
        GalleryViewModel.Input input = new GalleryViewModel.Input(triggerBack, triggerSelect, triggerOpenCamera, selectImageSubject, selectCount);
        GalleryViewModel viewModel = (GalleryViewModel) getViewModel();

        if (viewModel == null) {
            throw null;
        }
        h.a.p.b onBack = new h.a.p.b<>();
        i.o.c.h_2.b(onBack, "PublishSubject.create<Unit>()");

        h.a.p.b onSelectImage = new h.a.p.b<>();
        i.o.c.h_2.b(onSelectImage, "PublishSubject.create<Unit>()");

        h.a.p.a selectedAsset = new h.a.p.a<>();
        i.o.c.h_2.b(selectedAsset, "BehaviorSubject.create()");

        h.a.p.a indexSelected = new h.a.p.a<>();
        i.o.c.h_2.b(indexSelected, "BehaviorSubject.create()");

        // Input-side subscriptions are owned by the view model's disposables. Handlers that touch
        // the fragment run on mainScheduler and are held in the fragment's compositeDisposable.
        h.a.i.b subscription = input.triggerBack.m(new TriggerBackConsumer<>(viewModel, onBack, onSelectImage), h.a.l.b.a.d, h.a.l.b.a.b, h.a.l.b.a.c);
        i.o.c.h_2.b(subscription, "triggerBack.subscribe { onBack.onNext(Unit) }");
        viewModel.getDisposables().c(subscription);

        h.a.i.b subscription2 = input.triggerSelect.m(new TriggerSelectConsumer<>(viewModel, onBack, onSelectImage), h.a.l.b.a.d, h.a.l.b.a.b, h.a.l.b.a.c);
        i.o.c.h_2.b(subscription2, "triggerSelect.subscribe \u2026electImage.onNext(Unit) }");
        viewModel.getDisposables().c(subscription2);

        h.a.i.b subscription3 = input.triggerOpenCamera.m(new OpenCameraConsumer<>(viewModel, onBack, onSelectImage), h.a.l.b.a.d, h.a.l.b.a.b, h.a.l.b.a.c);
        i.o.c.h_2.b(subscription3, "triggerOpenCamera.subscr\u2026raFragment)\n            }");
        viewModel.getDisposables().c(subscription3);

        // Grid taps arrive here as adapter positions. Each one is mapped by ImageSelectionMapper,
        // and the result goes to PairSubjectConsumer together with selectedAsset and
        // indexSelected.
        h.a.b triggerSelectImage = input.triggerSelectImage.l(viewModel.getDispatcher()).j(new ImageSelectionMapper<>(viewModel, selectedAsset, input));

        PairSubjectConsumer pairSubjectConsumer = new PairSubjectConsumer<>(selectedAsset, indexSelected);
        StackTracePrinter stackTracePrinter = StackTracePrinter.instance;
        // Errors on this stream go to FunctionConsumer wrapping StackTracePrinter.
        h.a.i.b subscription4 = triggerSelectImage.m(pairSubjectConsumer, new FunctionConsumer(stackTracePrinter), h.a.l.b.a.b, h.a.l.b.a.c);
        i.o.c.h_2.b(subscription4, "input.triggerSelectImage\u2026tStackTrace\n            )");
        viewModel.getDisposables().c(subscription4);

        // ResultHandler mode 0 navigates back. Mode 1 continues with the current selection.
        h.a.i.b backSubscription = onBack.l(mainScheduler).m(new ResultHandler<>(0, this), h.a.l.b.a.d, h.a.l.b.a.b, h.a.l.b.a.c);
        i.o.c.h_2.b(backSubscription, "onBack.observeOn(mainThr\u2026ssed(null)\n\n            }");
        compositeDisposable.c(backSubscription);

        h.a.i.b selectSubscription = onSelectImage.l(mainScheduler).m(new ResultHandler<>(1, this), h.a.l.b.a.d, h.a.l.b.a.b, h.a.l.b.a.c);
        i.o.c.h_2.b(selectSubscription, "onSelectImage.observeOn(\u2026          }\n            }");
        compositeDisposable.c(selectSubscription);

        h.a.i.b selectedAssetSubscription = selectedAsset.l(mainScheduler).m(new h.a.k.b() {
            @Override
            public void a(Object value) {
                List selected = (List) value;
                GalleryFragment fragment = GalleryFragment.this;
                i.o.c.h_2.b(selected, "it");
                // This keeps the latest selection, which ResultHandler reads when Select is
                // tapped.
                fragment.lstSelectedAsset = selected;
            }
        }, h.a.l.b.a.d, h.a.l.b.a.b, h.a.l.b.a.c);
        i.o.c.h_2.b(selectedAssetSubscription, "selectedAsset.observeOn(\u2026dAsset = it\n            }");
        compositeDisposable.c(selectedAssetSubscription);

        h.a.i.b indexSubscription = indexSelected.l(mainScheduler).m(new h.a.k.b() {
            @Override
            public void a(Object value) {
                Iterable lstIndex = (List) value;
                i.o.c.h_2.b(lstIndex, "it");
                // Only the positions whose selection number changed are listed, so the rest of the
                // grid is left untouched.
                for (Number number : (Iterable<Number>) lstIndex) {
                    int position = number.intValue();
                    GalleryFragment.getAdapter(GalleryFragment.this).d(position);
                }
            }
        }, h.a.l.b.a.d, h.a.l.b.a.b, h.a.l.b.a.c);
        i.o.c.h_2.b(indexSubscription, "indexSelected.observeOn(\u2026      }\n                }");
        compositeDisposable.c(indexSubscription);

        // Single selection opens the preview; multi selection toggles the item.
        final class ItemClickHandler extends i.o.c.i_2 implements i.o.b.p<AssetEntity, Integer, i.i_2> {
            @Override
            public i.i_2 a(AssetEntity asset, Integer position) {
                int index = position.intValue();
                // The click time is recorded before either branch runs.
                GalleryFragment.this.getNavigator().setLastClickTime(SystemClock.elapsedRealtime());
                BaseViewModel clickViewModel = GalleryFragment.this.getViewModel();
                GalleryFragment fragment = GalleryFragment.this;
                int count = fragment.mSelectCount;
                h.a.p.a<Integer> subject = fragment.triggerSelectImageSubject;
                if (subject == null) {
                    i.o.c.h_2.h("triggerSelectImageSubject");
                    throw null;
                }
                if (clickViewModel == null) {
                    throw null;
                }
                if (count == 1) {
                    Bundle bundle = new Bundle();
                    // This is the item's index in the paged list, not its selection number.
                    bundle.putInt("position", index);
                    t.M0(clickViewModel.getNavigator(), Screen.PhotoPreviewFragment, false, false, bundle, 6, null);
                } else {
                    subject.e(index);
                }
                return i.i_2.a;
            }

            public ItemClickHandler() {
                super(2);
            }
        }
        ItemClickHandler itemClickHandler = new ItemClickHandler();
        this.galleryAdapter = new AssetListAdapter(itemClickHandler);

        RecyclerView rcvAlbum = (RecyclerView) findViewCached(ViewIds.rcvAlbum);
        Context context = rcvAlbum.getContext();

        // The four columns must match position % 4 in GridSpacingDecoration.
        rcvAlbum.setLayoutManager(new GridLayoutManager(context, 4));
        AssetListAdapter assetListAdapter = galleryAdapter;
        if (assetListAdapter == null) {
            i.o.c.h_2.h("galleryAdapter");
            throw null;
        }
        rcvAlbum.setAdapter(assetListAdapter);
        rcvAlbum.g(new GridSpacingDecoration(rcvAlbum));
        this.mIsViewCreated = true;
        // This must run after the adapter is set. Loaded assets go straight to getAdapter, which
        // throws while galleryAdapter is null.
        checkStoragePermission();
    }

    @Override
    public void initViews() {
        Bundle bundle = this.i_3;
        // Without arguments the screen defaults to a single selection, themeId 0 and the gallery
        // origin.
        this.mSelectCount = bundle != null ? bundle.getInt("count") : 1;
        this.mThemeId = bundle != null ? bundle.getInt("themeId") : 0;

        String fromScreen;
        if (bundle == null || (fromScreen = bundle.getString("from_screen")) == null) {
            fromScreen = "from_screen_gallery";
        }
        this.mFromScreen = fromScreen;
        g.m.i_2 collageMode = ((GalleryViewModel) this.getViewModel()).isCollageMode;
        boolean isCollage = i.o.c.h_2.a(this.mFromScreen, "from_screen_collage");
        // The flag is written and d() called only when the value actually changes.
        if (isCollage != collageMode.e) {
            collageMode.e = isCollage;
            collageMode.d();
        }

        // Each initViews call starts with a fresh subject and an empty selection.
        h.a.p.a<Integer> selectImageSubject = new h.a.p.a<>();
        i.o.c.h_2.b(selectImageSubject, "BehaviorSubject.create()");
        this.triggerSelectImageSubject = selectImageSubject;
        this.lstSelectedAsset = new ArrayList<>();
    }

    public View findViewCached(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View viewHolder = (View) viewCache.get(resId);
        if (viewHolder == null) {
            View root = I;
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
    public void H() {
        // The flag is cleared before super.H() runs.
        this.mIsViewCreated = false;
        super.H();
    }

    @Override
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
    public h.a.p.a<Integer> triggerSelectImageSubject;

    private static final int REQUEST_STORAGE_PERMISSION = 1000;
}
