/*
 * Routes plugin requests by fromId and runs the slow ones off the caller's thread. enter reads
 * paths, part keys and class names from the Bundle, shows a loading view, and hands
 * install-and-start work to a single-thread executor, so these requests run one after another in
 * arrival order. Each start path installs the zip or takes it from pluginCache, connects and loads
 * the part, creates its application, records zipPath, then starts an activity, a service or
 * nothing, and reports through EnterCallback. The view-to-host request starts a per-urlType
 * service directly on the calling thread.
 */
package com.selsarix.player.plugin.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selsarix.player.plugin.api.plugin.CcPluginConstant;
import com.tencent.shadow.core.common.Logger;
import com.tencent.shadow.core.common.LoggerFactory;
import com.tencent.shadow.core.manager.installplugin.InstalledPlugin;
import com.tencent.shadow.core.manager.installplugin.MinFileUtils;
import com.tencent.shadow.dynamic.host.EnterCallback;


import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class PluginViewManager extends FastPluginManager {

    public static final Logger logger = LoggerFactory.getLogger(PluginViewManager.class);
    /**
     * Runs queued start and load tasks one at a time, so two enter calls never install or load in
     * parallel through this queue.
     */
    public final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Raw map from zip file path to the InstalledPlugin that path produced; in this class, only
     * getOrInstallPlugin writes to it.
     */
    public final ConcurrentHashMap pluginCache = new ConcurrentHashMap();
    /**
     * Fixed at construction and used by preloadPlugin and getPluginKey, while enter requests carry
     * their own part key in the Bundle.
     */
    public final String partKey;
    /**
     * Path of the last zip loaded through the static helpers; preloadPlugin sets it only while it
     * is still null.
     */
    public String zipPath;

    public PluginViewManager(Context context, String partKey) {
        super(context);
        this.partKey = partKey;
        logger.info(getName() + " create by " + partKey + "," + context);
    }

    /**
     * Any branch that reads bundle throws NullPointerException when bundle is null, and a fromId
     * outside the listed values throws IllegalArgumentException.
     */
    @Override
    public void enter(final Context context, final long fromId, final Bundle bundle, final EnterCallback callback) {
        {
            logger.info("enter " + context + ",formId:" + fromId + "," + bundle + "," + callback);
        }

        if (fromId == CcPluginConstant.FROM_ID_NOOP) {
            // nothing to do
        } else if (fromId == CcPluginConstant.FROM_ID_START_ACTIVITY) {
            logger.info("onStartActivity " + context);
            final String zipPath = bundle.getString(CcPluginConstant.KEY_PLUGIN_ZIP_PATH);
            final String partKey = bundle.getString(CcPluginConstant.KEY_PLUGIN_PART_KEY);
            final String className = bundle.getString(CcPluginConstant.KEY_ACTIVITY_CLASSNAME);
            // The class name is checked before the loading view is shown, so a missing name throws
            // to the caller without firing any callback.
            if (className == null) {
                throw new NullPointerException("className == null");
            }
            final Bundle extras = bundle.getBundle(CcPluginConstant.KEY_EXTRAS);
            if (callback != null) callback.onShowLoadingView(new View(context));
            // Returns at once and the task runs later on singleThreadExecutor; the last argument
            // is 0 here and 1 in the service branch.
            singleThreadExecutor.execute(new PluginStartTask(this, zipPath, partKey, context, className, extras, callback, 0));
        } else if (fromId == CcPluginConstant.FROM_ID_START_SERVICE) {
            logger.info("onStartService " + context);
            final String zipPath = bundle.getString(CcPluginConstant.KEY_PLUGIN_ZIP_PATH);
            final String partKey = bundle.getString(CcPluginConstant.KEY_PLUGIN_PART_KEY);
            final String className = bundle.getString(CcPluginConstant.KEY_SERVICE_CLASSNAME);
            if (className == null) {
                throw new NullPointerException("className == null");
            }
            final Bundle extras = bundle.getBundle(CcPluginConstant.KEY_EXTRAS);
            if (callback != null) callback.onShowLoadingView(new View(context));
            singleThreadExecutor.execute(new PluginStartTask(this, zipPath, partKey, context, className, extras, callback, 1));
        } else if (fromId == CcPluginConstant.FROM_ID_CLOSE) {
            close();
        } else if (fromId == CcPluginConstant.FROM_ID_LOAD_VIEW_TO_HOST) {
            Intent intent = new Intent();
            // The two-argument getString returns "" for a missing or null entry, so urlType is
            // never null and only the empty check matters.
            String pluginType = bundle.getString(CcPluginConstant.KEY_PLUGIN_PLAYER_PLUGIN_TYPE, "");
            String urlType = bundle.getString(CcPluginConstant.KEY_PLUGIN_PLAYER_URL_TYPE, "");
            if (callback != null) callback.onShowLoadingView(new View(context));
            // An empty urlType returns here, after the loading view has been shown but before any
            // other callback.
            if (urlType == null || urlType.isEmpty()) {
                return;
            }
            intent.putExtra("urlType", urlType);
            intent.putExtra("pluginType", pluginType);
            // The service class comes from urlType. For example, urlType "abc" starts
            // com.selsarix.player.plugin.impl.abc.PluginViewService in the host package.
            intent.setClassName(context.getPackageName(), "com.selsarix.player.plugin.impl." + urlType + ".PluginViewService");
            // The whole request bundle is copied in too, so the service also sees the KEY_ entries
            // next to the short urlType and pluginType extras.
            intent.putExtras(bundle);
            try {
                // Unlike the other start branches, this runs on the calling thread and neither
                // installs nor loads the plugin first; it uses whatever mPluginLoader already
                // holds.
                mPluginLoader.startPluginService(intent);
                if (callback != null) {
                    callback.onCloseLoadingView();
                    callback.onLoadSuccess();
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onLoadError(e);
                }
            }
            // Called whether the start succeeded or failed.
            if (callback != null) callback.onEnterComplete();
        } else if (fromId == CcPluginConstant.FROM_ID_LOAD_PLUGIN) {
            logger.info("loadViewPlugin " + context);
            final String zipPath = bundle.getString(CcPluginConstant.KEY_PLUGIN_ZIP_PATH);
            final String partKey = bundle.getString(CcPluginConstant.KEY_PLUGIN_PART_KEY);
            if (callback != null) callback.onShowLoadingView(new View(context));
            // Queued in the same way as the start branches, but nothing is started after the load.
            singleThreadExecutor.execute(() -> loadViewPlugin(this, zipPath, partKey, callback));
        } else if (fromId == -1001) {
            clearCache(bundle, callback);
        } else {
            throw new IllegalArgumentException("unknown fromId:" + fromId);
        }
    }

    /**
     * Synchronized, so concurrent calls for the same path install only once, and later calls get
     * the cached object without touching the file. For example, two loads of "/a.zip" install once
     * and share one InstalledPlugin.
     */
    public final synchronized InstalledPlugin getOrInstallPlugin(final String zipFilePath) throws Exception {
        if (zipFilePath == null || zipFilePath.isEmpty()) {
            throw new Exception("zipFilePath is empty");
        }

        InstalledPlugin installedPlugin = (InstalledPlugin) pluginCache.get(zipFilePath);
        if (installedPlugin != null) {
            logger.info("loadViewPlugin zip with cache");
        } else {
            logger.info("loadViewPlugin zip with file");
            // installPlugin gets no hash and cleanIfFail true; if it throws, nothing is cached, so
            // the next call tries again.
            installedPlugin = installPlugin(zipFilePath, null, true);
            pluginCache.put(zipFilePath, installedPlugin);
        }
        return installedPlugin;
    }

    /**
     * Runs on the caller's thread with this manager's partKey. It returns false without installing
     * when the path or partKey is null, and other failures propagate as exceptions.
     */
    public final synchronized boolean preloadPlugin(final String zipFilePath) throws Exception {

        {
            logger.info(getName() + " preloadPlugin zip:" + zipFilePath + ",part:" + partKey);
        }
        if (zipFilePath == null) return false;
        if (partKey == null) return false;
        if (zipPath == null) {
            zipPath = zipFilePath;
        }

        InstalledPlugin installedPlugin = getOrInstallPlugin(zipFilePath);
        {
            logger.info(getName() + " loadPlugin uuid:" + installedPlugin.UUID + "," + partKey);
        }
        connectAndLoadPlugin(installedPlugin.UUID, partKey);
        {
            logger.info(getName() + " loadPlugin with plugin Loader" + mPluginLoader + "," + partKey);
        }
        ensureApplicationCreated(partKey);


        return true;
    }

    /**
     * Runs on singleThreadExecutor when called from enter. Any exception from install, connect or
     * application creation goes to onLoadError and skips the success callbacks, and zipPath
     * changes only when every step succeeds.
     */
    public static void loadViewPlugin(PluginViewManager manager, String zipFilePath, String partKey, EnterCallback callback) {
        try {
            {
                logger.info("loadViewPlugin zip:" + zipFilePath + "," + partKey);
                InstalledPlugin installedPlugin = manager.getOrInstallPlugin(zipFilePath);
                {
                    logger.info("loadViewPlugin uuid:" + installedPlugin.UUID + "," + partKey);
                    manager.connectAndLoadPlugin(installedPlugin.UUID, partKey);
                }
                {
                    logger.info("loadViewPlugin with plugin Loader" + manager.mPluginLoader + "," + partKey);
                    manager.ensureApplicationCreated(partKey);
                }
                manager.zipPath = zipFilePath;
                {
                    if (callback != null) {
                        callback.onCloseLoadingView();
                        callback.onLoadSuccess();
                    }
                }
            }
        } catch (Exception e) {
            {
                if (callback != null) {
                    callback.onLoadError(e);
                }
            }

        }
        // Reached on both the success and the failure path.
        if (callback != null) callback.onEnterComplete();

    }

    /**
     * Runs the same install, load and application steps as loadViewPlugin, then starts className
     * as a plugin service; a failure while starting the service also goes to onLoadError.
     */
    public static void startPluginServiceForView(PluginViewManager manager, String zipFilePath, String partKey, Context context, String className, Bundle extras, EnterCallback callback) {
        try {
            {
                logger.info("loadViewPlugin zip:" + zipFilePath + "," + partKey);
                InstalledPlugin installedPlugin = manager.getOrInstallPlugin(zipFilePath);
                {
                    logger.info("loadViewPlugin uuid:" + installedPlugin.UUID + "," + partKey);
                    manager.connectAndLoadPlugin(installedPlugin.UUID, partKey);
                }
                {
                    logger.info("loadViewPlugin with plugin Loader" + manager.mPluginLoader + "," + partKey);
                    manager.ensureApplicationCreated(partKey);
                }
                manager.zipPath = zipFilePath;
                {
                    Intent intent = new Intent();
                    intent.setClassName(context.getPackageName(), className);
                    if (extras != null) {
                        intent.replaceExtras(extras);
                    }
                    manager.mPluginLoader.startPluginService(intent);
                    if (callback != null) {
                        callback.onCloseLoadingView();
                        callback.onLoadSuccess();
                    }
                }
            }
        } catch (Exception e) {
            {
                if (callback != null) {
                    callback.onLoadError(e);
                }
            }

        }
        if (callback != null) callback.onEnterComplete();
    }

    /**
     * Runs the same steps as startPluginServiceForView, but the loader converts the intent and
     * starts it as an activity in the plugin process.
     */
    public static void startPluginActivityForView(PluginViewManager manager, String zipFilePath, String partKey, Context context, String className, Bundle extras, EnterCallback callback) {
        try {
            {
                logger.info("loadViewPlugin zip:" + zipFilePath + "," + partKey);
                InstalledPlugin installedPlugin = manager.getOrInstallPlugin(zipFilePath);
                {
                    logger.info("loadViewPlugin uuid:" + installedPlugin.UUID + "," + partKey);
                    manager.connectAndLoadPlugin(installedPlugin.UUID, partKey);
                }
                {
                    logger.info("loadViewPlugin with plugin Loader" + manager.mPluginLoader + "," + partKey);
                    manager.ensureApplicationCreated(partKey);
                }
                manager.zipPath = zipFilePath;
                {
                    Intent intent = new Intent();
                    intent.setClassName(context.getPackageName(), className);
                    if (extras != null) {
                        intent.replaceExtras(extras);
                    }
                    Intent pluginIntent;
                    pluginIntent = manager.mPluginLoader.convertActivityIntent(intent);
                    // setFlags overwrites any flags the converted intent already had, leaving only
                    // FLAG_ACTIVITY_NEW_TASK.
                    pluginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    manager.mPluginLoader.startActivityInPluginProcess(pluginIntent);

                    if (callback != null) {
                        callback.onCloseLoadingView();
                        callback.onLoadSuccess();
                    }
                }
            }
        } catch (Exception e) {
            {
                if (callback != null) {
                    callback.onLoadError(e);
                }
            }

        }
        if (callback != null) callback.onEnterComplete();
    }


    /**
     * Unlike the other branches, runs on the calling thread. A null path returns with no callback,
     * and an existing file has its unpack directory, found from the zip's hash, emptied.
     */
    public void clearCache(Bundle bundle, EnterCallback callback) {
        try {
            String pluginZipPath = bundle.getString(CcPluginConstant.KEY_PLUGIN_ZIP_PATH);
            logger.info("clearCache " + pluginZipPath);
            if (pluginZipPath != null) {
                File newfile = new File(pluginZipPath);
                if (newfile.exists()) {
                    String zipHash = mUnpackManager.zipHash(newfile);
                    File pluginUnpackDir = mUnpackManager.getPluginUnpackDir(zipHash, newfile);
                    logger.info("clearCache pluginUnpackDir:" + pluginUnpackDir + ",zipHash:" + zipHash);
                    MinFileUtils.cleanDirectory(pluginUnpackDir);

                }
                // Reported even when the file did not exist and nothing was cleaned.
                if (callback != null) callback.onLoadSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.warn("clearCache exception ", e);
            if (callback != null) callback.onLoadError(e);
        }
    }

    @Override
    public String getPluginKey() {
        return partKey;
    }
}
