package app.network.request;

import app.network.error.RequestError;

/**
 * Holds either a value or a RequestError. Success means only a null error, so new Result(null
 * error) also counts as success.
 */
public class Result<T> {
    public final RequestError error;
    public final T value;

    public boolean isSuccess() {
        return this.error == null;
    }

    public Result(T value) {
        super();
        this.value = value;
        this.error = null;
    }

    public Result(RequestError error) {
        super();
        this.value = null;
        this.error = error;
    }
}
