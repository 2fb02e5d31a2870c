/*
 * Holds the process-wide listener and wraps a plugin manager's enter call to load a plugin zip,
 * load a player, or clean a plugin, reporting each outcome through PluginLoadCallback. Each entry
 * method builds a Bundle and looks up a manager for the plugin name. It fails the callback if no
 * manager is found or anything throws, and otherwise passes an adapter that forwards load success
 * or error. init must run before the test-mode flags are first read, because they are read from
 * the listener once and then cached. clearPlugin chains cleanPlugin with ClearCacheCallback, so
 * the local file is removed only after a successful clean.
 */
package com.selsarix.player.plugin.sdk.plugin

import android.content.Context
import android.os.Bundle
import android.view.View
import com.selsarix.player.plugin.download.CcMovieDownloader
import com.selsarix.player.plugin.sdk.CcMoviePlayerListener
import com.selsarix.player.plugin.sdk.PluginSdkFacade
import com.tencent.shadow.dynamic.host.EnterCallback
import java.io.File
import java.util.Vector
import app.player.log.Logger2
import pluginhost.CreateFamilyBgInitializer

object PluginApi {

    /**
     * Set only through init; while it is null, every test-mode flag evaluates to false.
     */
    var ability: CcMoviePlayerListener? = null
        private set

    /**
     * Each lazy reads its properties on first access and keeps that result, so a later init or
     * property change does not alter the flag; file mode is on if any one of the three properties
     * matches.
     */
    private val fileModeLazy = lazy { ability?.getProperty("third.get.plugin.file.test") == "true" || ability?.getProperty("third.get.movie.debugPlugin") == "1" || ability?.getProperty("persist.third.plugin.file.test") == "true"}
    private val serverModeLazy = lazy { ability?.getProperty("third.get.plugin.server.test") == "true" }
    private val clearCacheModeLazy = lazy { ability?.getProperty("third.get.plugin.server.cache") == "true" }

    val isTestPluginFileMode get() = fileModeLazy.value
    val isTestPluginServerMode get() = serverModeLazy.value
    val isTestPluginClearCacheMode get() = clearCacheModeLazy.value


    // 插件初始化
    private val initedPlugins = Vector<String>()
    /**
     * Reports only names recorded by setPluginInit; a null name is never reported as initialised.
     */
    fun isPluginInit(pluginName: String?) = pluginName != null && initedPlugins.contains(pluginName)
    /**
     * Adds a name at most once; null and already recorded names are ignored, and no code here ever
     * removes an entry.
     */
    fun setPluginInit(pluginName: String?) {
        if (pluginName == null || isPluginInit(pluginName)) return

        initedPlugins.add(pluginName)
    }


    /**
     * Replaces the listener, but flags already read keep their cached values.
     */
    fun init(listener: CcMoviePlayerListener) {
        this.ability = listener

    }



    /**
     * Sends the zip path and plugin name to the manager for pluginName; the callback gets a
     * failure when no manager exists or enter throws, otherwise PluginEnterAdapter relays the
     * manager's result.
     */
    fun loadPlugin(context: Context, file: File, pluginName: String, callback: PluginLoadCallback) {
        try {
            val parameters = Bundle()
            parameters.putString("pluginZipPath", file.absolutePath)
            parameters.putString("KEY_PLUGIN_PART_KEY", pluginName)

            val pluginManager = CreateFamilyBgInitializer.getPluginManager(context, pluginName)
            if (pluginManager == null) {
                callback.onPluginLoadFail(Exception("plugin manager is null"))
                return
            }
            // 1005: plugin manager entry code for loading a plugin zip
            pluginManager.enter(context, 1005L, parameters, PluginEnterAdapter(callback))
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.w("loadPlugin", e)
            callback.onPluginLoadFail(e)
        }
    }

    /**
     * Unlike loadPlugin, no zip path is passed: the manager receives only the plugin name as
     * player type and the url type.
     */
    fun loadPlayer(context: Context, pluginName: String, urlType: String, callback: PluginLoadCallback) {
        try {
            val parameters = Bundle()
            parameters.putString("KEY_PLUGIN_PLAYER_PLUGIN_TYPE", pluginName)
            parameters.putString("KEY_PLUGIN_PLAYER_URL_TYPE", urlType)

            val pluginManager = CreateFamilyBgInitializer.getPluginManager(context, pluginName)
            if (pluginManager == null) {
                callback.onPluginLoadFail(Exception("plugin manager is null"))
                return
            }
            // 1004: plugin manager entry code for loading the player
            pluginManager.enter(context, 1004L, parameters, PlayerEnterAdapter(callback))
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.w("loadPlayer", e)
            callback.onPluginLoadFail(e)
        }
    }

