// Stand-in for the IPTV player plugin SDK (not served): its plugin loader. No plugin package is loaded here, so the
// plugin context is the host context it was given.
package com.selsarix.plugin.loader;

import android.content.Context;

public final class PluginLoader {
    private static final PluginLoader MANAGER = new PluginLoader();

    public Context pluginContext;

    private PluginLoader() {
    }

    public static void init(BaseContext context) {
        MANAGER.pluginContext = context;
    }

    public static PluginLoader getManager() {
        return MANAGER;
    }
}
