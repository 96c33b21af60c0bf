/*
 * Forwards each throttled back click as Unit into the onBack subject, which ResultHandler mode 0
 * handles on the main thread. The other constructor arguments are not kept.
 */
package app.asset.list;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class TriggerBackConsumer<T> implements Consumer {

    public TriggerBackConsumer(GalleryViewModel viewModel, PublishSubject onBack, PublishSubject onSelectImage) {
        this.backSubject = onBack;
    }

    @Override
    public void accept(Object value) {
        this.backSubject.onNext(Unit.INSTANCE);
    }

    public final PublishSubject backSubject;
}
