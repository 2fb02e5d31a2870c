/*
 * Reads and writes key-value settings held by a settings content provider, through
 * ContentProviderClient.call with an action name and a Bundle carrying "key" and "value". Each
 * typed getter first asks the ValueCache singleton, falls back to callProvider on a miss, and
 * hands the outcome back to ValueCache, while the setters go straight to the provider and report
 * only whether a reply Bundle came back. callProvider gets a client for each call via getClient,
 * which prefers the new authority and falls back to the old one, and closes it in a finally block.
 * Alongside this sit helpers that broadcast setting-item changes, check protocol agreement stored
 * as JSON, probe for the system-fluency config file, and map stored strings to ValueEnum values.
 */
package com.selsarix.os.softsettings.sdk;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;
import app.provider2.ProviderRefCounter;
import unnamed.MessageFormatter;

import java.io.File;

public class SettingsApi {
    /**
     * Both URIs end in the path segment "data"; getClient tries AUTHORITY_NEW before AUTHORITY.
     */
    public static final String AUTHORITY = "content://com.selsarix.os.softsettings.provider/data";
    public static final String AUTHORITY_NEW = "content://com.selsarix.os.softsettings.newprovider/data";
    private static final String TAG = "SettingsApi";

    /**
     * Delegates with false as the default, so a failed provider call reads as false.
     */
    public static boolean getBoolean(ContentResolver contentResolver, String key) {
        return getBoolean(contentResolver, key, false);
    }

    public static boolean getBoolean(ContentResolver contentResolver, String key, boolean def) {
        // A cache hit counts only if the cached object is a Boolean; a key cached as another type,
        // say an Integer from getInt, falls through to the provider and its cache entry is
        // replaced with the boolean result.
        Object value = ValueCache.getInstance().get(contentResolver, key);
        if (value instanceof Boolean) {
            MessageFormatter.log("getBoolean from cache key=", key, TAG);
            return (boolean) value;
        }
        Bundle bundleResult = null;
        boolean result = def;
        Bundle putBundle = new Bundle();
        putBundle.putString("key", key);
        // def also travels to the provider as "value"; locally, def survives only when
        // callProvider returns null.
        putBundle.putBoolean("value", def);
        bundleResult = callProvider(contentResolver, "get_boolean", putBundle);
        if (bundleResult != null) {
            // Bundle.getBoolean gives false for a missing "result", so a reply without that entry
            // yields false rather than def.
            result = bundleResult.getBoolean("result");
        }
        // The result is cached even when it is only def after a failed call.
        ValueCache.getInstance().put(key, result);
        return result;
    }

    public static void notifySettingItemChanged(Context context, String itemId) {
        // Targets the com.selsarix.os.softsettings package, with no value key and no extra
        // parameter.
        notifySettingItemChanged(context, "com.selsarix.os.softsettings", itemId);
    }

    public static void notifySettingItemChanged(Context context, String destPkg, String itemId) {
        notifySettingItemChanged(context, destPkg, itemId, null, null, false);
    }

    /**
     * 通知其它页面itemId发生改变
     *
     * @param context
     * @param destPkg    通知的目标包
     * @param itemId     更改的item_id
     * @param extendParm 扩展字段
     */
    public static void notifySettingItemChanged(Context context, String destPkg, String itemId, String extendParm,
            String valueKey, boolean value) {
        SoftSettingsLog.d(TAG, "notifySettingItemChanged itemId=" + itemId + ",destPkg=" + destPkg + ",extendParam="
                + extendParm + ",valueKey=" + valueKey + ",val=" + value);
        Intent intent = new Intent("selsarix.intent.action.SETTING_ITEM_CHANGED");
        // 设置广播接收对象为指定目标包
        intent.setPackage(destPkg);
        // available turns true only when itemId or valueKey is present; extendParm alone never
        // triggers a broadcast, e.g. itemId=null, valueKey=null, extendParm="x" sends nothing.
        boolean available = false;
        if (itemId != null) {// 添加标识改变的item_id
            intent.putExtra("itemId", itemId);
            available = true;
        }
        if (valueKey != null) {// 添加标识该item_id值改变后使用的key
            intent.putExtra("valueKey", valueKey);
            // value is attached only together with valueKey; without a valueKey the boolean
            // argument is dropped.
            intent.putExtra("value", value);
            available = true;
        }
        if (extendParm != null) {// 添加其他标识
            intent.putExtra("extendParam", extendParm);
        }
        if (available) {// 有效字段发出广播
            context.sendBroadcast(intent);
        }
    }

