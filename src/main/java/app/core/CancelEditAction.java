package app.core;

import app.base.Navigator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same navigation as RetakeAction. Only the button label differs.
 */
public final class CancelEditAction extends RetakeAction {


    @Override
    public String getLabel() {
        return "Cancel";
    }

    public CancelEditAction(Navigator navigator) {
        super(navigator);
        if (navigator == null) {
            Intrinsics.checkNotNullParameter(null, "navigator");
            throw null;
        }
    }
}
