/*
 * Single hook that receives an Android Context and a JSON config object.
 */
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

public interface CheckboxUnCheckedClickListener {
    void onCheckboxChecked(Context context, JSONObject config);
}
