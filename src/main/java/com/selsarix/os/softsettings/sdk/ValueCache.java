/*
 * Keeps a process-wide cache of setting values by key, plus a separate config map and a set of
 * items marked as set. Each read first registers, once, a content observer on the settings URI.
 * When a change arrives, the observer sets each named key to null and passes the change on to the
 * listeners added through registerObserver. A config-change notice instead clears the config map.
 */
package com.selsarix.os.softsettings.sdk;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public class ValueCache extends HashMap<String, Object> {

    private static final String TAG = "ValueCache";

    /**
     * Receiving this key clears only configMap; value entries and listeners are left alone.
     */
    public static final String CONFIG_CHANGE = "external_config_change";

    private final ContentObserver mObserver;
    /**
     * Becomes true only after a registration succeeds, so a failed attempt is retried on the next
     * read.
     */
    private volatile boolean isRegister;
    /**
     * Created on first putConfig or putIsSet through double-checked locking; volatile lets other
     * threads see the new map.
     */
    private volatile Map<String, String> configMap;
    private volatile Set<String> isSetMap;
    private final List<SettingsApi.SettingsObserver> mObservers = new ArrayList<>();

    /**
     * The handler uses the looper of the thread that first calls getInstance, or the main looper
     * if that thread has none. onChange runs on that looper's thread.
     */
    private ValueCache() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        mObserver = new ContentObserver(new Handler(looper)) {

            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (uri == null) {
                    return;
                }
                String key = uri.getLastPathSegment();
                SoftSettingsLog.d(TAG, "onChange key=" + key);
                // Returns right after clearing, so listeners are not told about config changes.
                if (configMap != null && CONFIG_CHANGE.equals(key)) {
                    configMap.clear();
                    return;
                }
                if (key == null) {
                    return;
                }
                // a change may carry several keys joined by '|'
                String[] split = key.split("\\|");
                // Only the first key in a combined change is checked, and it also invalidates one
                // dependent key.
                if("message_immediate_toast".equals(split[0])) {
                    put("message_scene_toast", null);
                } else if("settings_aimanager_switch".equals(split[0])) {
                    put("settings_aimanager_notification_switch", null);
                }
                // Stores null rather than removing the key, so a later get returns null for it.
                for (String keyT : split) {
                    put(keyT, null);
                }

                if (mObservers.isEmpty()) {
                    return;
                }
                List<SettingsApi.SettingsObserver> observers;
                // Listeners are called on a copy, so one may register or unregister during a
                // callback without changing the list being iterated.
                synchronized (mObservers) {
                    observers = new ArrayList<>(mObservers);
                }
                for (SettingsApi.SettingsObserver observer : observers) {
                    // Listeners get the raw segment, which may still contain several keys joined
                    // by '|'.
                    observer.onChanged(selfChange, uri, key);
                }
            }
        };
    }

    /**
     * The holder class delays creating the singleton until getInstance is first called.
     */
    public static final class InstanceHolder {
        public static final ValueCache instance = new ValueCache();
    }

    public static ValueCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Shares the lock on this with put, so reads and invalidations from the observer do not
     * overlap.
     */
    public Object get(ContentResolver resolver, Object key) {
        registerObserver(resolver);
        synchronized (this) {
            return super.get(key);
        }
    }

    @Override
    public synchronized Object put(String key, Object value) {
        return super.put(key, value);
    }

    /**
     * Returns null both for an unknown item and before any putConfig call.
     */
    public String getConfig(ContentResolver resolver, String item) {
        registerObserver(resolver);
        if (configMap == null) {
            return null;
        }
        return configMap.get(item);
    }

    public boolean getIsSet(ContentResolver resolver, String item) {
        registerObserver(resolver);
        if (isSetMap == null) {
            return false;
        }
        return isSetMap.contains(item);
    }

    public void putConfig(String item, String value) {
        if (configMap == null) {
            synchronized (this) {
                if (configMap == null) {
                    configMap = Collections.synchronizedMap(new HashMap<String, String>());
                }
            }
        }
        configMap.put(item, value);
    }

    public void putIsSet(String item) {
        if (isSetMap == null) {
            synchronized (this) {
                if (isSetMap == null) {
                    isSetMap = Collections.synchronizedSet(new HashSet<String>());
                }
            }
        }
        isSetMap.add(item);
    }

    /**
     * The volatile flag is checked before and again inside the lock on mObserver. Concurrent first
     * reads therefore register at most once.
     */
    private void registerObserver(ContentResolver resolver) {
        if (isRegister) {
            return;
        }
        SoftSettingsLog.d(TAG, "registerObserver");
        synchronized (mObserver) {
            if (isRegister) {
                return;
            }

            // The client only checks whether the newer provider answers; the observer goes on the
            // new URI if it does and on the old URI otherwise.
            ContentProviderClient client = resolver.acquireUnstableContentProviderClient(SettingsApi.getNewUri());
            if (client != null) {
                try {
                    SoftSettingsLog.d(TAG, "registerObserver new observer");
                    resolver.registerContentObserver(SettingsApi.getNewUri(), true, mObserver);
                    SoftSettingsLog.d(TAG, "registerObserver new observer success");
                    isRegister = true;
                } catch (Exception e) {
                    SoftSettingsLog.e(TAG, "registerObserver new e=" + e.getMessage());
                }
                // The probe client is closed whether registration succeeded or failed.
                SettingsApi.closeClient(client);
            } else {
                try {
                    SoftSettingsLog.d(TAG, "registerObserver old observer");
                    resolver.registerContentObserver(SettingsApi.getUri(), true, mObserver);
                    SoftSettingsLog.d(TAG, "registerObserver old observer success");
                    isRegister = true;
                } catch (Exception e) {
                    SoftSettingsLog.e(TAG, "registerObserver old ee=" + e.getMessage());
                }
            }
        }
    }

    /**
     * The listener is added before registration is ensured, and adding the same listener twice
     * makes it run twice per change.
     */
    public void registerObserver(ContentResolver resolver, SettingsApi.SettingsObserver observer) {
        if (observer == null) {
            SoftSettingsLog.e(TAG, "registerObserver observer is null");
            return;
        }
        synchronized (mObservers) {
            mObservers.add(observer);
        }
        registerObserver(resolver);
    }

    /**
     * Removes only the first matching entry; the content observer itself stays registered.
     */
    public void unRegisterObserver(SettingsApi.SettingsObserver observer) {
        if (observer == null) {
            SoftSettingsLog.e(TAG, "registerObserver observer is null");
            return;
        }
        synchronized (mObservers) {
            mObservers.remove(observer);
        }
    }

}
