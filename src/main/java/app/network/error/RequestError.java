package app.network.error;

/**
 * Why a request failed; a Result that holds one is not a success.
 */
public class RequestError extends Exception {
    public RequestError(String message) {
        super(message);
    }
}
