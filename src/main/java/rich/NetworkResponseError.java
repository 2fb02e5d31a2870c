/*
 * Wraps a Volley NetworkResponse as a ResponseException by passing it to super.
 */
package rich;

import com.android.volley.NetworkResponse;

public class NetworkResponseError extends ResponseException {

    public NetworkResponseError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

}
