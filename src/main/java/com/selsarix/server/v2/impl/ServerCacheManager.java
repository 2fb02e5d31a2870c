package com.selsarix.server.v2.impl;

import android.content.Context;
import android.text.TextUtils;

import com.selsarix.server.v2.HostAddrLoaderManager;
import com.selsarix.server.v2.data.ServerConfigDataV2;

/**
 * Holds the server address config that HostAddrLoaderManager loads (cached or downloaded), and
 * the license that came with it.
 */
public final class ServerCacheManager {
    public static final ServerCacheManager INSTANCE = new ServerCacheManager();

    private Context context;
    private HostAddrLoaderManager.HeaderLoader headerLoader;
    private final ServerConfigDataV2 configData = new ServerConfigDataV2();

    private ServerCacheManager() {
    }

    public synchronized void init(Context context, HostAddrLoaderManager.HeaderLoader headerLoader) {
        this.context = context;
        this.headerLoader = headerLoader;
    }

    public String loadLicenseNative() {
        String license = configData.license;
        return license == null ? "" : license;
    }

    /**
     * Loads the config on first use. Throws IllegalStateException before init.
     */
    public ServerConfigDataV2 getConfigData() {
        synchronized (this) {
            if (context == null) {
                throw new IllegalStateException("ServerCacheManager not initialised");
            }
        }
        if (configData.isEmpty()) {
            apply(HostAddrLoaderManager.loader.load(context, headerLoader, new HostAddrLoaderManager.Callback() {
                @Override
                public void onRefresh(HostAddrLoaderManager.Result2 result) {
                    apply(result);
                }
            }));
        }
        return configData.cloneData();
    }

    private synchronized void apply(HostAddrLoaderManager.Result2 result) {
        if (result == null || result.config == null) {
            return;
        }
        configData.parse(result.config.json);
        configData.license = result.license;
        configData.licenseHost = result.licenseHost;
        if (!TextUtils.isEmpty(result.source)) {
            configData.parseSource(result.source);
        }
        if (!TextUtils.isEmpty(result.logoList)) {
            configData.parseLogoList(result.logoList);
        }
    }

    public static Context getContext(ServerCacheManager manager) {
        return manager.context;
    }

    public static HostAddrLoaderManager.HeaderLoader getHeaderLoader(ServerCacheManager manager) {
        return manager.headerLoader;
    }

    /**
     * When the network comes back and no config is held yet, loads it in the background.
     */
    public static void onStateChanged(final ServerCacheManager manager, Boolean connected) {
        if (Boolean.TRUE.equals(connected) && manager.context != null && manager.configData.isEmpty()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    manager.getConfigData();
                }
            }, "server-config").start();
        }
    }
}
