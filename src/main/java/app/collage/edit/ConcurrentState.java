package app.collage.edit;

import app.base.BaseViewModel;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A view model with no fields of its own beyond those of BaseViewModel.
 */
public final class ConcurrentState extends BaseViewModel {

    public ConcurrentState() {
        ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
        readWriteLock.readLock();
        readWriteLock.writeLock();
        new AtomicReference<>(h.a.p.a.l);
        new AtomicReference<>();
        new AtomicReference<>();
    }

}
