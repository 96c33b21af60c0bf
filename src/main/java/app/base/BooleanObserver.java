/*
 * Turns each emitted value into showing or hiding the fragment's progress dialog.
 */
package app.base;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serve for show dialog
 * */
public final class BooleanObserver<T> implements Consumer<T> {

    public final BaseFragment fragment;

    public BooleanObserver(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(T o) {
        Intrinsics.checkExpressionValueIsNotNull(o, "it");
        // Values must be Boolean: a null fails the check above, and any other type throws
        // ClassCastException here.
        Boolean it = (Boolean) o;
        if (it) {
            fragment.showProgressDialog();
        } else {
            fragment.hideProgressDialog();
        }
    }
}
