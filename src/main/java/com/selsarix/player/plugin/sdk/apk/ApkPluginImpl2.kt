/*
 * Hosts an APK player plugin in an optional FrameLayout. start looks up the plugin for a url type
 * through PlayerGetApi. On a matching success it installs the plugin, registers this object as the
 * plugin's host API and listener, and calls init. The plugin's onPluginInitDone then triggers
 * plugin.start with the saved url and extras. pluginName serves as the token for the current
 * request, so stop clears it and cancels loading. Plugin callbacks go to the common listener, and
 * the plugin's synchronous command and config requests go to PluginSdkFacade globals first, then
 * to the config listener.
 */
package com.selsarix.player.plugin.sdk.apk

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.widget.FrameLayout
import app.runner.runBackground
import app.runner.runMain
import com.selsarix.player.plugin.api.ISkyApkPlugin
import com.selsarix.player.plugin.api.listen.CcPluginApkListener
import com.selsarix.player.plugin.api.listen.CcPluginCallbackListener
import com.selsarix.player.plugin.api.util.PluginMsgApi
import com.selsarix.player.plugin.sdk.PluginSdkFacade
import com.selsarix.player.plugin.sdk.task.PlayerGetApi
import com.selsarix.player.plugin.sdk.task.data.PlayerGetData
import app.player.log.Logger2

