package app.asset.list;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.viewpager.widget.ViewPager;

import app.imageapp.databinding.ViewIds;
import app.asset.AssetEntity;
import app.base.BaseFragment;
import app.databinding.PreviewBaseBinding;
import app.asset.list.adapter.PhotoPagerAdapter;
import app.asset.list.source.AssetPositionalDataSourceFactory;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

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
        Bundle arguments = getArguments();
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
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(60).setEnablePlaceholders(false).build();
        h_2.b(config, "PagedList.Config.Builder\u2026aceholders(false).build()");
        AssetPositionalDataSourceFactory sourceFactory = viewModel.sourceFactory;
        if (sourceFactory == null) {
            h_2.h("sourceFactory");
            throw null;
        }
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        LiveData liveData = new LivePagedListBuilder<>(sourceFactory, config).setFetchExecutor(ioExecutor).build();
        h_2.b(liveData, "LivePagedListBuilder(sou\u2026eFactory, config).build()");
        viewModel.assetEntityList = liveData;
        LiveData pagedList = ((AssetListViewModel) getViewModel()).assetEntityList;
        if (pagedList == null) {
            h_2.h("assetEntityList");
            throw null;
        }
        pagedList.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                PagedList pagedList = (PagedList) obj;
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
                PagedList<AssetEntity> previousList = previewAdapter.photos;
                if (previousList != null) {
                    previousList.removeWeakCallback(previewAdapter.observer);
                }
                previewAdapter.photos = pagedList;
                pagedList.addWeakCallback(null, previewAdapter.observer);
                previewAdapter.notifyDataSetChanged();
                viewPager.setAdapter(previewAdapter);
                // Each emission jumps to viewModel.page as it stands at that moment.
                viewPager.setCurrentItem(position);
                PageChangeListener pageChangeListener = new PageChangeListener(photoPreviewFragment, pagedList, position, viewPager);
                // U can be null until the first listener is added.
                // The listener of an earlier emission is replaced, so only one remembers the page.
                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(pageChangeListener);
            }
        });
        LinearLayout layoutEdit = (LinearLayout) getCachedView(ViewIds.layoutEdit);
        h_2.b(layoutEdit, "layoutEdit");
        // Edit clicks use a 500 ms window in p. Share and back use 1000 ms.
        Observable triggerEdit = RxView.clicks(layoutEdit).throttleFirst(500, TimeUnit.MILLISECONDS);
        h_2.b(triggerEdit, "layoutEdit.clicks().thro\u20260, TimeUnit.MILLISECONDS)");
        LinearLayout layoutShare = (LinearLayout) getCachedView(ViewIds.layoutShare);
        h_2.b(layoutShare, "layoutShare");
        Observable triggerShare = RxView.clicks(layoutShare).throttleFirst(1000, TimeUnit.MILLISECONDS);
        h_2.b(triggerShare, "layoutShare.clicks().thr\u20260, TimeUnit.MILLISECONDS)");
        LinearLayout layoutBack = (LinearLayout) getCachedView(ViewIds.layoutBack);
        h_2.b(layoutBack, "layoutBack");
        Observable triggerBack = RxView.clicks(layoutBack).throttleFirst(1000, TimeUnit.MILLISECONDS);
        h_2.b(triggerBack, "layoutBack.clicks().thro\u20260, TimeUnit.MILLISECONDS)");
        viewModel = (AssetListViewModel) getViewModel();
        if (viewModel == null) {
            throw null;
        }
        // Clicks are forwarded into these three, and separate subscriptions below react to them on
        // mainScheduler.
        PublishSubject onEdit = PublishSubject.create();
        h_2.b(onEdit, "PublishSubject.create<Unit>()");
        PublishSubject onShare = PublishSubject.create();
        h_2.b(onShare, "PublishSubject.create<Unit>()");
        PublishSubject onBack = PublishSubject.create();
        h_2.b(onBack, "PublishSubject.create<Unit>()");
        Disposable editForwarder = triggerEdit.subscribe(new FirstSignalConsumer(viewModel, onEdit, onShare, onBack));
        h_2.b(editForwarder, "triggerEdit.subscribe { onEdit.onNext(Unit) }");
        // Forwarder subscriptions go to the view model's disposables. The reacting subscriptions
        // go to the fragment's own disposables.
        viewModel.getDisposables().add(editForwarder);
        Disposable shareForwarder = triggerShare.subscribe(new SecondSignalConsumer(viewModel, onEdit, onShare, onBack));
        h_2.b(shareForwarder, "triggerShare.subscribe { onShare.onNext(Unit) }");
        viewModel.getDisposables().add(shareForwarder);
        Disposable backForwarder = triggerBack.subscribe(new ThirdSignalConsumer(viewModel, onEdit, onShare, onBack));
        h_2.b(backForwarder, "triggerBack.subscribe { onBack.onNext(Unit) }");
        viewModel.getDisposables().add(backForwarder);
        // PreviewAction 0 opens the editor, 1 shares and 2 goes back.
        Disposable editSubscription = onEdit.observeOn(mainScheduler).subscribe(new PreviewAction(0, this));
        h_2.b(editSubscription, "onEdit.observeOn(mainThr\u2026e = bundle)\n            }");
        disposables.add(editSubscription);
        Observable shareObservable = onShare.observeOn(mainScheduler);
        PreviewAction shareAction = new PreviewAction(1, this);
        PrintStackTraceFunction printStackTraceFunction = PrintStackTraceFunction.INSTANCE;
        // Only share passes its own error handler, which prints the stack trace. Edit and back use
        // RxJava's default error handler.
        Disposable shareSubscription = shareObservable.subscribe(shareAction, new FunctionConsumer(printStackTraceFunction));
        h_2.b(shareSubscription, "onShare.observeOn(mainThr\u2026rowable::printStackTrace)");
        disposables.add(shareSubscription);
        Disposable backSubscription = onBack.observeOn(mainScheduler).subscribe(new PreviewAction(2, this));
        h_2.b(backSubscription, "onBack.observeOn(mainThr\u2026be { viewModel.onBack() }");
        disposables.add(backSubscription);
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
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