    /**
     * Unlike the put* setters, returns the provider's reply Bundle as is, or null when the call
     * failed.
     */
    public static Bundle putDefBoolean(ContentResolver cr, String key, boolean def) {
        Bundle call = new Bundle();
        call.putString("key", key);
        call.putBoolean("value", def);
        return callProvider(cr, "put_def_boolean", call);
    }

    /**
     * Same contract as putDefBoolean, with a String value that may be null.
     */
    public static Bundle putDefString(ContentResolver cr, String key, String value) {
        Bundle call = new Bundle();
        call.putString("key", key);
        call.putString("value", value);
        return callProvider(cr, "put_def_string", call);
    }

    public static float getFloat(ContentResolver contentResolver, String key) {
        // -1f is the fallback when neither the cache nor the provider supplies a value.
        return getFloat(contentResolver, key, -1f);
    }

    public static float getFloat(ContentResolver contentResolver, String key, float def) {
        Object result = ValueCache.getInstance().get(contentResolver, key);
        // Only a cached Float counts; any other cached type goes to the provider and is replaced.
        if (result instanceof Float) {
            MessageFormatter.log("getFloat from cache key=", key, TAG);
            return (float) result;
        }
        Bundle bundleResult = null;
        float value = def;
        Bundle putBundle = new Bundle();
        putBundle.putString("key", key);
        putBundle.putFloat("value", def);
        bundleResult = callProvider(contentResolver, "get_float", putBundle);
        if (bundleResult != null) {
            value = bundleResult.getFloat("result");
        }
        ValueCache.getInstance().put(key, value);
        return value;
    }

    public static boolean getIsSet(ContentResolver contentResolver, String key) {
        // A cached mark short-circuits to true; an unmarked key always costs a provider call,
        // since false answers are never cached.
        boolean isCache = ValueCache.getInstance().getIsSet(contentResolver, key);
        if (isCache) {
            MessageFormatter.log("getIsSet from cache key=", key, TAG);
            return true;
        }
        boolean isSet = false;
        Bundle call = new Bundle();
        call.putString("key", key);
        Bundle result = callProvider(contentResolver, "get_is_set", call);
        if (result != null) {
            isSet = result.getBoolean("result");
        }
        // The key is marked in the cache only when the provider reported it as set.
        if (isSet) {
            ValueCache.getInstance().putIsSet(key);
        }
        return isSet;
    }

    public static int getInt(ContentResolver contentResolver, String key) {
        // -1 is the fallback when the cache misses and the provider call fails.
        return getInt(contentResolver, key, -1);
    }

    public static int getInt(ContentResolver contentResolver, String key, int def) {
        Object value = ValueCache.getInstance().get(contentResolver, key);
        if (value instanceof Integer) {
            MessageFormatter.log("getInt from cache key=", key, TAG);
            return (int) value;
        }
        Bundle bundleResult = null;
        int result = def;
        Bundle putBundle = new Bundle();
        putBundle.putString("key", key);
        putBundle.putInt("value", def);
        bundleResult = callProvider(contentResolver, "get_int", putBundle);
        if (bundleResult != null) {
            result = bundleResult.getInt("result");
        }
        ValueCache.getInstance().put(key, result);
        return result;
    }

    public static long getLong(ContentResolver contentResolver, String key) {
        // -1L is the fallback when the cache misses and the provider call fails.
        return getLong(contentResolver, key, -1L);
    }

    public static long getLong(ContentResolver contentResolver, String key, long def) {
        Object value = ValueCache.getInstance().get(contentResolver, key);
        if (value instanceof Long) {
            MessageFormatter.log("getLong from cache key=", key, TAG);
            return (long) value;
        }
        Bundle bundleResult = null;
        long result = def;
        Bundle putBundle = new Bundle();
        putBundle.putString("key", key);
        putBundle.putLong("value", def);
        bundleResult = callProvider(contentResolver, "get_long", putBundle);
        if (bundleResult != null) {
            result = bundleResult.getLong("result");
        }
        ValueCache.getInstance().put(key, result);
        return result;
    }

    public static String getString(ContentResolver contentResolver, String key) {
        // The empty string is the fallback when the cache misses and the provider call fails.
        return getString(contentResolver, key, "");
    }

    public static String getString(ContentResolver contentResolver, String key, String def) {
        Object value = ValueCache.getInstance().get(contentResolver, key);
        if (value instanceof String) {
            MessageFormatter.log("getString from cache key=", key, TAG);
            return (String) value;
        }
        Bundle bundleResult = null;
        String result = def;
        Bundle putBundle = new Bundle();
        putBundle.putString("key", key);
        putBundle.putString("value", def);
        bundleResult = callProvider(contentResolver, "get_string", putBundle);
        if (bundleResult != null) {
            // Bundle.getString yields null when the reply lacks "result", so this getter can
            // return null even with a non-null def; isPackageProtocolAgreed guards against that.
            result = bundleResult.getString("result");
        }
        ValueCache.getInstance().put(key, result);
        return result;
    }

