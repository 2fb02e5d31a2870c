/*
 * Adds plugin installation and loading to the multi-loader plugin manager. installPlugin unpacks a
 * plugin zip, runs the optimization and per-plugin tasks in parallel on a pool of four threads,
 * and records their results. connectAndLoadPlugin binds the plugin process service when there is
 * none yet, loads the runtime and loader for a UUID, and then loads the requested part.
 * ensureApplicationCreated then runs that part's application onCreate if it has not run yet;
 * subclasses call these steps in this order because the later steps use the loader set up earlier.
 */
package com.selsarix.player.plugin.manager;

import android.content.Context;
import android.os.RemoteException;
import android.util.Pair;

import com.selsarix.player.plugin.download.PluginTaskCallable;
import com.tencent.shadow.core.common.Logger;
import com.tencent.shadow.core.common.LoggerFactory;
import com.tencent.shadow.core.manager.installplugin.InstalledPlugin;
import com.tencent.shadow.core.manager.installplugin.PluginConfig;
import com.tencent.shadow.dynamic.host.FailedException;
import com.tencent.shadow.dynamic.manager.PluginManagerThatSupportMultiLoader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public abstract class FastPluginManager extends PluginManagerThatSupportMultiLoader {

    public static final Logger logger = LoggerFactory.getLogger(FastPluginManager.class);
    /**
     * Shared by every installPlugin call on this manager, so at most four tasks run at once and
     * the rest wait in the queue.
     */
    public final ExecutorService threadPool = Executors.newFixedThreadPool(4);

    public FastPluginManager(Context context) {
        super(context);
    }

    /**
     * The loaded-plugin map records for each part whether its application was created; a missing
     * entry and false both lead to callApplicationOnCreate, and the null check guards the
     * unboxing.
     */
    public final void ensureApplicationCreated(String partKey) throws RemoteException {
        Boolean isCreated = mPluginLoader.getLoadedPlugin().get(partKey);
        if (isCreated == null || !isCreated) {
            mPluginLoader.callApplicationOnCreate(partKey);
        }
    }

    public synchronized void connectAndLoadPlugin(final String uuid, final String partKey) throws RemoteException, TimeoutException, FailedException {
        synchronized (this) {
            // The service is bound only when no controller exists yet, and waitServiceConnected
            // blocks for up to 10 seconds.
            if (mPpsController == null) {
                bindPluginProcessService(createPluginProcessIntent(partKey));
                waitServiceConnected(10, TimeUnit.SECONDS);
            }
            loadRunTime(uuid);
            loadPluginLoader(uuid);
        }
        // A part that is already in the map is not loaded again, whether or not its application
        // was created.
        Map<String, Boolean> loadedPluginMap = mPluginLoader.getLoadedPlugin();
        if (!loadedPluginMap.containsKey(partKey)) {
            mPluginLoader.loadPlugin(partKey);
        }
    }

    public abstract String createPluginProcessIntent(String partKey);

    public InstalledPlugin installPlugin(final String zipFilePath, String hash, boolean cleanIfFail) throws IOException, JSONException, InterruptedException, ExecutionException {
        final String uuid;
        {
            logger.info("installPlugin " + zipFilePath + "," + hash + "," + cleanIfFail);

            final PluginConfig pluginConfig = installPluginFromZip(new File(zipFilePath), hash);
            uuid = pluginConfig.UUID;

            // futures holds every task so that all of them can be awaited; pairs holds only the
            // per-plugin tasks whose results fill the hash map.
            List<Future<?>> futures = new LinkedList<>();
            List<Future<Pair<String, String>>> pairs = new LinkedList<>();

            if (pluginConfig.runTime != null && pluginConfig.pluginLoader != null) {
                futures.add(threadPool.submit(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        File odexDir = pluginConfig.runTime.file;
                        oDexPluginLoaderOrRunTime(uuid, 4, odexDir);
                        return null;
                    }
                }));
                futures.add(threadPool.submit(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        File odexDir = pluginConfig.pluginLoader.file;
                        oDexPluginLoaderOrRunTime(uuid, 3, odexDir);
                        return null;
                    }
                }));
            }

            for (Map.Entry<String, PluginConfig.PluginFileInfo> entry : pluginConfig.plugins.entrySet()) {
                final String key = entry.getKey();
                final File archiveFile = entry.getValue().file;
                final Future<Pair<String, String>> submit = (Future) threadPool.submit(new PluginTaskCallable(FastPluginManager.this, uuid, key, archiveFile));
                futures.add(submit);
                pairs.add(submit);

                // The per-plugin oDex task is added only when cleanIfFail is true. With a runtime,
                // a loader and two plugins, this gives 2 + 2×2 = 6 futures, or 4 when cleanIfFail
                // is false.
                if (cleanIfFail) {
                    futures.add(threadPool.submit(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            oDexPlugin(uuid, key, archiveFile);
                            return null;
                        }
                    }));
                }
            }

            // Futures are awaited in submission order. The first failed task found rethrows as
            // ExecutionException, so later results are not collected and onInstallCompleted is not
            // called.
            for (Future<?> future : futures) future.get();

            Map<String, String> zipHashMap = new HashMap<>();
            // Each pair becomes a map entry from its first element to its second; when two pairs
            // share a first element, the later one wins.
            for (Future<Pair<String, String>> future : pairs) {
                Pair<String, String> zipPair = future.get();
                zipHashMap.put(zipPair.first, zipPair.second);
            }

            onInstallCompleted(pluginConfig, zipHashMap);
        }

        List<InstalledPlugin> list = getInstalledPlugins(1);
        return list.get(0);
    }
}
