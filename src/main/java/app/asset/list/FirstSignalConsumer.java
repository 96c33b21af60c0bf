/*
 * An RxJava consumer that ignores each value it receives and emits Unit on the first of the three
 * subjects given to its constructor.
 */
package app.asset.list;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class FirstSignalConsumer<T> implements Consumer {
    public final PublishSubject signal;

    @Override
    public void accept(Object value) {
        signal.onNext(Unit.INSTANCE);
    }

    public FirstSignalConsumer(AssetListViewModel viewModel, PublishSubject first, PublishSubject second, PublishSubject third) {

        signal = first;
    }
}
