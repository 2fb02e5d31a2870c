package com.selsarix.bee.quality.logId;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsarix.bee.inner.BeeInner;

/**
 * 日志序号与 SDK 版本，存在 "bee_log_id" 里
 */
public class LogIdStorage {
    private static final String KEY_LOG_ID = "log_id";
    private static final String KEY_SDK_VER = "sdk_ver";

    private SharedPreferences sp() {
        return BeeInner.getInstance().getContext().getSharedPreferences("bee_log_id", Context.MODE_PRIVATE);
    }

    public long getLogId() {
        return sp().getLong(KEY_LOG_ID, LogId.DEFAULT_LOG_Id);
    }

    public void saveLogId(long logId) {
        sp().edit().putLong(KEY_LOG_ID, logId).apply();
    }

    public String getSDKVer() {
        return sp().getString(KEY_SDK_VER, "");
    }

    public void saveSDKVer(String ver) {
        sp().edit().putString(KEY_SDK_VER, ver).apply();
    }
}
