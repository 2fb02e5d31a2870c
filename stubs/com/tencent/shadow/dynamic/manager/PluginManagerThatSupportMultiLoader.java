// Stand-in for Tencent Shadow, the plugin loader (not served): the host-side plugin manager. It
// records installed zips but starts no plugin process, so a connection to the plugin process
// service never comes and loading a plugin ends in a TimeoutException.
package com.tencent.shadow.dynamic.manager;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import com.tencent.shadow.core.manager.installplugin.InstalledPlugin;
import com.tencent.shadow.core.manager.installplugin.PluginConfig;
import com.tencent.shadow.core.manager.installplugin.UnpackManager;
import com.tencent.shadow.dynamic.host.EnterCallback;
import com.tencent.shadow.dynamic.loader.PluginLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class PluginManagerThatSupportMultiLoader {
    protected final Context mHostContext;
    protected final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /** The plugin loader in the plugin process; null until that process connects. */
    protected PluginLoader mPluginLoader;
    /** The plugin process service; null until it connects. */
    protected Object mPpsController;
    private final List<InstalledPlugin> installed = new ArrayList<>();
    protected final UnpackManager mUnpackManager;

    public PluginManagerThatSupportMultiLoader(Context context) {
        mHostContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mUnpackManager = new UnpackManager(new File(mHostContext.getFilesDir(), "ShadowPluginManager/UnpackedPlugin"));
    }

    public abstract String getName();

    protected abstract String getPluginKey();

    public abstract void enter(Context context, long fromId, Bundle bundle, EnterCallback callback);

    public final void bindPluginProcessService(String serviceName) {
    }

    public final void waitServiceConnected(int timeout, TimeUnit timeUnit) throws TimeoutException {
        if (mPpsController == null) {
            throw new TimeoutException("plugin process service not connected in " + timeout + " " + timeUnit);
        }
    }

    public final void loadRunTime(String uuid) {
    }

    public final void loadPluginLoader(String uuid) {
    }

    public void onPluginServiceConnected(ComponentName name, IBinder service) {
    }

    public void onPluginServiceDisconnected(ComponentName name) {
        mPpsController = null;
        mPluginLoader = null;
    }

    /**
     * Records the zip as installed under its hash (or file name) as the UUID.
     */
    public final PluginConfig installPluginFromZip(File zip, String hash) {
        PluginConfig config = new PluginConfig();
        config.UUID = hash != null && !hash.isEmpty() ? hash : zip.getName();
        config.UUID_NickName = zip.getName();
        return config;
    }

    public final void oDexPluginLoaderOrRunTime(String uuid, int type, File apkFile) {
    }

    public final void oDexPlugin(String uuid, String partKey, File apkFile) {
    }

    /**
     * Unpacks no native libraries: gives the part key with the (empty) so directory of the plugin.
     */
    public final android.util.Pair<String, String> extractSo(String uuid, String partKey, File apkFile) {
        return new android.util.Pair<>(partKey, new File(mUnpackManager.getPluginUnpackDir(uuid, apkFile), "lib/" + partKey).getAbsolutePath());
    }

    public final void onInstallCompleted(PluginConfig pluginConfig, Map<String, String> soDirMap) {
        InstalledPlugin plugin = new InstalledPlugin();
        plugin.UUID = pluginConfig.UUID;
        plugin.UUID_NickName = pluginConfig.UUID_NickName;
        synchronized (installed) {
            installed.add(0, plugin);
        }
    }

    /**
     * @return the last installed plugins, newest first
     */
    public final List<InstalledPlugin> getInstalledPlugins(int limit) {
        synchronized (installed) {
            return new ArrayList<>(installed.subList(0, Math.min(limit, installed.size())));
        }
    }

    public void close() {
        mPpsController = null;
        mPluginLoader = null;
    }
}
