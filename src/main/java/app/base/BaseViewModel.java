package app.base;

import androidx.lifecycle.ViewModel;

import app.core.ProgressData;
import app.repository.AppRepository;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BaseViewModel extends ViewModel {

    public Navigator navigator;
    public AppRepository dataManager;

    /**
     * schedulerLazy holds the kind-1 value; getDispatcher reads disposableLazy, which holds the
     * kind-0 value.
     */
    public final Lazy<Scheduler> schedulerLazy = LazyKt.lazy(SchedulerProvider.androidProvider);
    public final Lazy<Scheduler> disposableLazy = LazyKt.lazy(SchedulerProvider.defaultProvider);
    public final Lazy<CompositeDisposable> dispatcherLazy = LazyKt.lazy(DisposableProvider.instance);
    /**
     * Created on first access, so dataManager must be injected by ViewModelProviderFactory before
     * this is first read.
     */
    public final Lazy<ProgressData> dataProviderLazy = LazyKt.lazy(() -> new ProgressData(getDataManager()));

    public final Scheduler getDispatcher() {
        return disposableLazy.getValue();
    }

    /**
     *  Holds the subscriptions that are released when this ViewModel is cleared
     * */
    public final CompositeDisposable getDisposables() {
        return dispatcherLazy.getValue();
    }

    /**
     * This method will be called when this ViewModel is no longer used and will be destroyed.
     * <p>
     * It is useful when ViewModel observes some data and you need to clear this subscription to
     * prevent a leak of this ViewModel.
     */
    @Override
    public void onCleared() {
        // Only subscriptions passed to addDisposable are released here.
        getDisposables().dispose();
    }

    /**
     * Add to [getDisposables]
     */
    public final void addDisposable(Disposable disposable) {
        getDisposables().add(disposable);
    }

    /**
     * Using it in child
     */
    public final Navigator getNavigator() {
        return navigator;
    }

    public final AppRepository getDataManager() {
        return dataManager;
    }

}
