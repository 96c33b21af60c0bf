package app.asset.list;

import i.i_2;

public final class SecondSignalConsumer<T> implements h.a.k.b {
    public final h.a.p.b signal;

    @Override
    public void a(Object value) {
        signal.e(i_2.a);
    }

    /**
     * Only the second subject is kept; the other arguments are ignored.
     */
    public SecondSignalConsumer(AssetListViewModel viewModel, h.a.p.b first, h.a.p.b second, h.a.p.b third) {

        signal = second;
    }
}
