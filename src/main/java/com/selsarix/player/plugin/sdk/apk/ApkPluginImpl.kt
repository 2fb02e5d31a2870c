/*
 * Hosts one downloadable APK player plugin at a time and relays between it and the app. start
 * resolves a plugin name from the URL type and tears down any previous plugin. It then loads
 * either a local test file or the zip fetched by CcMovieDownloader, through PluginApi, and loads
 * the player after registering a view callback. When the plugin view arrives, its ISkyApkPlugin is
 * wired to this object as listener and host API, initialised once per plugin name, and started
 * with the stored URL after it reports init done. Plugin config and command requests try
 * PluginSdkFacade first and then the config listener, while failures reach the common listener on
 * the main thread as numbered error strings.
 */
package com.selsarix.player.plugin.sdk.apk

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout

import app.runner.runBackground
import app.runner.runMain
import app.runner.runThread

import bolts.Task

import com.selsarix.player.plugin.api.ISkyApkPlugin
import com.selsarix.player.plugin.api.listen.CcPluginApkListener
import com.selsarix.player.plugin.api.listen.CcPluginCallbackListener
import com.selsarix.player.plugin.api.listen.CcPluginSdkListener
import com.selsarix.player.plugin.api.plugin.CcPluginView
import com.selsarix.player.plugin.api.plugin.CcPluginViewCallback
import com.selsarix.player.plugin.api.plugin.CcPluginViewHolder
import com.selsarix.player.plugin.api.util.PluginMsgApi
import com.selsarix.player.plugin.download.CcMovieDownloader
import com.selsarix.player.plugin.sdk.PluginSdkFacade
import com.selsarix.player.plugin.sdk.plugin.PluginApi

import java.io.File

import app.player.log.Logger2

/**
 * Holds the state of the current session in pluginName, pluginData and plugin; start replaces that
 * state and stop clears it. The optional layout is only handed to the plugin's init call.
 */
