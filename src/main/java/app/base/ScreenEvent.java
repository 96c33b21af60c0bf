/*
 * Value pair of a target Screen and a payload, with its equality, hash and text all built from
 * both fields.
 */
package app.base;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * It contain data to change between Screens
 */
public final class ScreenEvent {

    @NonNull
    public final Screen screenId;
    @NonNull
    public Object value;

    public ScreenEvent(@NonNull Screen screenId, @NonNull Object value) {
        this.screenId = screenId;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Both fields are compared with the null-safe areEqual, so two distinct events with equal
        // screen and equal value are equal.
        return o instanceof ScreenEvent &&
                Intrinsics.areEqual(screenId, ((ScreenEvent) o).screenId) &&
                Intrinsics.areEqual(value, ((ScreenEvent) o).value);
    }

    @NonNull
    @Override
    public String toString() {
        return "ScreenEvent(screenId=" + screenId + ", value=" + value + ")";
    }

    @Override
    public int hashCode() {
        // The null checks keep hashCode from throwing despite the non-null markings; the result is
        // 31 times the screen hash plus the value hash.
        int result = screenId != null ? screenId.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
