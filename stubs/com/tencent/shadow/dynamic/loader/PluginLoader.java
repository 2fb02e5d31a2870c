// Stand-in for Tencent Shadow, the plugin loader (not served): the loader in the plugin process.
package com.tencent.shadow.dynamic.loader;

import android.content.ComponentName;
import android.content.Intent;
import android.os.RemoteException;

import java.util.Map;

public interface PluginLoader {
    void loadPlugin(String partKey) throws RemoteException;

    Map<String, Boolean> getLoadedPlugin() throws RemoteException;

    void callApplicationOnCreate(String partKey) throws RemoteException;

    Intent convertActivityIntent(Intent pluginActivityIntent) throws RemoteException;

    ComponentName startPluginService(Intent pluginServiceIntent) throws RemoteException;

    boolean stopPluginService(Intent pluginServiceIntent) throws RemoteException;

    boolean bindPluginService(Intent pluginServiceIntent, PluginServiceConnection connection, int flags) throws RemoteException;

    void unbindService(PluginServiceConnection conn) throws RemoteException;

    void startActivityInPluginProcess(Intent intent) throws RemoteException;

    void setPluginServiceCallback(PluginServiceCallback callback) throws RemoteException;
}
