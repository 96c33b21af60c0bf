/*
 * A Kotlin function reference to Throwable.printStackTrace, usable wherever a one-argument
 * Function1 is expected, with one shared instance. getName, getOwner and getSignature describe the
 * referenced member for Kotlin reflection, and invoke prints the given throwable's stack trace and
 * returns Unit.
 */
package app.asset.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import i.o.c.h_2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class StackTracePrinter extends FunctionReference implements Function1 {
    public static final StackTracePrinter instance = new StackTracePrinter();

    public StackTracePrinter() {
        super(1);
    }

    @Override
    public final String getName() {
        return "printStackTrace";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Throwable.class);
    }

    @Override
    public final String getSignature() {
        return "printStackTrace()V";
    }

    @Override
    public Object invoke(Object p1) {
        Throwable throwable = (Throwable) p1;
        // A null argument never reaches printStackTrace; the call ends in an exception instead.
        if (throwable == null) {
            h_2.g("p1");
            throw null;
        }
        throwable.printStackTrace();
        return Unit.INSTANCE;
    }
}
