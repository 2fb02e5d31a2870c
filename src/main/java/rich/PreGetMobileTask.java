/*
 * Background action that runs the core's checkRequest on a preGetMobile request and, only if the
 * check passes, starts preGetMobile on the core with that request.
 */
package rich;

import android.content.Context;

import sso.util.AuthListener;

public class PreGetMobileTask extends Tasks.AsyncAction {
    public final AuthSdkCore host;
    public final AuthListener request;
    public final String appId;
    public final String sessionKey;
    public final ResultCallback2 listener;


    public PreGetMobileTask(AuthSdkCore host, Context context, AuthListener config, AuthListener request, String appId, String sessionKey, ResultCallback2 listener) {
        super(context, config);

        this.host = host;
        this.request = request;
        this.appId = appId;
        this.sessionKey = sessionKey;
        this.listener = listener;
    }


    @Override
    public void run() {
        // When checkRequest returns false, nothing else runs; the listener passed to it is the
        // only one this task holds.
        if (this.host.checkRequest(this.request, this.appId, this.sessionKey, "preGetMobile", 3, this.listener)) {
            AuthSdkCore.preGetMobile(this.host, this.request);

        }

    }
}
