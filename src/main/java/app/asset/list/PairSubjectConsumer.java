/*
 * Splits each received asset selection into its two parts, pushing the assets to one
 * BehaviorSubject and the positions to the other, so observers of either subject get the latest
 * value.
 */
package app.asset.list;

import app.asset.AssetSelection;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public final class PairSubjectConsumer<T> implements Consumer {
    public final BehaviorSubject firstSubject;
    public final BehaviorSubject secondSubject;

    @Override
    public void accept(Object o) {
        // The cast throws ClassCastException if the stream emits anything other than an
        // AssetSelection.
        AssetSelection selection = (AssetSelection) o;

        firstSubject.onNext(selection.assets);
        secondSubject.onNext(selection.positions);
    }

    public PairSubjectConsumer(BehaviorSubject first, BehaviorSubject second) {
        firstSubject = first;
        secondSubject = second;
    }
}
