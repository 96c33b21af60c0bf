package app.collage.edit;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.io.File;

/**
 * Passes each received File on to the fourth constructor argument through e.
 */
public final class FileConsumer<T> implements Consumer {
    public FileConsumer(CollageModel model, PublishSubject b1, PublishSubject b2, PublishSubject b3, PublishSubject b4) {
        fileSubject = b4;
    }
    @Override
    public void accept(Object obj) {
        File file = (File) obj;
        fileSubject.onNext(file);
    }
    public final PublishSubject fileSubject;
}
