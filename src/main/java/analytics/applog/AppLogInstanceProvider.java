/*
 * Looks up an AppLog instance by key; an empty key yields null without the lookup being called at
 * all.
 */
package analytics.applog;

import androidx.annotation.Nullable;

import com.bytedance.applog.IAppLogInstance;

import fileutil.StringUtils;

/**
 * 按 key 获取 AppLog 实例，key 为空时返回 null
 */
public final class AppLogInstanceProvider {

    @Nullable
    public static IAppLogInstance getInstance(String key) {
        return StringUtils.isEmpty(key) ? null : com.bytedance.bdtracker.b.a(key);
    }
}
