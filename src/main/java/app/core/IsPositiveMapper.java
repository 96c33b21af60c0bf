/*
 * Maps a count to true when it is above zero, so zero and negatives give false.
 */
package app.core;

import io.reactivex.functions.Function;

public final class IsPositiveMapper<T, R> implements Function<Integer, Boolean> {
    public static final IsPositiveMapper instance = new IsPositiveMapper<>();

    @Override
    public Boolean apply(Integer x) {
        Integer num = (Integer) x;
        return num > 0;
    }
}