    /**
     * Resolves the plugin name and local file from urlType; when no file exists there is nothing
     * to clean, so success is reported at once, and a null callback is tolerated on every path.
     */
    fun clearPlugin(context: Context, urlType: String, callback: PluginLoadCallback? = null) {
        val pluginName = PluginSdkFacade.getPluginNameByUrlType(urlType)
        val pluginFile = CcMovieDownloader.getPluginFile(pluginName)
        val exits = pluginFile?.exists() ?: false
        Logger2.w("clearPlugin $pluginName ${pluginFile?.absolutePath} exist:$exits")
        if (exits && pluginFile != null) {
            // ClearCacheCallback deletes the local file only after the clean succeeds, then
            // forwards to the optional callback.
            cleanPlugin(context, pluginName, pluginFile, ClearCacheCallback(pluginName, callback))
        } else {
            callback?.onPluginLoadSuccess()
        }
    }

    /**
     * Builds the same Bundle as loadPlugin but uses a different entry code and reports through
     * CleanEnterAdapter.
     */
    fun cleanPlugin(context: Context, pluginName: String, file: File, callback: PluginLoadCallback) {
        try {
            val parameters = Bundle()
            parameters.putString("pluginZipPath", file.absolutePath)
            parameters.putString("KEY_PLUGIN_PART_KEY", pluginName)

            val pluginManager = CreateFamilyBgInitializer.getPluginManager(context, pluginName)
            if (pluginManager == null) {
                callback.onPluginLoadFail(Exception("plugin manager is null"))
                return
            }
            // -1001: plugin manager entry code for cleaning a plugin
            pluginManager.enter(context, -1001L, parameters, CleanEnterAdapter(callback))
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.w("cleanPlugin", e)
            callback.onPluginLoadFail(e)
        }
    }

    /**
     * Answers from CcMovieDownloader.isPluginDownloaded for the resolved name and does not consult
     * initedPlugins.
     */
    fun isPluginLoaded(urlType: String): Boolean {
        val pluginName = PluginSdkFacade.getPluginNameByUrlType(urlType)
        return CcMovieDownloader.isPluginDownloaded(pluginName)
    }


    /**
     * Outcome of a plugin load, player load or clean; the exception may be null when the manager
     * reports an error without one.
     */
    interface PluginLoadCallback {
        fun onPluginLoadSuccess()
        fun onPluginLoadFail(exception: Exception?)
    }

    /**
     * Forwards only load success and load error; the loading-view and enter-complete events are
     * ignored, and PluginEnterAdapter and CleanEnterAdapter behave the same way.
     */
    class PlayerEnterAdapter(private val callback: PluginLoadCallback) : EnterCallback {
        override fun onShowLoadingView(view: View?) {
        }
        override fun onCloseLoadingView() {
        }
        override fun onEnterComplete() {
        }

        override fun onLoadError(e: Exception?) {
            callback.onPluginLoadFail(e)
        }

        override fun onLoadSuccess() {
            callback.onPluginLoadSuccess()
        }
    }

    class PluginEnterAdapter(private val callback: PluginLoadCallback) : EnterCallback {
        override fun onShowLoadingView(view: View?) {
        }

        override fun onCloseLoadingView() {
        }

        override fun onEnterComplete() {
        }

        override fun onLoadError(e: Exception?) {
            callback.onPluginLoadFail(e)
        }

        override fun onLoadSuccess() {
            callback.onPluginLoadSuccess()
        }
    }
    class CleanEnterAdapter(private val callback: PluginLoadCallback) : EnterCallback {
        override fun onShowLoadingView(view: View?) {
        }
        override fun onCloseLoadingView() {
        }

        override fun onEnterComplete() {
        }

        override fun onLoadError(e: Exception?) {
            callback.onPluginLoadFail(e)
        }

        override fun onLoadSuccess() {
            callback.onPluginLoadSuccess()
        }
    }
    /**
     * Wraps the optional callback for clearPlugin; a failed clean leaves the local file in place
     * and only forwards the exception.
     */
    class ClearCacheCallback(private val pluginName: String, private val callback: PluginLoadCallback?): PluginLoadCallback {
        override fun onPluginLoadSuccess() {
            CcMovieDownloader.removeLocalPluginFile(pluginName)
            callback?.onPluginLoadSuccess()
        }

        override fun onPluginLoadFail(exception: Exception?) {
            callback?.onPluginLoadFail(exception)
        }

    }
}
