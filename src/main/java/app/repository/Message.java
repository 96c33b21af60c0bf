package app.repository;

import i.o.c.f_2;

/**
 * Carries no state, because the constructor ignores its message argument.
 */
public final class Message {
    public static final Companion DEFAULT = new Companion(null);

    public Message(String message) {
    }

    public static final class Companion {

        public /* synthetic */ Companion(f_2 marker) {
        }
    }
}
