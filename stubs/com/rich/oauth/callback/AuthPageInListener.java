// Stand-in for the carrier one-click login SDK (com.rich.oauth, not served): tells whether the
// carrier's authorisation page opened.
package com.rich.oauth.callback;

public interface AuthPageInListener {
    void onAuthPageInSuccess(String message);

    void onAuthPageInFailure(String message);
}
