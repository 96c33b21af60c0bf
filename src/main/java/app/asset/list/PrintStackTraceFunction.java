package app.asset.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import i.o.c.h_2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * A function object that calls printStackTrace on its Throwable argument and returns Unit.
 */
public final class PrintStackTraceFunction extends FunctionReference implements Function1 {
    public static final PrintStackTraceFunction INSTANCE = new PrintStackTraceFunction();
    public PrintStackTraceFunction() {
        super(1);
    }

    // Name of the referenced function.
    @Override
    public final String getName() {
        return "printStackTrace";
    }

    // Class that declares the referenced function.
    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Throwable.class);
    }

    // JVM signature of the referenced function.
    @Override
    public final String getSignature() {
        return "printStackTrace()V";
    }

    @Override
    public Object invoke(Object obj) {

        Throwable th = (Throwable) obj;
        if (th != null) {
            th.printStackTrace();
            return Unit.INSTANCE;
        }
        // A null argument is reported under the name "p1" and then throws.
        h_2.g("p1");
        throw null;
    }
}
