/*
 * Keeps RetakeAction's path and dismiss handling unchanged and only relabels the action "Cancel"
 * instead of "Retake".
 */
package app.core;

import app.base.Navigator;

import i.o.c.h_2;

public final class CancelEditAction extends RetakeAction {


    @Override
    public String getLabel() {
        return "Cancel";
    }

    public CancelEditAction(Navigator navigator) {
        super(navigator);
        if (navigator == null) {
            h_2.g("navigator");
            throw null;
        }
    }
}
