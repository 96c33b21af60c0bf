package app.asset.list;

import app.asset.AssetSelection;

/**
 * Splits each selection in two: assets go to the first subject, positions to the second.
 */
public final class PairSubjectConsumer<T> implements h.a.k.b {
    public final h.a.p.a firstSubject;
    public final h.a.p.a secondSubject;

    @Override
    public void a(Object o) {
        AssetSelection selection = (AssetSelection) o;

        firstSubject.e(selection.assets);
        secondSubject.e(selection.positions);
    }

    public PairSubjectConsumer(h.a.p.a first, h.a.p.a second) {
        firstSubject = first;
        secondSubject = second;
    }
}
