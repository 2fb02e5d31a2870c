// Stand-in for the carrier one-click login SDK (com.rich.oauth, not served): the results of its carrier calls.
package com.rich.oauth.callback;

public interface ModelCallback {
    void onGetAccessCodeSuccessResult(String msg, int errCode);

    void onGetAccessCodeFailureResult(String msg, int errCode);

    void onPreLoginSuccessResult(String msg, int errCode);

    void onPreLoginFailuresResult(String msg, int errCode);

    void onSuccessResult(String msg, int errCode);

    void onFailureResult(String msg, int errCode);
}
