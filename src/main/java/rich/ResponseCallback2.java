/*
 * Single-method callback that receives a token result together with its result and auth listeners.
 */
package rich;

import sso.util.AuthListener;
import sso.util.AuthResult;

public interface ResponseCallback2 {
    void onTokenResult(AuthResult authResult, ResultListener resultListener, AuthListener authListener);
}
