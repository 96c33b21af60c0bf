/*
 * A single repository object that forwards each call to one of three parts built in its
 * constructor: the remote message source, the SharedPreferences store and the MediaStore image
 * source. It also exposes RxJava's io scheduler for background work and Android's main-thread
 * scheduler for results. PrefsStore's default methods, such as isCameraPermissionDenied, reach the
 * same stored flags through these forwarders.
 */
package app.repository;

import android.content.Context;

import app.asset.AssetEntity;
import app.media.MediaSource;
import app.media.MediaStoreSource;
import app.prefs.PrefsStore;
import app.prefs.SharedPrefsStore;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class AppRepositoryImpl implements AppRepository,
        MediaSource, PrefsStore {

    public final Scheduler ioScheduler;
    public final Scheduler mainScheduler;
    public final MessageSource messageSourceImpl;
    public final MediaSource mediaSource;
    public final PrefsStore prefs;


    @Override
    public boolean isRepeatRequestLocation() {
        // Preference calls go straight to prefs; this class keeps no copy of any flag.
        return prefs.isRepeatRequestLocation();
    }

    @Override
    public boolean isNeverAskAgainStorage() {
        return prefs.isNeverAskAgainStorage();
    }

    @Override
    public Observable<String> getMessage() {
        // Returns the observable that MessageRemoteSource builds anew for this call.
        return messageSourceImpl.getMessage();
    }

    @Override
    public void setRepeatRequestLocation(boolean val) {
        prefs.setRepeatRequestLocation(val);
    }

    @Override
    public String getMessageHome() {
        return prefs.getMessageHome();
    }

    @Override
    public void setFirstRequestLocation(boolean val) {
        prefs.setFirstRequestLocation(val);
    }

    @Override
    public void setMessageHome(String val) {
        prefs.setMessageHome(val);
    }

    @Override
    public void setNeverAskAgainCamera(boolean val) {
        prefs.setNeverAskAgainCamera(val);
    }

    @Override
    public boolean isNeverAskAgainCamera() {
        return prefs.isNeverAskAgainCamera();
    }

    public AppRepositoryImpl(Context context) {
        // Both schedulers are fetched once and reused for the object's lifetime.
        ioScheduler = Schedulers.io();
        mainScheduler = AndroidSchedulers.mainThread();

        // builds a lock-guarded holder with default value false; the result is not kept
        Boolean defaultValue = Boolean.FALSE;
        BehaviorSubject.createDefault(defaultValue);

        // The three delegates are created here and cannot be replaced, because the fields are
        // final.
        messageSourceImpl = new MessageRemoteSource();
        prefs = new SharedPrefsStore(context);
        mediaSource = new MediaStoreSource(context);
    }

    @Override
    public Scheduler getIoScheduler() {
        return ioScheduler;
    }

    @Override
    public Scheduler getMainScheduler() {
        return mainScheduler;
    }

    @Override
    public List<AssetEntity> loadImages(int page, int size, long timeStamp) {
        // The paging arguments pass unchanged to MediaStoreSource.
        return mediaSource.loadImages(page, size, timeStamp);
    }

    @Override
    public void setNeverAskAgainStorage(boolean val) {
        prefs.setNeverAskAgainStorage(val);
    }


}
