// Stand-in for the carrier one-click login SDK (com.rich.oauth, not served): the answer to a token
// request, the token on success or a JSON report on failure.
package com.rich.oauth.callback;

public interface TokenResultCallback {
    void getTokenSuccess(String token);

    void getTokenFailure(String report);
}
