package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * ID 管理服务自己的本地存储
 */
public final class IdPreferences {
    private static final String NAME = "SpUtil";

    private IdPreferences() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return 未存时返回空串
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void clearAllData(Context context) {
        sp(context).edit().clear().apply();
    }
}