@Deprecated(message = "since version: 1.0.26-SNAPSHOT")
class ApkPluginImpl(
    val context: Context,
    private val layout: FrameLayout? = null,
) : CcPluginViewCallback, PluginMsgApi, CcPluginSdkListener, CcPluginApkListener {

    companion object {
        private const val TAG = "ApkPluginImpl"
    }

    /**
     * Receives download results from CcMovieDownloader. Each callback compares its plugin name
     * with the current pluginName, so results for a session already replaced by start or cleared
     * by stop (pluginName null) are only logged.
     */
    val pluginLoaderListener = object : CcMovieDownloader.PluginLoaderListener {
        override fun onPluginLoadFail(pluginName: String, urlType: String, errorMessage: String?) {
            Logger2.i(TAG, "onPluginLoadFail $pluginName $urlType $errorMessage")
            if (this@ApkPluginImpl.pluginName == pluginName) {
                runMain {
                    // 加载失败
                    commonListener?.onPluginError("插件加载失败，-1")
                }
            } else {
                Logger2.i(TAG, "onPluginLoadSuccess ignored for pluginName")
            }
        }

        override fun onPluginLoadSuccess(pluginName: String, urlType: String, zipFile: File?, isFromNetwork: Boolean) {
            Logger2.i(TAG, "onPluginLoadSuccess $pluginName $urlType $zipFile fromNet:$isFromNetwork")
            if (this@ApkPluginImpl.pluginName == pluginName) {
                // With pluginData null a successful download is dropped without any error
                // callback.
                if (pluginData != null) {
                    // A missing or empty zip is reported as error -2 instead of being loaded; for
                    // example, an existing file of length 0 fails here.
                    if (zipFile?.exists() == true && zipFile.length() > 0) {
                        // 插件下载成功, 加载插件
                        loadPlugin(pluginName, urlType, zipFile, pluginData!!)
                    } else {
                        runMain {
                            // 加载失败
                            commonListener?.onPluginError("插件加载失败，-2")
                        }
                    }
                }
            } else {
                Logger2.i(TAG, "onPluginLoadSuccess ignored for pluginName")
            }
        }
    }

    /**
     * Set by start; onPluginInitDone reads its pluginUrl and extraParams to begin playback.
     */
    private var pluginData: ApkPluginData? = null
    /**
     * Volatile because downloader callbacks read it off the main thread while start and stop write
     * it.
     */
    @Volatile
    private var pluginName: String? = null
    /**
     * Context of the loaded plugin view, passed to initSDK and init.
     */
    private var pluginContext: Context? = null
    /**
     * Taken from the loaded view; it is null until onPluginViewLoaded and again after teardown,
     * and while null the async host calls return false.
     */
    private var plugin: ISkyApkPlugin? = null

    private var commonListener: CcApkPlugin.ApkCommonListener? = null
    private var configListener: CcApkPlugin.ApkPluginConfigListener? = null

    /**
     * Uptime at the latest loadPlugin call, used only for elapsed-time logs.
     */
    private var loadStartTime: Long = 0

    /**
     * 最初调用，加载插件各种资源文件 zip, 成功后会有 PluginLoadCallback.onPluginLoadSuccess 回调
     */
    fun loadPlugin(pluginName: String, urlType: String, file: File, pluginData: ApkPluginData?, testFileMode: Boolean = false) {
        // On a worker thread the zip is loaded first. On success this object is registered as view
        // callback for urlType and the player is loaded, and the view later arrives through
        // onPluginViewLoaded. A zip failure is handed to PluginLoadTask in the background together
        // with testFileMode, the error and the file.
        Logger2.d(TAG, "load plugin $pluginName $pluginData -> ${file.absolutePath}")
        loadStartTime = SystemClock.uptimeMillis()
        runThread {
            PluginApi.loadPlugin(context, file, pluginName, object : PluginApi.PluginLoadCallback {
                override fun onPluginLoadSuccess() {
                    // 插件文件加载成功，开始加载播放器资源
                    Logger2.d(TAG, "load plugin zip onPluginLoadSuccess ${SystemClock.uptimeMillis() - loadStartTime}ms")
                    Logger2.d(TAG, "plugin load player $pluginName $urlType")
                    // 设置插件View回调，等待View创建完成
                    CcPluginViewHolder.setPluginViewCallback(urlType, this@ApkPluginImpl)

                    PluginApi.loadPlayer(context, pluginName, urlType, object : PluginApi.PluginLoadCallback {
                        override fun onPluginLoadSuccess() {
                            Logger2.d(TAG, "load plugin player onPluginLoadSuccess ${SystemClock.uptimeMillis() - loadStartTime}ms")
                        }

                        override fun onPluginLoadFail(e: Exception?) {
                            // 插件播放器加载失败
                            Logger2.d(TAG, "load plugin player onPluginLoadFail $pluginName $e")
                            // A player load failure is reported as error -4.
                            runMain {
                                commonListener?.onPluginError("插件加载失败，-4")
                            }
                        }

                    })
                }

                override fun onPluginLoadFail(e: Exception?) {
                    // 插件文件加载失败
                    Logger2.d(TAG, "load plugin zip onPluginLoadFail $pluginName $e")
                    Task.callInBackground(PluginLoadTask(testFileMode, this@ApkPluginImpl, e, pluginName, urlType, file))
                }

            })
        }
    }

    /////////////////// 插件引擎调用，宿主的回调接口 ///////////////////
    /////////////////// 插件引擎调用，宿主的回调接口 ///////////////////
    /////////////////// 插件引擎调用，宿主的回调接口 ///////////////////
    /////////////////// 插件引擎调用，宿主的回调接口 ///////////////////
    /////////////////// 插件引擎调用，宿主的回调接口 ///////////////////

    /**
     * 在插件内调用宿主接口
     * 结果直接返回
     */
    override fun execute(cmd: String?, args: Bundle?): Boolean {
        Logger2.d(TAG, "execute from plugin $cmd args:$args")
        // PluginSdkFacade answers first. Only a null global result falls through to the config
        // listener, and with no listener the result is false.
        return PluginSdkFacade.executeGlobal(cmd, args)
            ?: (configListener?.execute(cmd, args) ?: false)
    }

    /**
     * 在插件内调用宿主接口
     * 结果通过 callback 回调
     */
    override fun executeAsync(cmd: String?, args: Bundle?, callback: CcPluginCallbackListener?): Boolean {
        Logger2.d(TAG, "executeAsync from plugin $cmd args:$args")
        // The async variants go to the plugin instance itself, not to the facade.
        return plugin?.executeAsync(cmd, args, callback) ?: false
    }

    /**
     * 在插件内调用宿主接口
     * 结果直接返回
     */
    override fun getConfig(cmd: String?, args: Bundle?): Bundle? {
        Logger2.d(TAG, "getConfig from plugin $cmd args:$args")
        // A null global config falls back to the config listener; if both give null, null is
        // returned.
        return PluginSdkFacade.getGlobalConfig(cmd, args)
            ?: configListener?.getConfig(cmd, args)
    }

    /**
     * 在插件内调用宿主接口
     * 结果通过 callback 回调
     */
    override fun getConfigAsync(cmd: String?, args: Bundle?, callback: CcPluginCallbackListener?): Boolean {
        Logger2.d(TAG, "getConfigAsync from plugin $cmd args:$args")
        return plugin?.getConfigAsync(cmd, args, callback) ?: false
    }

    /**
     * 在插件内调用宿主接口
     * 结果直接返回
     */
    override fun setConfig(cmd: String?, args: Bundle?): Boolean {
        Logger2.d(TAG, "setConfig from plugin $cmd args:$args")
        // Same order as execute: a global answer wins, then the config listener, then false.
        return PluginSdkFacade.setGlobalConfig(cmd, args)
            ?: (configListener?.setConfig(cmd, args) ?: false)
    }

    /**
     * 在插件内调用宿主接口
     * 结果通过 callback 回调
     */
    override fun setConfigAsync(cmd: String?, args: Bundle?, callback: CcPluginCallbackListener?): Boolean {
        Logger2.d(TAG, "setConfigAsync from plugin $cmd args:$args")
        return plugin?.setConfigAsync(cmd, args, callback) ?: false
    }


    //////////// 插件回调插件加载状态（SDK -> APP）////////////
    //////////// 插件回调插件加载状态（SDK -> APP）////////////
    //////////// 插件回调插件加载状态（SDK -> APP）////////////
    //////////// 插件回调插件加载状态（SDK -> APP）////////////
    //////////// 插件回调插件加载状态（SDK -> APP）////////////

    /**
     * SDK 加载插件失败
     * @param error 错误信息
     */
    override fun onFailed(error: String?) {
        Logger2.d(TAG, "onFailed $error")
        runMain {
            // A null error is replaced by the -7 message.
            commonListener?.onPluginError(error ?: "插件加载失败，-7")
        }
    }

    /**
     * 插件播放过程中出现错误
     * 导致插件不可用
     * @param error 错误信息
     * @param errorCode 错误码
     * @param extraCode 其他错误码
     * @param extra 其他信息
     */
    override fun onPluginError(error: String, errorCode: Int, extraCode: Int, extra: Bundle?) {
        Logger2.d(TAG, "onPluginError $error $errorCode $extraCode $extra")
        // Posted through runMain so that the common listener is invoked on the main thread.
        runMain {
            commonListener?.onPluginError(error, errorCode, extraCode, extra)
        }
    }

    /**
     * 插件运行状态信息
     * 事件触发的信息提示给APP，具体展示由APP层决定
     * @param info    状态信息
     * @param extra   包含的其他信息，数据定义由接口双方商定
     */
    override fun onPluginInfo(info: String?, extra: Bundle?) {
        Logger2.d(TAG, "onPluginInfo $info $extra")
        runMain {
            commonListener?.onPluginInfo(info, extra)
        }
    }

    /**
     * 插件初始化完成
     * 在这条消息后调用plugin.start开启播放
     */
    override fun onPluginInitDone() {
        Logger2.d(TAG, "onPluginInitDone")
        runMain {
            // Playback starts only when start has stored pluginData, using its pluginUrl and
            // extraParams.
            if (pluginData != null) {
                plugin?.start(pluginData?.pluginUrl, pluginData?.extraParams)
            }
        }
    }

    /**
     * 插件播放过程中的日志打点
     * 需要SDK统计
     * @param eventId  打点ID
     * @param data     打点参数
     */
    override fun onPluginLogSubmit(eventId: String, data: Map<String, Any>) {
        Logger2.d(TAG, "onPluginLogSubmit $eventId $data")
        // Log events are forwarded with runBackground, unlike the other callbacks, which use
        // runMain.
        runBackground {
            commonListener?.onPluginLogSubmit((eventId), data)
        }
    }

    /**
     * 插件播放过程中的成功信息提示
     * 事件触发的信息提示给APP，具体展示由APP层决定
     * @param info         提示信息
     * @param extra        包含的其他信息
     */
    override fun onPluginSuccess(info: String?, extra: Bundle?) {
        Logger2.d(TAG, "onPluginSuccess $info $extra")
        runMain {
            commonListener?.onPluginSuccess(info, extra)
        }
    }

    /**
     * 插件View加载完成
     * @param view  插件View
     */
    override fun onPluginViewLoaded(v: View?) {
        CcPluginViewHolder.removePluginViewCallback(pluginName)
        Logger2.d(TAG, "onPluginViewLoaded $v time used ${SystemClock.uptimeMillis() - loadStartTime}ms")
        if (v is CcPluginView) {
            Logger2.d(TAG, "onPluginViewLoaded ${v.apkPlugin} >>> ${v.getUrlType()}")
            // The view is accepted only when its urlType maps to the plugin name of the current
            // session; a view left over from a session replaced by a newer start is logged and
            // ignored.
            if (pluginName == PluginSdkFacade.getPluginNameByUrlType(v.urlType)) {
                // 结束加载View
                val pluginContext: Context = v.context
                val plugin: ISkyApkPlugin? = v.apkPlugin
                runMain {
                    this@ApkPluginImpl.pluginContext = pluginContext
                    this@ApkPluginImpl.plugin = plugin
                    Logger2.i(TAG, "create plugin $plugin")
                    if (this@ApkPluginImpl.plugin != null) {
                        // 等待插件SDK初始化完成
                        runMain {
                            runCatching {
                                this@ApkPluginImpl.plugin?.let { plg ->
                                    plg.setListener(this@ApkPluginImpl)
                                    plg.setHostCommonAPI(this@ApkPluginImpl)
                                    // While PluginApi does not report this name as initialised,
                                    // initSDK runs. Otherwise the SDK step is skipped and
                                    // onSuccess is called directly, which leads to init.
                                    if (!PluginApi.isPluginInit(pluginName)) {
                                        // 第一次初始化，调用initSDK
                                        Logger2.d(TAG, "plugin init sdk first time $pluginName")
                                        // This object is passed as SDK listener, and its onSuccess
                                        // and onFailed are the callbacks of that interface.
                                        plg.initSDK(context, this@ApkPluginImpl.pluginContext, this@ApkPluginImpl, null)
                                    } else {
                                        // 其他，调用onSuccess
                                        Logger2.d(TAG, "plugin init sdk already $pluginName")
                                        onSuccess()
                                    }
                                }
                            }.onFailure {
                                // 插件加载失败，回调失败
                                Logger2.w(TAG, "loadApkPlugin", Exception(it))
                                runMain {
                                    Logger2.i(TAG, "stop plugin ${this@ApkPluginImpl.plugin}")
                                    // 删除插件View回调
                                    CcPluginViewHolder.removePluginViewCallback(pluginName)
                                    if (this@ApkPluginImpl.plugin != null) {
                                        this@ApkPluginImpl.plugin?.let { plg ->
                                            plg.setHostCommonAPI(null)
                                            plg.setListener(null)
                                            setConfigListener(null)
                                        }
                                        this@ApkPluginImpl.plugin?.stop()
                                        this@ApkPluginImpl.plugin = null
                                    }
                                }
                                // 加载失败
                                runMain {
                                    commonListener?.onPluginError("插件加载失败，-6")
                                }
                            }
                        }
                    }
                }
            } else {
                // urlType 不一致，忽略
                Logger2.d(TAG, "urlType changed ignored this ${v.getUrlType()}/$pluginName")
            }
        } else {
            // 加载失败
            runMain {
                // A view that is not a CcPluginView is reported as error -5.
                commonListener?.onPluginError("插件加载失败，-5")
            }
        }
    }

    override fun onSuccess() {
        Logger2.d(TAG, "onSuccess time used ${SystemClock.uptimeMillis() - loadStartTime}ms")
        // 加载成功，初始化插件
        runMain {
            // The name is marked initialised only on a success with a non-empty name, stored
            // pluginData and no earlier mark. init itself runs on every success, and after it the
            // plugin's onPluginInitDone starts playback.
            if (pluginName?.isNotEmpty() == true && pluginData != null && !PluginApi.isPluginInit(pluginName)) {
                Logger2.d(TAG, "plugin init success $pluginName")
                PluginApi.setPluginInit(pluginName)
            }
            plugin?.init(context, pluginContext, layout, null)
        }
    }

    //////////// 宿主接口，提供个插件调用 ////////////
    //////////// 宿主接口，提供个插件调用 ////////////
    //////////// 宿主接口，提供个插件调用 ////////////
    //////////// 宿主接口，提供个插件调用 ////////////
    //////////// 宿主接口，提供个插件调用 ////////////

    fun setListener(listener: CcApkPlugin.ApkCommonListener?) {
        this.commonListener = listener
    }

    fun setConfigListener(listener: CcApkPlugin.ApkPluginConfigListener?) {
        this.configListener = listener
    }

    /**
     * 开始播放
     * @param urlType 播放类型
     * @param pluginUrl 播放地址
     * @param extraParams 播放参数
     */
    fun start(urlType: String, pluginUrl: String, extraParams: Bundle?) {
        Logger2.d(TAG, "start $urlType $pluginUrl $extraParams")
        runMain {
            // pluginData and pluginName are replaced before the old plugin is torn down, so late
            // callbacks from the previous session no longer match the name.
            pluginData = ApkPluginData(urlType, pluginUrl, extraParams)
            val pluginName = PluginSdkFacade.getPluginNameByUrlType(urlType)
            this@ApkPluginImpl.pluginName = pluginName

            // Same teardown as stop: detach the host API and listener, clear the config listener,
            // then stop and drop the plugin. The config listener is cleared only when an old
            // plugin exists.
            runMain {
                Logger2.i(TAG, "stop plugin $plugin")
                // 移除插件View回调
                CcPluginViewHolder.removePluginViewCallback(this@ApkPluginImpl.pluginName)
                if (plugin != null) {
                    plugin?.let { plg ->
                        plg.setHostCommonAPI(null)
                        plg.setListener(null)
                        setConfigListener(null)
                    }
                    plugin?.stop()
                    plugin = null
                }
            }

            // When CcMovieDownloader supplies a test plugin file for this urlType and test mode,
            // it is loaded directly with testFileMode true. Otherwise the zip is fetched on a
            // worker thread and arrives through pluginLoaderListener.
            val testPluginFile = CcMovieDownloader.getTestPluginFile(urlType, PluginApi.isTestPluginFileMode)
            if (testPluginFile != null && pluginData != null) {
                // 直接加载本地插件
                Logger2.i(TAG, "play with test plugin file $testPluginFile")
                loadPlugin(pluginName, urlType, testPluginFile, pluginData, true)
            } else {
                // 下载并加载插件
                Logger2.i(TAG, "play with network plugin")
                runThread {
                    CcMovieDownloader.loadPlugin(pluginName, urlType, pluginLoaderListener)
                }
            }
        }
    }

    /**
     * 停止播放
     */
    fun stop() {
        Logger2.i(TAG, "stop plugin by outer $plugin")
        // The name is captured first because pluginName is set to null right after the teardown is
        // posted, and that teardown may run later.
        val stoppedPluginName = pluginName
        runMain {
            Logger2.i(TAG, "stop plugin $plugin")
            // 移除插件View回调
            CcPluginViewHolder.removePluginViewCallback(stoppedPluginName)
            if (plugin != null) {
                plugin?.let { plg ->
                    plg.setHostCommonAPI(null)
                    plg.setListener(null)
                    setConfigListener(null)
                }
                plugin?.stop()
                plugin = null
            }
        }
        // Clearing the name at once makes pending downloader callbacks compare against null and be
        // ignored.
        pluginName = null
    }

}
