package com.obbetia.angel.virtualangel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obbetia.angel.okgo.ResponseCallback;
import com.obbetia.angel.virtualangel.bean.AnimateInfo;

/**
 * Asks the angel config server which animation package this app should show. The server's
 * address is a setting (System property "angel.config.url"); without it every request fails.
 */
public class AngelConfigRequest {

    private final Context mContext;
    private final String appid;
    private final String env;

    public AngelConfigRequest(Context context, String appid, String env) {
        this.mContext = context.getApplicationContext();
        this.appid = appid;
        this.env = env;
    }

    public void get(ResponseCallback<AnimateInfo> callback) {
        String url = System.getProperty("angel.config.url");
        if (TextUtils.isEmpty(url)) {
            callback.onError(Response.error(new IllegalStateException("angel.config.url is not set")));
            return;
        }
        OkGo.<AnimateInfo>get(Uri.parse(url).buildUpon()
                .appendQueryParameter("appid", appid)
                .appendQueryParameter("env", env)
                .appendQueryParameter("pkg", mContext.getPackageName())
                .build().toString()).execute(callback);
    }
}
