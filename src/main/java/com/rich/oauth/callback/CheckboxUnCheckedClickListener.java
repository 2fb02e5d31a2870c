package com.rich.oauth.callback;

import android.content.Context;

import authconfig.JsonObject2;

/**
 * Single callback receiving the context and the config.
 */
public interface CheckboxUnCheckedClickListener {
    void onCheckboxChecked(Context context, JsonObject2 config);
}
