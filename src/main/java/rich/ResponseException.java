package rich;

import com.android.volley.NetworkResponse;

/**
 * Error of a network request, optionally carrying the response that caused it.
 */
public class ResponseException extends Exception {
    /**
     * Null when the failure happened before any response existed, such as a timeout.
     */
    public final NetworkResponse response;

    public ResponseException() {
        this.response = null;
    }

    public ResponseException(Throwable throwable) {
        super(throwable);
        this.response = null;
    }

    public ResponseException(NetworkResponse response) {
        this.response = response;
    }
}
