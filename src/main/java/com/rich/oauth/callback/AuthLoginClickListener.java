package com.rich.oauth.callback;

import android.content.Context;

import authconfig.JsonObject2;

/**
 * Paired login-click callbacks; each receives the context and the config.
 */
public interface AuthLoginClickListener {

    void onLoginClickStart(Context context, JsonObject2 config);

    void onLoginClickComplete(Context context, JsonObject2 config);
}
