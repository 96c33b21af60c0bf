package app.asset.list;

import i.i_2;
import i.o.c.h_2;

/**
 * Function object that prints a throwable's stack trace. It reports its name and signature as
 * printStackTrace, and the shared instance means callers need not allocate one.
 */
public final class StackTracePrinter extends i.o.c.g_2 implements i.o.b.l<Throwable, i_2> {
    public static final StackTracePrinter instance = new StackTracePrinter();

    public StackTracePrinter() {
        super(1);
    }

    @Override
    public final String f() {
        return "printStackTrace";
    }

    @Override
    public final i.q.c_2 g() {
        return i.o.c.o.a(Throwable.class);
    }

    @Override
    public final String i() {
        return "printStackTrace()V";
    }

    @Override
    public Object c(Object p1) {
        Throwable throwable = (Throwable) p1;
        // A null argument never reaches printStackTrace; it ends in an exception.
        if (throwable == null) {
            h_2.g("p1");
            throw null;
        }
        throwable.printStackTrace();
        return i_2.a;
    }
}
