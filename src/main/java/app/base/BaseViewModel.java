package app.base;

import androidx.lifecycle.ViewModel;

import app.core.ProgressData;
import app.repository.AppRepository;

import kotlin.Lazy;

public abstract class BaseViewModel extends ViewModel {

    public Navigator navigator;
    public AppRepository dataManager;

    /**
     * schedulerLazy holds the kind-1 value; getDispatcher reads disposableLazy, which holds the
     * kind-0 value.
     */
    public final Lazy<h.a.e> schedulerLazy = new i.e<>(SchedulerProvider.androidProvider,null,2);
    public final Lazy<h.a.e> disposableLazy = new i.e<>(SchedulerProvider.defaultProvider,null,2);
    public final Lazy<h.a.i.a> dispatcherLazy = new i.e<>(DisposableProvider.instance,null,2);
    /**
     * Created on first access, so dataManager must be injected by ViewModelProviderFactory before
     * this is first read.
     */
    public final Lazy<ProgressData> dataProviderLazy = new i.e<>(() -> new ProgressData(getDataManager()), null, 2);

    public final h.a.e getDispatcher() {
        return disposableLazy.getValue();
    }

    /**
     *  Holds the subscriptions that are released when this ViewModel is cleared
     * */
    public final h.a.i.a getDisposables() {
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
        getDisposables().d();
    }

    /**
     * Add to [getDisposables]
     */
    public final void addDisposable(h.a.i.b disposable) {
        getDisposables().c(disposable);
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
