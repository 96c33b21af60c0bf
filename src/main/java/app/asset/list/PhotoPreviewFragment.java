package app.asset.list;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import app.imageapp.databinding.ViewIds;
import app.asset.AssetEntity;
import app.base.BaseFragment;
import app.databinding.PreviewBaseBinding;
import app.asset.list.adapter.PhotoPagerAdapter;
import app.asset.list.source.AssetPositionalDataSourceFactory;

import i.o.c.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Pages through assets in a ViewPager that starts at the "position" argument, with edit, share and
 * back buttons.
 */
public final class PhotoPreviewFragment extends BaseFragment<AssetListViewModel, PreviewBaseBinding> {
    public PhotoPagerAdapter previewAdapter;
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void initViews() {
        previewAdapter = new PhotoPagerAdapter();
        AssetListViewModel viewModel = (AssetListViewModel) getViewModel();
        Bundle arguments = i_3;
        // If there are no arguments, or no "position" key, the pager starts at page 0.
        viewModel.page = arguments != null ? arguments.getInt("position") : 0;
    }

    @Override
    public void refreshData() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void setupListeners() {
        AssetListViewModel viewModel = (AssetListViewModel) getViewModel();
        viewModel.sourceFactory = new AssetPositionalDataSourceFactory(viewModel.getDataManager());
        g.v.i_2.d config = new g.v.i_2.d(-1, -1, false, -3, Integer.MAX_VALUE);
        h_2.b(config, "PagedList.Config.Builder\u2026aceholders(false).build()");
        AssetPositionalDataSourceFactory sourceFactory = viewModel.sourceFactory;
        if (sourceFactory == null) {
            h_2.h("sourceFactory");
            throw null;
        }
        Executor mainExecutor = g.c.a.a.a.e;
        Executor backgroundExecutor = g.c.a.a.a.d;
        LiveData liveData = new g.v.f_2(mainExecutor, null, sourceFactory, config, backgroundExecutor,
                mainExecutor).b;
        h_2.b(liveData, "LivePagedListBuilder(sou\u2026eFactory, config).build()");
        viewModel.assetEntityList = liveData;
        LiveData pagedList = ((AssetListViewModel) getViewModel()).assetEntityList;
        if (pagedList == null) {
            h_2.h("assetEntityList");
            throw null;
        }
        pagedList.e(this, new g.s.p() {
            @Override
            public void a(Object obj) {
                g.v.i_2 pagedList = (g.v.i_2) obj;
                PhotoPreviewFragment photoPreviewFragment = PhotoPreviewFragment.this;
                ViewPager viewPager = (ViewPager) photoPreviewFragment.getCachedView(ViewIds.viewPager);
                h_2.b(viewPager, "viewPager");
                h_2.b(pagedList, "it");
                int position = PhotoPreviewFragment.viewModelOf(PhotoPreviewFragment.this).page;
                PhotoPagerAdapter previewAdapter = photoPreviewFragment.previewAdapter;
                if (previewAdapter == null) {
                    h_2.h("previewAdapter");
                    throw null;
                }
                photoPreviewFragment.previewAdapter = previewAdapter;
                // The adapter's observer is detached from the previous list before it is attached
                // to the new one, so the old list stops notifying it.
                g.v.i_2<AssetEntity> previousList = previewAdapter.photos;
                if (previousList != null) {
                    previousList.y(previewAdapter.observer);
                }
                previewAdapter.photos = pagedList;
                pagedList.e(null, previewAdapter.observer);
                previewAdapter.f();
                viewPager.setAdapter(previewAdapter);
                // Each emission jumps to viewModel.page as it stands at that moment.
                viewPager.setCurrentItem(position);
                PageChangeListener pageChangeListener = new PageChangeListener(photoPreviewFragment, pagedList, position, viewPager);
                // U can be null until the first listener is added.
                if (viewPager.U == null) {
                    viewPager.U = new ArrayList();
                }
                viewPager.U.add(pageChangeListener);
            }
        });
        LinearLayout layoutEdit = (LinearLayout) getCachedView(ViewIds.layoutEdit);
        h_2.b(layoutEdit, "layoutEdit");
        // Edit clicks use a 500 ms window in p. Share and back use 1000 ms.
        h.a.b triggerEdit = new c.g.a.a.a(layoutEdit).p(500, TimeUnit.MILLISECONDS);
        h_2.b(triggerEdit, "layoutEdit.clicks().thro\u20260, TimeUnit.MILLISECONDS)");
        LinearLayout layoutShare = (LinearLayout) getCachedView(ViewIds.layoutShare);
        h_2.b(layoutShare, "layoutShare");
        h.a.b triggerShare = new c.g.a.a.a(layoutShare).p(1000, TimeUnit.MILLISECONDS);
        h_2.b(triggerShare, "layoutShare.clicks().thr\u20260, TimeUnit.MILLISECONDS)");
        LinearLayout layoutBack = (LinearLayout) getCachedView(ViewIds.layoutBack);
        h_2.b(layoutBack, "layoutBack");
        h.a.b triggerBack = new c.g.a.a.a(layoutBack).p(1000, TimeUnit.MILLISECONDS);
        h_2.b(triggerBack, "layoutBack.clicks().thro\u20260, TimeUnit.MILLISECONDS)");
        viewModel = (AssetListViewModel) getViewModel();
        if (viewModel == null) {
            throw null;
        }
        // Clicks are forwarded into these three, and separate subscriptions below react to them on
        // mainScheduler.
        h.a.p.b onEdit = new h.a.p.b();
        h_2.b(onEdit, "PublishSubject.create<Unit>()");
        h.a.p.b onShare = new h.a.p.b();
        h_2.b(onShare, "PublishSubject.create<Unit>()");
        h.a.p.b onBack = new h.a.p.b();
        h_2.b(onBack, "PublishSubject.create<Unit>()");
        h.a.i.b editForwarder = triggerEdit.m(new FirstSignalConsumer(viewModel, onEdit, onShare, onBack), h.a.l.b.a.d, h.a.l.b.a.b, h.a.l.b.a.c);
        h_2.b(editForwarder, "triggerEdit.subscribe { onEdit.onNext(Unit) }");
        // Forwarder subscriptions go to the view model's disposables. The reacting subscriptions
        // go to the fragment's own disposables.
        viewModel.getDisposables().c(editForwarder);
        h.a.i.b shareForwarder = triggerShare.m(new SecondSignalConsumer(viewModel, onEdit, onShare, onBack), h.a.l.b.a.d, h.a.l.b.a.b, h.a.l.b.a.c);
        h_2.b(shareForwarder, "triggerShare.subscribe { onShare.onNext(Unit) }");
        viewModel.getDisposables().c(shareForwarder);
        h.a.i.b backForwarder = triggerBack.m(new ThirdSignalConsumer(viewModel, onEdit, onShare, onBack), h.a.l.b.a.d, h.a.l.b.a.b, h.a.l.b.a.c);
        h_2.b(backForwarder, "triggerBack.subscribe { onBack.onNext(Unit) }");
        viewModel.getDisposables().c(backForwarder);
        // PreviewAction 0 opens the editor, 1 shares and 2 goes back.
        h.a.i.b editSubscription = onEdit.l(mainScheduler).m(new PreviewAction(0, this), h.a.l.b.a.d, h.a.l.b.a.b, h.a.l.b.a.c);
        h_2.b(editSubscription, "onEdit.observeOn(mainThr\u2026e = bundle)\n            }");
        disposables.c(editSubscription);
        h.a.b shareObservable = onShare.l(mainScheduler);
        PreviewAction shareAction = new PreviewAction(1, this);
        PrintStackTraceFunction printStackTraceFunction = PrintStackTraceFunction.INSTANCE;
        // Only share passes its own error handler, which prints the stack trace. Edit and back use
        // h.a.l.b.a.d.
        h.a.i.b shareSubscription = shareObservable.m(shareAction, new FunctionConsumer2(printStackTraceFunction), h.a.l.b.a.b, h.a.l.b.a.c);
        h_2.b(shareSubscription, "onShare.observeOn(mainThr\u2026rowable::printStackTrace)");
        disposables.c(shareSubscription);
        h.a.i.b backSubscription = onBack.l(mainScheduler).m(new PreviewAction(2, this), h.a.l.b.a.d, h.a.l.b.a.b, h.a.l.b.a.c);
        h_2.b(backSubscription, "onBack.observeOn(mainThr\u2026be { viewModel.onBack() }");
        disposables.c(backSubscription);
    }

    public PhotoPreviewFragment() {
        layoutId = jp.tasteofjapan.R.layout.fragment_photo_preview;
    }

    /**
     * A static accessor used by the observer above and by PreviewAction.
     */
    public static final AssetListViewModel viewModelOf(PhotoPreviewFragment fragment) {
        return fragment.getViewModel();
    }

    @Override
    public Class<AssetListViewModel> getViewModelClass() {
        return AssetListViewModel.class;
    }

    public final int layoutId;


    // Finds a view of the fragment's layout by id, caching the result.
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        // A null lookup result is stored too, but the next call still treats it as a miss and
        // looks it up again.
        if (view == null) {
            View rootView = I;
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void I() {
        super.I();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
