/*
 * Paired hooks for the start and the completion of a login click, each given a Context and a JSON
 * config.
 */
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

public interface AuthLoginClickListener {

    void onLoginClickStart(Context context, JSONObject config);

    void onLoginClickComplete(Context context, JSONObject config);
}