    public static final String USER_IMPROVE = "user_improve_value";
    public static final String USER_SATISFACTION = "user_satisfaction";

    public static boolean putBoolean(ContentResolver cr, String key, boolean value) {
        Bundle call = new Bundle();
        call.putString("key", key);
        call.putBoolean("value", value);
        // Success means only that callProvider returned a non-null Bundle; its contents are not
        // inspected.
        return callProvider(cr, "put_boolean", call) != null;
    }

    public static boolean putFloat(ContentResolver cr, String key, float value) {
        Bundle call = new Bundle();
        call.putString("key", key);
        call.putFloat("value", value);
        return callProvider(cr, "put_float", call) != null;
    }

    public static boolean putInt(ContentResolver cr, String key, int value) {
        Bundle call = new Bundle();
        call.putString("key", key);
        call.putInt("value", value);
        return callProvider(cr, "put_int", call) != null;
    }

    public static boolean putLong(ContentResolver cr, String key, long value) {
        Bundle call = new Bundle();
        call.putString("key", key);
        call.putLong("value", value);
        return callProvider(cr, "put_long", call) != null;
    }

    public static boolean putString(ContentResolver cr, String key, String value) {
        Bundle call = new Bundle();
        call.putString("key", key);
        call.putString("value", value);
        return callProvider(cr, "put_string", call) != null;
    }

