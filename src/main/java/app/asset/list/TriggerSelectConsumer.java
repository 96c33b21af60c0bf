/*
 * Forwards each throttled Select click as Unit into the onSelectImage subject, where ResultHandler
 * mode 1 checks the count on the main thread. The other constructor arguments are not kept.
 */
package app.asset.list;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class TriggerSelectConsumer<T> implements Consumer {

    public TriggerSelectConsumer(GalleryViewModel viewModel, PublishSubject onBack, PublishSubject onSelectImage) {
        this.selectSubject = onSelectImage;
    }

    @Override
    public void accept(Object value) {
        this.selectSubject.onNext(Unit.INSTANCE);
    }

    public final PublishSubject selectSubject;
}