class ApkPluginImpl2(val appContext: Context, val layout: FrameLayout? = null) :
    PluginMsgApi, CcPluginApkListener {
    private var commonListener: CcApkPlugin.ApkCommonListener? = null
    private var configListener: CcApkPlugin.ApkPluginConfigListener? = null
    private var plugin: ISkyApkPlugin? = null
    private var pluginContext: Context? = null
    private var pluginData: ApkPluginData? = null

    /**
     * Volatile because the PlayerGetApi callbacks read it while start and stop write it; null
     * means no load request is active.
     */
    @Volatile
    private var pluginName: String? = null
    /**
     * Used only to log how long plugin loading took.
     */
    private var startTime = 0L

    companion object {
        const val TAG = "ApkPluginImpl2"
    }

    fun setListener(listener: CcApkPlugin.ApkCommonListener?) {
        commonListener = listener
    }

    fun setConfigListener(listener: CcApkPlugin.ApkPluginConfigListener?) {
        configListener = listener
    }

    fun start(urlType: String, pluginUrl: String, extraParams: Bundle?) {
        Logger2.d(TAG, "start $urlType $pluginUrl $extraParams")
        // stop(true) must run before the new state is stored, since stop nulls pluginName and
        // pluginData; it also cancels any in-flight load and releases the old plugin.
        runMain {
            stop(true)
            startTime = SystemClock.uptimeMillis()
            pluginData = ApkPluginData(urlType, pluginUrl, extraParams)
            pluginName = PluginSdkFacade.getPluginNameByUrlType(urlType)
            PlayerGetApi.getPlayer(appContext, urlType, false, object :
                PlayerGetApi.PlayerGetListener {
                override fun onCancel(urlType: String) {
                    Logger2.d(
                        TAG,
                        "PlayerGetApi onCancel urlType:$urlType cur:$pluginName"
                    )
                }

                override fun onError(urlType: String, msg: String?, exp: Exception?) {
                    Logger2.d(
                        TAG,
                        "PlayerGetApi onError urlType:$urlType msg:$msg exp:$exp cur:$pluginName"
                    )
                    // Stale results are dropped by comparing against the current name. After stop,
                    // pluginName is null, so null never equals a resolved name and the error is
                    // ignored. A newer start for another type also makes the names differ.
                    if (pluginName == PluginSdkFacade.getPluginNameByUrlType(urlType)) {
                        runMain { commonListener?.onPluginError(msg ?: "播放器加载失败，-6") }
                    } else {
                        Logger2.d(TAG, "PlayerGetApi result ignored for plugin name")
                    }
                }

                override fun onSuccess(urlType: String, player: PlayerGetData) {
                    Logger2.d(
                        TAG,
                        "PlayerGetApi onSuccess urlType:$urlType player:$player cur:$pluginName"
                    )
                    if (pluginName == PluginSdkFacade.getPluginNameByUrlType(urlType)) {
                        val plugin = player.plugin
                        // Both isPlugin and a non-null plugin are required; otherwise the same
                        // fixed fallback error message used in onError is reported.
                        if (player.isPlugin && plugin != null) {
                            onPluginLoadSuccess(player.context, plugin)
                        } else {
                            Logger2.d(TAG, "PlayerGetApi success but plugin is invalid")
                            runMain { commonListener?.onPluginError("播放器加载失败，-6") }
                        }
                    } else {
                        Logger2.d(TAG, "PlayerGetApi result ignored for plugin name")
                    }
                }

            }, extraParams)
        }
    }

    private fun onPluginLoadSuccess(pluginContext: Context?, plugin: ISkyApkPlugin) {
        Logger2.d(
            TAG,
            "onPluginLoadSuccess time used ${SystemClock.uptimeMillis() - startTime}ms"
        )
        runMain {
            // Releases any previous plugin before the new one is stored. If a plugin was present,
            // this also clears configListener.
            stopPluginInner()
            this.plugin = plugin
            this.pluginContext = pluginContext
            Logger2.d(TAG, "set new plugin ${this.plugin}")
            // Host API and listener are attached before init, because init completion is reported
            // back through onPluginInitDone on this listener.
            this.plugin?.let {
                it.setHostCommonAPI(this)
                it.setListener(this)
            }
            Logger2.d(TAG, "new plugin call init, wait init done")
            this.plugin?.init(
                appContext,
                this.pluginContext,
                layout,
                null
            )
        }
    }

    // Detaches and stops the currently loaded plugin on the main thread
    private fun stopPluginInner() {
        runMain {
            Logger2.i(TAG, "stop plugin $plugin")
            if (plugin != null) {
                plugin?.let {
                    it.setHostCommonAPI(null)
                    it.setListener(null)
                    // Clearing configListener here means that, after a plugin has been replaced or
                    // stopped, the config listener must be set again.
                    setConfigListener(null)
                }
                plugin?.stop()
                plugin = null
            }
        }
    }

    /**
     * 停止插件
     * @param fromPlay true 来自于调用插件start重新播放时的停止，会自动取消插件加载
     */
    fun stop(fromPlay: Boolean = false) {
        Logger2.i(TAG, "stop plugin by outer $plugin fromPlay:$fromPlay")
        // Cancels only when a request was recorded; the stored name is mapped back to its url type
        // for cancelPlayer, under this class's tag.
        pluginName?.let {
            pluginName = null
            PlayerGetApi.cancelPlayer(TAG, PluginSdkFacade.getUrlTypeByPluginName(it))
        }
        pluginData = null
        stopPluginInner()
    }

    override fun onPluginSuccess(info: String?, extraParams: Bundle?) {
        Logger2.d(TAG, "onPluginSuccess $info $extraParams")
        runMain { commonListener?.onPluginSuccess(info, extraParams) }
    }

    override fun onPluginError(error: String, errorCode: Int, extraCode: Int, extraParams: Bundle?) {
        Logger2.d(TAG, "onPluginError $error $errorCode $extraCode $extraParams")
        runMain { commonListener?.onPluginError(error, errorCode, extraCode, extraParams) }
    }

    override fun onPluginInfo(info: String?, extraParams: Bundle?) {
        Logger2.d(TAG, "onPluginInfo $info $extraParams")
        runMain { commonListener?.onPluginInfo(info, extraParams) }
    }

    override fun onPluginInitDone() {
        Logger2.d(TAG, "onPluginInitDone")
        runMain {
            // If stop ran between init and init done, both fields are null and the plugin is not
            // started.
            if (pluginData != null && pluginName != null) {
                plugin?.start(pluginData?.pluginUrl, pluginData?.extraParams)
            }
        }
    }

    override fun onPluginLogSubmit(eventId: String, data: Map<String, Any>) {
        Logger2.d(TAG, "onPluginLogSubmit $eventId $data")
        // Log submits are forwarded on a background thread, while every other plugin callback goes
        // through the main thread.
        runBackground { commonListener?.onPluginLogSubmit(eventId, data) }
    }

    override fun execute(cmd: String?, args: Bundle?): Boolean {
        Logger2.d(TAG, "execute from plugin $cmd args:$args")
        // The global handler wins. configListener is consulted only when the facade returns null,
        // and the result is false if neither handles the command.
        return PluginSdkFacade.executeGlobal(cmd, args)
            ?: configListener?.execute(cmd, args)
            ?: false
    }

    override fun executeAsync(cmd: String?, args: Bundle?, callback: CcPluginCallbackListener?): Boolean {
        Logger2.d(TAG, "executeAsync from plugin $cmd args:$args")
        // Unlike the synchronous calls, the async variants go back to the loaded plugin itself;
        // with no plugin loaded the result is false.
        return plugin?.executeAsync(cmd, args, callback) == true
    }

    override fun getConfig(cmd: String?, args: Bundle?): Bundle? {
        Logger2.d(TAG, "getConfig from plugin $cmd args:$args")
        // Same order as execute, but the result is null when neither source provides a config.
        return PluginSdkFacade.getGlobalConfig(cmd, args)
            ?: configListener?.getConfig(cmd, args)
    }

    override fun getConfigAsync(cmd: String?, args: Bundle?, callback: CcPluginCallbackListener?): Boolean {
        Logger2.d(TAG, "getConfigAsync from plugin $cmd args:$args")
        return plugin?.getConfigAsync(cmd, args, callback) == true
    }

    override fun setConfig(cmd: String?, args: Bundle?): Boolean {
        Logger2.d(TAG, "setConfig from plugin $cmd args:$args")
        // The global setter takes precedence; configListener applies only on a null facade result,
        // and the default is false.
        return PluginSdkFacade.setGlobalConfig(cmd, args)
            ?: configListener?.setConfig(cmd, args)
            ?: false
    }

    override fun setConfigAsync(cmd: String?, args: Bundle?, callback: CcPluginCallbackListener?): Boolean {
        Logger2.d(TAG, "setConfigAsync from plugin $cmd args:$args")
        return plugin?.setConfigAsync(cmd, args, callback) == true
    }
}