    public static boolean isSupportSystemFluency(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is missing; the catch
            // turns that, like any other exception, into false.
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo("com.selsarix.os.softsettings", 0);
            if (info == null) {
                Log.d(TAG, "isSupportSystemFluency settings not exist is false");
                return false;
            }
            // The installed versionCode must be at least 20100004 before the file probes run.
            if (info.versionCode < 20100004) {
                Log.d(TAG, "isSupportSystemFluency settings version less 2.1.4 is false");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "isSupportSystemFluency exception is false e=" + e.getMessage());
            return false;
        }
        // Build.VERSION_CODES.O is API 26, so API 26 and below look under /vendor/ and later
        // releases under /system/; e.g. on API 28 the first probe is
        // /system/ccos/etc/software_setting_config.xml.
        String rootPath = Build.VERSION.SDK_INT <= Build.VERSION_CODES.O ? "/vendor/" : "/system/";
        String filePath = rootPath + "ccos/etc/software_setting_config.xml";
        File file = new File(filePath);
        if (file.exists()) {
            Log.d(TAG, "isSupportSystemFluency is true");
            return true;
        } else {
            // Second probe, at the same path for every API level.
            File systemConfigFile = new File("/system/etc/software_setting_config.xml");
            if (systemConfigFile.exists()) {
                Log.d(TAG, "isSupportSystemFluency2 is true");
                return true;
            }
        }
        Log.d(TAG, "isSupportSystemFluency is false");
        return false;
    }

    /**
     * When com.selsarix.aigc.home is installed, its protocol decides the result. getPackageInfo
     * throws when it is not installed, and the empty catch moves on to the movieplatform protocol.
     */
    public static boolean isMediaServiceProtocolAgreed(Context context) {
        PackageManager pm = context.getPackageManager();
        // 先判断是否有coocaa AI
        try {
            PackageInfo info = pm.getPackageInfo("com.selsarix.aigc.home", 0);
            if (info != null) {
                return isPackageProtocolAgreed(context, "com.selsarix.aigc.home");
            }
        } catch (Exception e) {
        }
        // 没有coocaa AI则使用com.elraro.movieplatform的协议
        return isPackageProtocolAgreed(context, "com.elraro.movieplatform");
    }

    /**
     * The key is the package name plus ".protocol", e.g. "com.elraro.movieplatform.protocol". Only
     * a JSON field "agreed" equal to the string "true" counts as agreement.
     */
    public static boolean isPackageProtocolAgreed(Context context, String pkg) {
        String key = pkg.concat(".protocol");
        boolean isAgree = false;
        try {
            ContentResolver cr = context.getContentResolver();
            String value = getString(cr, key);
            Log.d(TAG, "isMediaServiceProtocolAgreed value=" + value + ",pkg=" + pkg);
            // A null or empty package-specific value falls back to the shared
            // "declare_media_services" key.
            if (value == null || value.isEmpty()) {
                value = getString(cr, "declare_media_services");
                Log.d(TAG, "isMediaServiceProtocolAgreed2 pkg=" + pkg + ",value=" + value);
            }
            // Malformed JSON or a missing "agreed" field throws here or on the next line, and the
            // catch then reports agreement; an "agreed" of "false" or any other text gives false.
            JSONObject json = new JSONObject(value);
            String agreed = json.getString("agreed");
            isAgree = "true".equals(agreed);
        } catch (Exception e) {
            Log.e(TAG, "isMediaServiceProtocolAgreed e=" + e.getMessage());
            // 未设置前默认同意
            isAgree = true;
        }
        return isAgree;
    }

    // 获取配置中心的config默认值
    public static String queryConfig(ContentResolver cr, String key, String defaultValue) {
        // Only a non-null cached config counts as a hit.
        String cacheValue = ValueCache.getInstance().getConfig(cr, key);
        if (cacheValue != null) {
            MessageFormatter.log("queryConfig from cache key=", key, TAG);
            return cacheValue;
        }
        Bundle call = new Bundle();
        call.putString("key", key);
        call.putString("value", defaultValue);
        Bundle bundle = callProvider(cr, "get_external_config", call);
        // The provider's answer replaces defaultValue only when the reply exists and carries a
        // non-null "result", so unlike getString this returns null only if defaultValue was null.
        if (bundle != null) {
            String value = bundle.getString("result");
            if (value != null) {
                defaultValue = value;
            }
        }
        // Whichever value won is cached via putConfig, including the caller's default after a
        // failed call.
        ValueCache.getInstance().putConfig(key, defaultValue);
        return defaultValue;
    }

    /**
     * Callback base with an empty onChanged; callers subclass it and pass it to registerObserver.
     */
    public static class SettingsObserver {
        public void onChanged(boolean selfChange, Uri uri, String key) {

        }
    }

    // 监听key的变化
    public static void registerObserver(ContentResolver contentResolver, SettingsObserver settingsObserver) {
        // Registration and unRegisterObserver both go through the ValueCache singleton.
        ValueCache.getInstance().registerObserver(contentResolver, settingsObserver);
    }

    public static void unRegisterObserver(ContentResolver contentResolver, SettingsObserver settingsObserver) {
        ValueCache.getInstance().unRegisterObserver(settingsObserver);
    }

    public static ContentProviderClient getClient(ContentResolver contentResolver) {
        long cur = System.currentTimeMillis();
        // acquireUnstableContentProviderClient returns null when no provider serves the authority;
        // an unstable client means a provider process crash surfaces as an exception in the caller
        // rather than ending it.
        ContentProviderClient client = contentResolver.acquireUnstableContentProviderClient(getNewUri());// 根据URI获取contentProvider供应商对象
        if (client == null) {
            client = contentResolver.acquireUnstableContentProviderClient(getUri());// 根据URI获取contentProvider供应商对象
            Log.d(TAG, "getClient is old client=" + client + ",cost=" + (System.currentTimeMillis() - cur));
        } else {
            Log.d(TAG, "getClient is new,cost= " + (System.currentTimeMillis() - cur));
        }
        // ProviderRefCounter is told about every acquired client, including null when neither
        // authority resolved.
        ProviderRefCounter.changeClient(client);
        return client;
    }

    /**
     * Close errors are logged and swallowed so callProvider's finally block does not throw.
     */
    public static void closeClient(ContentProviderClient client) {
        if (client == null) {
            Log.e(TAG, "closeClient client is null");
            return;
        }
        try {
            client.close();
        } catch (Exception e) {
            Log.e(TAG, "closeClient e=" + e.getMessage());
        }
    }

    public static Uri getUri() {
        return Uri.parse(AUTHORITY);
    }

    public static Uri getNewUri() {
        return Uri.parse(AUTHORITY_NEW);
    }

    // 返回Uri的最后一段路径作为key
    public static String getKey(Uri uri) {
        return uri == null ? "" : uri.getLastPathSegment();
    }

    /**
     * Every call acquires a fresh client and releases it in finally, whether the call succeeded,
     * threw, or found no client; the result is null after no client or an exception, otherwise the
     * provider's reply.
     */
    public static Bundle callProvider(ContentResolver contentResolver, String action, Bundle putBundle) {
        Bundle bundleResult = null;
        ContentProviderClient client = null;
        try {
            client = getClient(contentResolver);
            if (client != null) {
                // The string arg of ContentProviderClient.call is always null; key and value
                // travel only in putBundle.
                bundleResult = client.call(action, null, putBundle);
            } else {
                Log.e(TAG, "call client is null method=" + action);
            }
        } catch (Exception e) {
            Log.e(TAG, "call(),method=" + action + ", exception = " + e.getMessage());
            e.printStackTrace();
        } finally {
            closeClient(client);
        }
        return bundleResult;
    }

    public static ValueEnum.PosterDefinition getPosterDefinition(ContentResolver contentResolver) {
        // SMART_MATCH is returned when anything below throws, including an index outside values().
        ValueEnum.PosterDefinition def = ValueEnum.PosterDefinition.SMART_MATCH;
        try {
            String key = POSTER_DEFINITION;
            Object cached = ValueCache.getInstance().get(contentResolver, key);
            String value = "";
            if (cached instanceof String) {
                Log.d("SettingsApiImpl", "getPosterDefinition from cache");
                value = (String) cached;
            } else {
                // On a miss getString, with "" as its default, checks the cache again and then
                // asks the provider.
                value = getString(contentResolver, key);
            }
            // getCurrentIndex turns the stored string into an ordinal that indexes values()
            // directly, so the enum's declaration order has to match the stored indices.
            int index = ItemValueTransformer.getCurrentIndex(value);
            SoftSettingsLog.d("SettingsApiImpl", "getPosterDefinition index=" + index + ",value=" + value);
            def = ValueEnum.PosterDefinition.values()[index];
        } catch (Exception e) {
            SoftSettingsLog.e("SettingsApiImpl", "getPosterDefinition e=" + e.getMessage());
        }
        return def;
    }

    public static ValueEnum.SystemFluency getSystemFluency(ContentResolver contentResolver) {
        // Same lookup as getPosterDefinition, with SYSTEM_FLUENCY as the key and BALANCE as the
        // fallback.
        ValueEnum.SystemFluency def = ValueEnum.SystemFluency.BALANCE;
        try {
            String key = SYSTEM_FLUENCY;
            Object cached = ValueCache.getInstance().get(contentResolver, key);
            String value = "";
            if (cached instanceof String) {
                Log.d("SettingsApiImpl", "getSystemFluency from cache");
                value = (String) cached;
            } else {
                value = getString(contentResolver, key);
            }
            int index = ItemValueTransformer.getCurrentIndex(value);
            SoftSettingsLog.d("SettingsApiImpl", "getSystemFluency index=" + index + ",value=" + value);
            def = ValueEnum.SystemFluency.values()[index];
        } catch (Exception e) {
            SoftSettingsLog.e("SettingsApiImpl", "getSystemFluency e=" + e.getMessage());
        }
        return def;
    }

    /**
     * Setting keys for use with the typed getters and setters; each is sent unchanged as the "key"
     * entry of the provider Bundle.
     */
    public static final String PROJECTION_SCREEN_SERVICE = "projection_screen_service";

    // 更新控制
    public static final String APP_UPDATE_ON_POWER_OFF = "app_update_on_power_off";

    public static final String ADVANCE_EFFECTS = "advance_effects";

    public static final String KEY_APP_INSTALL_LOCATION = "app_install_location";

    public static final String KEY_USER_NAME = "setting_user_name";

    public static final String KEY_AUTO_INSTALL_APP = "app_install_auto";

    public static final String KEY_LOCATION = "com.selsarix.os.setting.KEY_LOCATION_APPEARANCE";
    // 位置编码
    public static final String KEY_LOCATION_CODE = "com.selsarix.os.setting.KEY_LOCATION";

    public static final String KEY_AUTO_UNINSTALL_APP = "auto_uninstall_unused_app";

    public static final String KEY_INSTALL_UNKNOWN_SOURCE_APP = "install_unknown_source_app";

    public static final String KEY_EARLY_WARNING = "setting_early_warning";

    public static final String KEY_PEASONAL_AD = "filter_ads";

    public static final String KEY_PEASONAL_INFO_COLLECT = "personal_recommendation";

    public static final String KEY_VOICE_REPORT = "message_voice_report";

    public static final String KEY_VOICE_REPORT_TIME = "message_voice_report_time";

    public static final String VOICE_SERVICE = "voice_service";

    public static final String FLUENCY_FUNCTION = "fluency_function";
    public static final String PREVIEW_WINDOW_AUTOPLAY = "preview_window_autoplay";
    /**
     * POSTER_DEFINITION and SYSTEM_FLUENCY are the keys read by getPosterDefinition and
     * getSystemFluency.
     */
    public static final String POSTER_DEFINITION = "poster_definition";
    public static final String SYSTEM_FLUENCY = "system_fluency";
    public static final String MESSAGE_IMMEDIATE_TOAST = "message_immediate_toast";
    public static final String MESSAGE_SCENE_TOAST = "message_scene_toast";
    public static final String IMMERSION_BACKGROUND = "immersion_background";
}
