package com.selsarix.bee.analytics.data.adapter;

import android.net.Uri;

import com.selsarix.bee.inner.BeeInner;

/**
 * 本应用事件 Provider 的地址
 */
public class DbParams {
    public static final String TABLE_EVENTS = "events";
    public static final String TABLE_EVENTS_CACHE = "events_cache";

    public static DbParams getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private String authority() {
        return BeeInner.getInstance().getContext().getPackageName() + ".SensorsDataContentProvider";
    }

    public Uri getEventUri() {
        return Uri.parse("content://" + authority() + "/" + TABLE_EVENTS);
    }

    public Uri getEventCacheUri() {
        return Uri.parse("content://" + authority() + "/" + TABLE_EVENTS_CACHE);
    }

    public static final class InstanceHolder {
        static final DbParams INSTANCE = new DbParams();

        private InstanceHolder() {
        }
    }
}
