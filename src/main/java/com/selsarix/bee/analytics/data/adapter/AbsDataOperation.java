package com.selsarix.bee.analytics.data.adapter;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 通过 ContentProvider 存取待上报事件
 */
public abstract class AbsDataOperation {
    protected static final String TAG = "EventDataOperation";
    protected final Context context;
    protected final ContentResolver contentResolver;
    /** 本 SDK 自己的事件 Provider，与 contentResolver 相同 */
    protected final ContentResolver sensorsDataContentProvider;

    public AbsDataOperation(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
        this.sensorsDataContentProvider = contentResolver;
    }

    public abstract int insertData(Uri uri, JSONObject event);

    public abstract int insertData(Uri uri, ContentValues values);

    public abstract String[] queryData(Uri uri, int limit);

    public static ContentProviderClient getClient(ContentResolver resolver, Uri uri) {
        return resolver.acquireUnstableContentProviderClient(uri);
    }

    public static void closeClient(ContentProviderClient client) {
        if (client != null) {
            client.close();
        }
    }

    /**
     * @return the event JSON of a stored row ("json\thash"), or "" when the hash does not match
     */
    public String parseData(String data) {
        int tab = data == null ? -1 : data.lastIndexOf('\t');
        if (tab < 0) {
            return data;
        }
        String json = data.substring(0, tab);
        return String.valueOf(json.hashCode()).equals(data.substring(tab + 1)) ? json : "";
    }

    /**
     * @return true 时事件不存储：没有事件名的事件
     */
    public boolean isFiltered(JSONObject event) {
        return event == null || TextUtils.isEmpty(event.optString("event"));
    }
}
