package com.selsarix.player.plugin.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.shadow.core.common.Logger;
import com.tencent.shadow.core.common.LoggerFactory;
import com.tencent.shadow.dynamic.host.FailedException;
import com.tencent.shadow.dynamic.loader.PluginLoader;
import com.tencent.shadow.dynamic.loader.PluginServiceCallback;
import com.tencent.shadow.dynamic.loader.PluginServiceConnection;
import com.tencent.shadow.dynamic.loader.PluginServiceConnection2;

import java.util.HashMap;
import java.util.concurrent.TimeoutException;

/**
 * Forwards plugin service calls that target another process to the plugin loader of the manager
 * returned by getServiceHost(). Calls for the same process are not handled here.
 */
public abstract class PluginServiceManager extends PluginViewManager implements PluginServiceCallback {

    public static final Logger LOG = LoggerFactory.getLogger(PluginServiceManager.class);
    /**
     * Maps each caller's PluginServiceConnection2 to the ConnectionWrapper it was bound with.
     * Unbinding must hand the loader that same wrapper instance. Binding the same connection twice
     * replaces the entry, so only the latest wrapper can be unbound.
     */
    public final HashMap connections = new HashMap<>();
    /**
     * Ensures setPluginServiceCallback runs once per loader connection.
     * onPluginServiceDisconnected resets it so the next connection registers again.
     */
    public boolean callbackRegistered = false;

    public PluginServiceManager(Context context, String partKey) {
        super(context, partKey);
    }

    // 优先通过服务宿主的 loader 调用，失败时退回到自身的 loader
    public static void bindPluginServiceCompat(PluginServiceManager pluginServiceManager, PluginServiceManager serviceHost, Intent intent, ConnectionWrapper connectionWrapper, int flags) {
        try {
            if (serviceHost.preloadPlugin(pluginServiceManager.zipPath) && serviceHost.mPluginLoader != null) {
                LOG.info(pluginServiceManager.getName() + " > bindPluginService");
                // The host loader is used only if preloading this manager's zipPath into the host
                // succeeds. A false result, a null loader or an exception falls through to this
                // manager's own loader.
                serviceHost.mPluginLoader.bindPluginService(intent, connectionWrapper, flags);
                return;
            }
        } catch (Exception e) {
            LOG.warn(pluginServiceManager.getName() + " > bindPluginService", e);
        }
        try {
            LOG.info(pluginServiceManager.getName() + " > bindPluginService compat");
            // Exceptions here are only logged. The caller has already returned true and never
            // learns that the bind failed.
            pluginServiceManager.mPluginLoader.bindPluginService(intent, connectionWrapper, flags);
        } catch (Exception e) {
            LOG.warn(pluginServiceManager.getName() + " > bindPluginService compat", e);
        }
    }

    /**
     * Same host-first, own-loader-fallback order as bindPluginServiceCompat. Failures on both
     * paths are only logged.
     */
    public static void startPluginServiceCompat(PluginServiceManager pluginServiceManager, PluginServiceManager serviceHost, Intent intent) {
        try {
            if (serviceHost.preloadPlugin(pluginServiceManager.zipPath) && serviceHost.mPluginLoader != null) {
                LOG.info(pluginServiceManager.getName() + " > startPluginService");
                serviceHost.mPluginLoader.startPluginService(intent);
                return;
            }
        } catch (Exception e) {
            LOG.warn(pluginServiceManager.getName() + " > startPluginService", e);
        }
        try {
            LOG.info(pluginServiceManager.getName() + " > startPluginService compat");
            pluginServiceManager.mPluginLoader.startPluginService(intent);
        } catch (Exception e) {
            LOG.warn(pluginServiceManager.getName() + " > startPluginService compat", e);
        }
    }

    /**
     * Same host-first, own-loader-fallback order as bindPluginServiceCompat. Failures on both
     * paths are only logged.
     */
    public static void stopPluginServiceCompat(PluginServiceManager pluginServiceManager, PluginServiceManager serviceHost, Intent intent) {
        try {
            if (serviceHost.preloadPlugin(pluginServiceManager.zipPath) && serviceHost.mPluginLoader != null) {
                LOG.info(pluginServiceManager.getName() + " > stopPluginService");
                serviceHost.mPluginLoader.stopPluginService(intent);
                return;
            }
        } catch (Exception e) {
            LOG.warn(pluginServiceManager.getName() + " > stopPluginService", e);
        }
        try {
            LOG.info(pluginServiceManager.getName() + " > stopPluginService compat");
            pluginServiceManager.mPluginLoader.stopPluginService(intent);
        } catch (Exception e) {
            LOG.warn(pluginServiceManager.getName() + " > stopPluginService compat", e);
        }
    }

    /**
     * The connection must be the ConnectionWrapper used when binding. Otherwise the loader cannot
     * match it to the earlier bind.
     */
    public static void unbindPluginServiceCompat(PluginServiceManager pluginServiceManager, PluginServiceManager serviceHost, PluginServiceConnection pluginServiceConnection) {
        try {
            if (serviceHost.preloadPlugin(pluginServiceManager.zipPath) && serviceHost.mPluginLoader != null) {
                LOG.info(pluginServiceManager.getName() + " > unbindPluginService");
                serviceHost.mPluginLoader.unbindService(pluginServiceConnection);
                return;
            }
        } catch (Exception e) {
            LOG.warn(pluginServiceManager.getName() + " > unbindPluginService", e);
        }
        try {
            LOG.info(pluginServiceManager.getName() + " > unbindPluginService compat");
            pluginServiceManager.mPluginLoader.unbindService(pluginServiceConnection);
        } catch (Exception e) {
            LOG.warn(pluginServiceManager.getName() + " > unbindPluginService compat", e);
        }
    }

