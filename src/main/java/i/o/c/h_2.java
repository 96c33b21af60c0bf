package i.o.c;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's {@link Intrinsics} under the short name that the Java code calls: equality and the
 * null checks that the Kotlin compiler writes into its classes.
 */
public final class h_2 {
    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void b(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void f() { Intrinsics.throwNpe(); }

    public static void g(String parameterName) { Intrinsics.checkNotNullParameter(null, parameterName); }

    public static void h(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
}
