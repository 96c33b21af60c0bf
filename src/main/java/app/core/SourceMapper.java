package app.core;

public final class SourceMapper<T, R> implements io.reactivex.functions.Function {
    public final io.reactivex.Observable bottom;

    public SourceMapper(io.reactivex.Observable bottom) {
        this.bottom = bottom;
    }

    /**
     * Ignores its input and always returns the stream given at construction.
     */
    @Override
    public Object apply(Object it) {
        return bottom;
    }
}
