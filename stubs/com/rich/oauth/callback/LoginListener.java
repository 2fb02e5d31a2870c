// Stand-in for the carrier one-click login SDK (com.rich.oauth, not served): the login results it reports to the app.
package com.rich.oauth.callback;

public interface LoginListener {
    void onAccesscodeSuccessListener(String msg, int errCode);

    void onAccesscodeFailureListener(String msg, int errCode);

    void onPreLoginSuccessListener(String msg, int errCode);

    void onPreLoginFailureListener(String msg, int errCode);

    void onLoginSuccessListener(String msg, int errCode);

    void onLoginFailureListener(String msg, int errCode);
}
