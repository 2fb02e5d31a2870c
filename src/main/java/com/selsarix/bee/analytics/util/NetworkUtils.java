package com.selsarix.bee.analytics.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型，以及网络变化时刷新的缓存
 */
public final class NetworkUtils {
    private static volatile String networkType;
    private static boolean registered;

    private NetworkUtils() {
    }

    @SuppressWarnings("deprecation")
    public static String networkType(Context context) {
        String type = networkType;
        if (type != null) {
            return type;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                type = "NULL";
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = "WIFI";
            } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                type = "ETHERNET";
            } else {
                type = "MOBILE";
            }
        } catch (Exception e) {
            type = "NULL";
        }
        networkType = type;
        return type;
    }

    @SuppressWarnings("deprecation")
    public static synchronized void registerNetworkListener(Context context) {
        if (registered || context == null) {
            return;
        }
        registered = true;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                networkType = null;
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
