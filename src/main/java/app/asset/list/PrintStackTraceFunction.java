package app.asset.list;

import i.o.c.h_2;

/**
 * A function object that calls printStackTrace on its Throwable argument and returns i.i_2.a.
 */
public final class PrintStackTraceFunction extends i.o.c.g_2 implements i.o.b.l<Throwable, i.i_2> {
    public static final PrintStackTraceFunction INSTANCE = new PrintStackTraceFunction();
    public PrintStackTraceFunction() {
        super(1);
    }

    // Name of the referenced function.
    @Override
    public final String f() {
        return "printStackTrace";
    }

    // Class that declares the referenced function.
    @Override
    public final i.q.c_2 g() {
        return i.o.c.o.a(Throwable.class);
    }

    // JVM signature of the referenced function.
    @Override
    public final String i() {
        return "printStackTrace()V";
    }

    @Override
    public Object c(Object obj) {

        Throwable th = (Throwable) obj;
        if (th != null) {
            th.printStackTrace();
            return i.i_2.a;
        }
        // A null argument is reported under the name "p1" and then throws.
        h_2.g("p1");
        throw null;
    }
}
