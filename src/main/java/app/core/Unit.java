package app.core;

/**
 * A marker with no value: any Unit equals another, compareTo returns 0 for anything, and the hash
 * is zero.
 */
public final class Unit implements Comparable {
    public static final Unit instance = new Unit();

    @Override
    public int compareTo(Object other) {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Unit;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
