/*
 * Background action for a loginAuth request. It first validates the request through the core's
 * checkRequest; only if that passes does it add the stored phone scrip and start the login on the
 * core.
 */
package rich;

import android.content.Context;
import android.text.TextUtils;

import sso.util.AuthListener;

public class LoginAuthTask extends Tasks.AsyncAction {
    public final AuthSdkCore host;
    public final AuthListener request;
    public final String appId;

    public final String sessionKey;

    public final ResultCallback2 listener;

    public LoginAuthTask(AuthSdkCore core, Context context, AuthListener config, AuthListener request, String appId, String sessionKey, ResultCallback2 listener) {
        super(context, config);

        this.host = core;
        this.request = request;
        this.appId = appId;
        this.sessionKey = sessionKey;
        this.listener = listener;
    }

    @Override
    public void run() {
        // When checkRequest returns false, the task stops here; the name "loginAuth" and 3 are
        // passed through unchanged, together with the listener.
        if (this.host.checkRequest(this.request, this.appId, this.sessionKey, "loginAuth", 3, this.listener)) {
            AuthSdkCore host = this.host;
            String phoneScrip = PhoneScripStore.getPhoneScrip(host.context);
            boolean empty = TextUtils.isEmpty(phoneScrip);
            AuthListener request = this.request;
            // The key is set only when a scrip is stored, so a missing one leaves the request
            // without a phonescrip entry rather than with an empty value.
            if (!empty) {
                request.putString("phonescrip", phoneScrip);
            }

            host.loginAuth(request);
        }

    }
}
