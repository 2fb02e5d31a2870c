/*
 * Adapts login-flow results to a LoginListener. Each of the six results, covering the access code,
 * pre-login and login, each as success or failure, goes to the matching listener method with the
 * same message and code. Each result is dropped when the listener is null, so a null listener
 * passed to the constructor is allowed.
 */
package rich;

import com.rich.oauth.callback.LoginListener;
import com.rich.oauth.callback.ModelCallback;

public class LoginCallbackAdapter implements LoginResultListener, ModelCallback {
    public final LoginListener loginListener;

    public final LoginDelegate delegate;

    public LoginCallbackAdapter(LoginListener loginListener) {
        this.loginListener = loginListener;
        // Built once per adapter and given this adapter as its argument.
        this.delegate = new LoginDelegate(this);
    }

    /**
     * Callback methods and listener methods differ in name, for example
     * onGetAccessCodeSuccessResult maps to onAccesscodeSuccessListener; keep the pairing when
     * adding results.
     */
    @Override
    public void onGetAccessCodeSuccessResult(String msg, int errCode) {
        if (loginListener != null) {
            loginListener.onAccesscodeSuccessListener(msg, errCode);
        }
    }

    @Override
    public void onGetAccessCodeFailureResult(String msg, int errCode) {
        if (this.loginListener != null) {
            loginListener.onAccesscodeFailureListener(msg, errCode);
        }

    }

    @Override
    public void onPreLoginSuccessResult(String msg, int errCode) {
        if (this.loginListener != null) {
            loginListener.onPreLoginSuccessListener(msg, errCode);
        }

    }

    @Override
    public void onPreLoginFailuresResult(String msg, int errCode) {
        if (this.loginListener != null) {
            this.loginListener.onPreLoginFailureListener(msg, errCode);
        }

    }

    @Override
    public void onSuccessResult(String msg, int errCode) {
        if (this.loginListener != null) {
            this.loginListener.onLoginSuccessListener(msg, errCode);
        }

    }

    @Override
    public void onFailureResult(String msg, int errCode) {
        if (this.loginListener != null) {
            loginListener.onLoginFailureListener(msg, errCode);
        }

    }


}
