/*
 * Keeps a JSON object mapping app package names to user ids in a content provider. getRegistInfo
 * reads the current object through the provider's getType call. registUserId merges this app's
 * entry into it and writes it back with update.
 */
package com.obbetia.angel.voice.api;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 用于上传用户ID值
 */
public class VoiceIotReport {
    public final static String IOT_URI = "content://com.obbetia.angel.voice.sphelper/string/iotinfo";

    public final static String VALUE = "value";
    private final static String TAG = VoiceIotReport.class.getSimpleName();

    /**
     * 功能描述 : 获取所有的userId信息
     * </p>
     *
     */
    public static String getRegistInfo(Context context) {
        ContentResolver cr = context.getContentResolver();
        // The data is read through getType rather than a query, so the provider must return the
        // JSON as the type string.
        String rtn = cr.getType(Uri.parse(IOT_URI));
        // Both a null result and the literal text null mean no data and give an empty string.
        if (rtn == null || rtn.equals("null")) {
            Log.d(TAG, "rtn is null");
            return "";
        } else {
            Log.d(TAG, "rtn=" + rtn);
            return rtn;
        }
    }

    /**
     * 功能描述 : 上传userId信息
     * </p>
     *
     * @param userId 用户的ID
     */
    public static void registUserId(Context context, String userId) {
        try {
            String packageName = context.getPackageName();
            String json = getRegistInfo(context);
            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(json)){
                jsonObject = new JSONObject(json);
            }
            if(null == jsonObject) jsonObject = new JSONObject();
            // put replaces any earlier id for this package: {"a.b":"1"} with package a.b and id 2
            // becomes {"a.b":"2"}, and entries for other packages are kept.
            jsonObject.put(packageName,userId);
            String jsonString = jsonObject.toString();
            Log.d(TAG,"value="+jsonString);
            ContentResolver cr = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(VALUE, jsonString);
            Uri result = Uri.parse(IOT_URI);
            cr.update(result, values, null, null);
        } catch (Exception e) {
            // Any failure, including malformed stored JSON, is printed and the update is skipped.
            e.printStackTrace();
        }

    }
}
