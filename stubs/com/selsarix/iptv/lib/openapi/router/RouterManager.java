// Stand-in for the IPTV player plugin SDK (not served): where host and plugin register their routers.
package com.selsarix.iptv.lib.openapi.router;

import java.util.HashMap;
import java.util.Map;

public final class RouterManager {
    public enum TYPE {
        HOST, PLUGIN
    }

    private static final Map<String, Object> ROUTERS = new HashMap<>();

    private RouterManager() {
    }

    public static synchronized <T> void register(Class<T> clazz, T impl, TYPE type) {
        ROUTERS.put(type + ":" + clazz.getName(), impl);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> clazz, TYPE type) {
        return (T) ROUTERS.get(type + ":" + clazz.getName());
    }
}
