/*
 * A value type whose constructor takes a message string without storing it; DEFAULT is a Companion
 * built with a null marker.
 */
package app.repository;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Message {
    public static final Companion DEFAULT = new Companion(null);

    public Message(String message) {
    }

    public static final class Companion {

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
        }
    }
}
