// Stand-in for the IPTV player plugin SDK (not served): the plugin package manager. No IPTV plugin package ships with
// this build, so creating a player always fails with that reason.
package com.selsarix.plugin.temp;

import android.content.Context;

public final class PluginApkManager {
    private static final PluginApkManager INSTANCE = new PluginApkManager();

    public static PluginApkManager getInstance() {
        return INSTANCE;
    }

    public <T> void createPluginPlayer(IptvPluginFactory2 factory, CreatePlayerCalllback<T> callback, Context context, String cityId, String channelId) {
        callback.file("no " + factory.getPluginName() + " plugin package installed");
    }
}
