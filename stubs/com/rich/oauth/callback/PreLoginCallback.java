// Stand-in for the carrier one-click login SDK (com.rich.oauth, not served): the answer to a
// pre-login, the check that the SIM's carrier can sign this phone in.
package com.rich.oauth.callback;

public interface PreLoginCallback {
    void onPreLoginSuccess();

    void onPreLoginFailure(String message);
}
