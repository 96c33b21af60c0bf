/*
 * Nullable pair of a Screen and any value, carried between screens, with its equality, hash and
 * text derived from both fields.
 */
package app.edit.model;

import androidx.annotation.Nullable;

import app.base.Screen;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data used to transfer states or value changed between screens
 */
public final class BaseTransfer {

    @Nullable
    public final Screen idFragment;
    @Nullable
    public Object value;

    public BaseTransfer(@Nullable Screen idFragment, @Nullable  Object value) {
        this.idFragment = idFragment;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseTransfer)) return false;
        // Both comparisons are null-safe, so two transfers whose screen and value are both null
        // are equal.
        return Intrinsics.areEqual(idFragment, ((BaseTransfer) o).idFragment) && Intrinsics.areEqual(value, ((BaseTransfer) o).value);
    }

    @Override
    public String toString() {
        return "BaseTransfer(" +
                "idFragment=" + this.idFragment +
                ", value=" + this.value +
                ')';
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, so a transfer with both fields null hashes to 0; otherwise the
        // result is the screen hash times 31 plus the value hash.
        return (idFragment != null ? idFragment.hashCode() : 0) * 31 +
                (value != null ? value.hashCode() : 0);
    }
}
