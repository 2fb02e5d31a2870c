package com.selsarix.player.plugin.manager;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.shadow.dynamic.loader.PluginServiceConnection;
import com.tencent.shadow.dynamic.loader.PluginServiceConnection2;

/**
 * Adapts a caller's PluginServiceConnection2 to the PluginServiceConnection the loader expects.
 * The overrides declare no checked exceptions, so RemoteException from the caller is logged and
 * dropped.
 */
public final class ConnectionWrapper implements PluginServiceConnection {

    public final PluginServiceManager outer;
    public final PluginServiceConnection2 connection;

    public ConnectionWrapper(PluginServiceManager pluginServiceManager, PluginServiceConnection2 pluginServiceConnection2) {
        this.outer = pluginServiceManager;
        this.connection = pluginServiceConnection2;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            this.connection.onServiceConnected(componentName, iBinder);
        } catch (RemoteException e) {
            PluginServiceManager.LOG.warn(this.outer.getName() + " > bindPluginService onServiceConnected", e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        try {
            this.connection.onServiceDisconnected(componentName);
        } catch (RemoteException e) {
            PluginServiceManager.LOG.warn(this.outer.getName() + " > bindPluginService onServiceDisconnected", e);
        }
    }
}
