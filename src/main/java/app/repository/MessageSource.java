package app.repository;

/**
 * The shown remote implementation can return null for unsupported request types.
 */
public interface MessageSource {
    h.a.b<String> getMessage();
}
