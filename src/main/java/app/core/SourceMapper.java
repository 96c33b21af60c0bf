package app.core;

public final class SourceMapper<T, R> implements h.a.k.c_2 {
    public final h.a.b bottom;

    public SourceMapper(h.a.b bottom) {
        this.bottom = bottom;
    }

    /**
     * Ignores its input and always returns the stream given at construction.
     */
    @Override
    public Object a(Object it) {
        return bottom;
    }
}
