// Stand-in for the carrier one-click login SDK (com.rich.oauth, not served): called when the login button on its authorisation page is pressed.
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

public interface AuthLoginClickListener {
    void onLoginClickStart(Context context, JSONObject authConfig);

    void onLoginClickComplete(Context context, JSONObject authConfig);
}
