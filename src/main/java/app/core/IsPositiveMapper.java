package app.core;

public final class IsPositiveMapper<T, R> implements h.a.k.c_2 {
    public static final IsPositiveMapper instance = new IsPositiveMapper<>();

    @Override
    public Object a(Object x) {
        Integer num = (Integer) x;
        return num > 0;
    }
}
