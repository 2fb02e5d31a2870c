/*
 * Process-wide registry from a URL type to a view-load callback. Callbacks are held weakly, so
 * registering one does not keep it alive, and a lookup returns null once it has been collected.
 */
package com.selsarix.player.plugin.api.plugin;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class CcPluginViewHolder {
    private static final ConcurrentMap<String, WeakReference<CcPluginViewCallback>> CALLBACK_MAP = new ConcurrentHashMap<>();

    public static CcPluginViewCallback getPluginViewCallback(String urlType) {
        // A null or empty urlType never reaches the map, so it yields null, just as a key that was
        // never registered does.
        WeakReference<CcPluginViewCallback> callbackRef = (urlType == null || urlType.length() <= 0) ? null : CALLBACK_MAP.get(urlType);
        CcPluginViewCallback callback = callbackRef != null ? callbackRef.get() : null;
        Log.d("CcPluginViewHolder", "getPluginViewCallback " + urlType + "," + callback);
        return callback;
    }

    public static void removePluginViewCallback(String urlType) {
        Log.d("CcPluginViewHolder", "setPluginViewCallback " + urlType);
        if (urlType != null && urlType.length() > 0)
            CALLBACK_MAP.remove(urlType);
    }

    public static void setPluginViewCallback(String urlType, CcPluginViewCallback callback) {
        Log.d("CcPluginViewHolder", "setPluginViewCallback " + urlType + "," + callback);
        // Null callbacks and empty keys are ignored; a second registration for the same urlType
        // replaces the first.
        if (urlType != null && urlType.length() > 0 && callback != null) {
            CALLBACK_MAP.put(urlType, new WeakReference<>(callback));
        }
    }

}