    // 返回 false 时表示与调用方处于同一进程，不做转发
    public abstract boolean isRemoteProcess(String processName);

    @Override
    public boolean bindPluginService(Intent intent, PluginServiceConnection2 connection, int flags, String processName) {
        try {
            Logger logger = LOG;
            logger.info(getName() + " > bindPluginService conn:" + connection + ",process:" + processName);
            if (!isRemoteProcess(processName)) {
                logger.info(getName() + " > bindPluginService return for same process");
                return false;
            }
            PluginServiceManager serviceHost = getServiceHost();
            // A missing host or zipPath returns false without queuing anything.
            if (!(serviceHost == null || zipPath == null)) {
                ConnectionWrapper connectionWrapper = new ConnectionWrapper(this, connection);
                // The wrapper is stored before the bind is queued, so an unbind issued right away
                // can still find it.
                connections.put(connection, connectionWrapper);
                // Binding runs asynchronously. Returning true only means the work was queued.
                singleThreadExecutor.execute(() -> bindPluginServiceCompat(this, serviceHost, intent, connectionWrapper, flags));
                return true;
            }
        } catch (Exception e) {
            LOG.warn("bindPluginService", e);
        }
        return false;
    }

    @Override
    public final synchronized void connectAndLoadPlugin(String uuid, String partKey) throws RemoteException, TimeoutException, FailedException {
        // The callback can only be registered after super has connected the loader;
        // registerServiceCallback skips it while mPluginLoader is null.
        super.connectAndLoadPlugin(uuid, partKey);
        registerServiceCallback();
    }

    public final void registerServiceCallback() {
        try {
            // Check-and-set of the flag is not synchronized here. Callers reach it from the
            // synchronized connectAndLoadPlugin and from the connection callback.
            if (mPluginLoader != null && !callbackRegistered) {
                callbackRegistered = true;
                LOG.info("setPluginServiceCallback");
                mPluginLoader.setPluginServiceCallback(this);
            }
        } catch (Exception e) {
            // A RemoteException from the loader surfaces as an unchecked exception to whoever
            // triggered registration.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onPluginServiceConnected(ComponentName componentName, IBinder iBinder) {
        super.onPluginServiceConnected(componentName, iBinder);
        // Registers again here in case mPluginLoader only became non-null with this connection.
        registerServiceCallback();
    }

    @Override
    public final void onPluginServiceDisconnected(ComponentName componentName) {
        super.onPluginServiceDisconnected(componentName);
        try {
            PluginLoader pluginLoader = mPluginLoader;
            if (pluginLoader != null) {
                pluginLoader.setPluginServiceCallback(null);
            }
            // Cleared even when mPluginLoader is null, so a later connection will register the
            // callback again.
            callbackRegistered = false;
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public abstract PluginServiceManager getServiceHost();

    @Override
    public ComponentName startPluginService(Intent intent, String processName) {
        try {
            Logger logger = LOG;
            logger.info(getName() + " > startPluginService intent:" + intent + ",process:" + processName);
            if (!isRemoteProcess(processName)) {
                logger.info(getName() + " > startPluginService return for same process");
                return null;
            }
            PluginServiceManager serviceHost = getServiceHost();
            if (!(serviceHost == null || zipPath == null)) {
                singleThreadExecutor.execute(() -> startPluginServiceCompat(this, serviceHost, intent));
                // Returns the requested component right away, before the service has started. This
                // is null for an implicit intent.
                return intent.getComponent();
            }
        } catch (Exception e) {
            LOG.warn(getName() + " > startPluginService", e);
        }
        return null;
    }

    @Override
    public boolean stopPluginService(Intent intent, String processName) {
        try {
            Logger logger = LOG;
            logger.info(getName() + " > stopPluginService intent:" + intent + ",process:" + processName);
            if (!isRemoteProcess(processName)) {
                logger.info(getName() + " > stopPluginService return for same process");
                return false;
            }
            PluginServiceManager serviceHost = getServiceHost();
            if (serviceHost != null && zipPath != null) {
                singleThreadExecutor.execute(() -> stopPluginServiceCompat(this, serviceHost, intent));
                return true;
            }
        } catch (Exception e) {
            LOG.warn(getName() + " > stopPluginService", e);
        }
        return false;
    }

    @Override
    public boolean unbindPluginService(PluginServiceConnection2 connection, String processName) {
        try {
            Logger logger = LOG;
            logger.info(getName() + " > unbindPluginService conn:" + connection + ",process:" + processName);
            if (!isRemoteProcess(processName)) {
                logger.info(getName() + " > unbindPluginService return for same process");
                return false;
            }
            PluginServiceManager serviceHost = getServiceHost();
            if (serviceHost == null || zipPath == null) {
                return false;
            }
            // A connection that was never bound through this manager, or was already unbound, has
            // no entry. In that case the method returns false.
            PluginServiceConnection pluginServiceConnection = (PluginServiceConnection) connections.get(connection);
            if (pluginServiceConnection == null) {
                return false;
            }
            // The entry is removed before queuing, so a second unbind with the same connection
            // returns false.
            connections.remove(connection);
            singleThreadExecutor.execute(() -> unbindPluginServiceCompat(this, serviceHost, pluginServiceConnection));
            return true;
        } catch (Exception e) {
            LOG.warn(getName() + " > unbindPluginService", e);
        }
        return false;
    }
}
