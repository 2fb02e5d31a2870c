// Stand-in for the carrier one-click login SDK's entry point (com.rich.oauth, not served): a
// sign-in service, plain stand-in. No carrier network answers here, so pre-login and login report
// failure, no operator is known and no authorisation page opens.
package com.rich.oauth.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import com.rich.oauth.callback.AuthLoginClickListener;
import com.rich.oauth.callback.AuthPageInListener;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenResultCallback;

public class RichAuth {
    private static final RichAuth INSTANCE = new RichAuth();
    private static final String UNAVAILABLE = "{\"code\":-1,\"msg\":\"一键登录不可用\"}";
    private RequestQueue requestQueue;

    public static RichAuth getInstance() {
        return INSTANCE;
    }

    public void preLogin(Context context, PreLoginCallback callback) {
        if (callback != null) {
            callback.onPreLoginFailure(UNAVAILABLE);
        }
    }

    /**
     * "1" to "4" name the carrier; null when none is known.
     */
    public String getOperatorType(Context context) {
        return null;
    }

    public void login(Activity activity, View contentView, AuthLoginClickListener clickListener,
            AuthPageInListener pageInListener, TokenResultCallback callback) {
        if (pageInListener != null) {
            pageInListener.onAuthPageInFailure(UNAVAILABLE);
        }
        if (callback != null) {
            callback.getTokenFailure(UNAVAILABLE);
        }
    }

    public void closeOauthPage() {
    }

    /**
     * The SDK's shared request queue (its token exchange goes through it): Volley's cache and
     * network dispatchers over URL connections, without a disk cache. Started on first use.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }
}
