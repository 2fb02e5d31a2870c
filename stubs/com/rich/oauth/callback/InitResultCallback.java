// Stand-in for the carrier one-click login SDK (com.rich.oauth, not served): the result of its initialisation.
package com.rich.oauth.callback;

public interface InitResultCallback {
    void initResultSuccess(Object result);

    void initFailure(String report);
}
