package rich;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * Error of a network request, optionally carrying the response that caused it.
 */
public class ResponseException extends VolleyError {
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
        super(response);
        this.response = response;
    }
}
