/*
 * Hosts one swappable plugin player inside a host layout and relays its callbacks to the outer
 * CcMoviePlayer listeners. play() stops any previous player, then picks a built-in implementation
 * by urlType or fetches one through PlayerGetApi. Once the player arrives, onPlayerLoadSuccess
 * attaches this object as its host API, ad listener and state listener and calls init. The
 * player's onInitDone then triggers load with the saved PluginPlayData. The shared pluginName acts
 * as a session marker: stopPlayer clears it, and late fetch or init results whose plugin no longer
 * matches it are dropped.
 */
package com.selsarix.player.plugin.sdk.plugin

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.widget.FrameLayout
import app.ability.DeviceAbility
import app.player.log.Logger2
import app.runner.runBackground
import app.runner.runMain
import com.selsarix.player.plugin.api.CcMoviePlayerState
import com.selsarix.player.plugin.api.ISkyMoviePlayer
import com.selsarix.player.plugin.api.bean.PluginPlayData
import com.selsarix.player.plugin.api.listen.CcPluginAdListener
import com.selsarix.player.plugin.api.listen.CcPluginCallbackListener
import com.selsarix.player.plugin.api.listen.CcPluginSdkListener
import com.selsarix.player.plugin.api.listen.CcPluginStateListener
import com.selsarix.player.plugin.api.util.PluginMsgApi
import com.selsarix.player.plugin.iptv.IptvPlayerImpl
import com.selsarix.player.plugin.sdk.CcMoviePlayer
import com.selsarix.player.plugin.sdk.PluginSdkFacade
import com.selsarix.player.plugin.sdk.own.OwnPlayerImpl
import com.selsarix.player.plugin.sdk.task.PlayerGetApi
import com.selsarix.player.plugin.sdk.task.PluginPlayerManager
import com.selsarix.player.plugin.sdk.task.data.PlayerGetData

/**
 * Desc: 宿主播放器，有大量实际的逻辑工作，最终外宿主那边转发到自定义实现
 */
class PluginPlayer2 (
    private val hostContext: Context,
    private val hostLayout: FrameLayout
) : CcPluginStateListener, CcPluginAdListener, PluginMsgApi {

    companion object {
        private const val TAG = "PluginPlayer2"
    }

    //实际对应的播放器
    private var skyPlayer: ISkyMoviePlayer? = null

    //自己的插件包信息
    private var pluginContext: Context? = null
    /**
     * Kept until stopPlayer so that onInitDone can pass it to load after the asynchronous init
     * finishes.
     */
    private var pluginData: PluginPlayData? = null

    /**
     * Volatile because the PlayerGetApi callbacks and onPlayerLoadSuccess read it outside runMain,
     * while play and stopPlayer change it.
     */
    @Volatile
    private var pluginName: String? = null

    //外层监听回调的地方
    private var playerListener: CcMoviePlayer.PlayerListener? = null
    /**
     * Receives only the ad countdown and ad extra info. The ad preparing and prepared events go to
     * playerListener instead.
     */
    private var adListener: CcMoviePlayer.AdListener? = null
    /**
     * Fallback target for config and command requests that PluginSdkFacade does not answer
     * globally, and the only target for the async variants.
     */
    private var configListener: CcMoviePlayer.ConfigListener? = null
    //缓存一下状态
    private var playerState: CcMoviePlayerState? = null

    /**
     * Uptime taken at the start of play and used only to log how long loading, init, prepare and
     * ad prepare take.
     */
    private var startTime: Long = 0
    fun play(pluginName: String, urlType: String, pluginData: PluginPlayData?) {
        Logger2.d(TAG, "play pluginName:$pluginName urlType:$urlType pkg:${hostContext.packageName}")
        // stopPlayer(true) runs first because it clears pluginName and pluginData. Assigning the
        // new values before it would wipe them out.
        runMain {
            //先关闭老的逻辑
            stopPlayer(true)
            PluginPlayerManager.startPlayer(pluginName)
            //保存这次数据，有可能是新插件之后还要再次加载的
            this.pluginData = pluginData
            this.pluginName = pluginName
            startTime = SystemClock.uptimeMillis()
            // 默认的cp播放器
            // iptv播放器
            // 口袋的自己播放器
            var player: ISkyMoviePlayer? = null
            // The urlType decides the source: empty, "web" or "normal" (any case, so "WEB"
            // matches) uses NormalPlayerImpl. "iptv" is compared case-sensitively, so "IPTV" falls
            // through to the remote fetch.
            if (urlType.isEmpty() || "web".equals(urlType, ignoreCase = true) || "normal".equals(urlType, ignoreCase = true)) {
                player = NormalPlayerImpl()
            } else if (urlType == "iptv") {
                player = IptvPlayerImpl()
            } else if (urlType == "own" && hostContext.packageName != null && hostContext.packageName != "com.elraro.movieplatform") {
                //宿主不是影视平台本身时才使用自有播放器
                player = OwnPlayerImpl()
            }
            // A built-in player gets initSDK and is then handed straight to onPlayerLoadSuccess
            // without waiting for the SDK result. An initSDK failure reaches the outer listener
            // only as a player error.
            if (player != null) {
                val context: Context = hostContext
                //初始化SDK，结果通过回调通知
                player.initSDK(context, context, object : CcPluginSdkListener {
                    override fun onFailed(msg: String?) {
                        Logger2.d(TAG, "initSDK onFailed $msg")
                        runMain {
                            // When the SDK gives no message, a fixed fallback text is reported
                            // instead.
                            playerListener?.onPlayerError(if (msg != null) msg else "播放器初始化失败")
                        }
                    }

                    override fun onSuccess() {
                        //这里先预留出来，在全部加载成功了之后再处理
                        Logger2.d(TAG, "initSDK onSuccess")
                    }
                }, DeviceAbility.supportAbility, if (pluginData != null) pluginData.extraParams else null)
                //内置播放器可以直接加载
                onPlayerLoadSuccess(context, player)
            } else {
                // Any other urlType, including "own" on the excluded host package, is fetched
                // through PlayerGetApi with the plugin's extra params.
                val context = hostContext
                PlayerGetApi.getPlayer(context, urlType, true, object : PlayerGetApi.PlayerGetListener {
                    override fun onCancel(urlType: String) {
                        // A cancelled fetch is only logged. The outer listener hears nothing,
                        // because cancellation comes from stopPlayer.
                        Logger2.d(TAG, "PlayerGetApi onCancel urlType:$urlType cur:${this@PluginPlayer2.pluginName}")
                    }

                    override fun onError(urlType: String, msg: String?, exp: Exception?) {
                        Logger2.d(TAG, "PlayerGetApi onError urlType:$urlType msg:$msg exp:$exp cur:${this@PluginPlayer2.pluginName}")
                        //还要比较两个包信息是否一样
                        val currectPluginName = PluginSdkFacade.getPluginNameByUrlType(urlType)
                        // The failing urlType is mapped back to a plugin name. The error is
                        // reported only if that plugin is still the current one, so a stale fetch
                        // from an earlier play call stays silent.
                        if (this@PluginPlayer2.pluginName == currectPluginName) {
                            runMain {
                                playerListener?.onPlayerError(msg)
                            }
                        } else {
                            Logger2.d(TAG, "PlayerGetApi result ignored for plugin name")
                        }
                    }

                    override fun onSuccess(urlType: String, player: PlayerGetData) {
                        Logger2.d(TAG, "PlayerGetApi onSuccess urlType:${urlType} player:${player.toString()} cur:${this@PluginPlayer2.pluginName}")
                        //还要比较两个包信息是否一样
                        val currectPluginName = PluginSdkFacade.getPluginNameByUrlType(urlType)
                        // The same staleness check as onError. For example, play("A") followed by
                        // play("B") means a late success for A's urlType no longer matches
                        // pluginName "B" and is ignored.
                        if (this@PluginPlayer2.pluginName == currectPluginName) {
                            val moviePlayer: ISkyMoviePlayer? = player.player
                            //两个一起用
                            if (player.isPlayer && moviePlayer != null) {
                                onPlayerLoadSuccess(player.context, moviePlayer)
                            } else {
                                Logger2.d(TAG, "PlayerGetApi success but player is invalid")
                                runMain {
                                    playerListener?.onPlayerError("播放器加载失败，-6")
                                }
                            }
                        } else {
                            Logger2.d(TAG, "PlayerGetApi result ignored for plugin name")
                        }
                    }
                }, if (pluginData != null) pluginData.extraParams else null)
            }
        }
    }

    private fun onPlayerLoadSuccess(context: Context, player: ISkyMoviePlayer) {
        val currectTime = SystemClock.uptimeMillis()
        Logger2.d(TAG, "onPlayerLoadSuccess time used ${currectTime - startTime}ms")
        // The name is captured before runMain so the check inside can detect a stop or a new play
        // that happened in between. A null capture means the session was already stopped.
        val expectedPluginName = pluginName
        runMain {
            //插件已经停止或者换了，就不要再挂新的播放器
            if (expectedPluginName == null || this@PluginPlayer2.pluginName != expectedPluginName) {
                Logger2.d(TAG, "onPlayerLoadSuccess ignored, plugin stopped")
                return@runMain
            }
            //先清理老的
            stopPlayerInner()
            skyPlayer = player
            pluginContext = context
            //放给新的
            Logger2.d(TAG, "set new player $skyPlayer")
            skyPlayer?.setHostCommonAPI(this)
            skyPlayer?.setAdListener(this)
            skyPlayer?.setPlayStateListener(this)
            Logger2.d(TAG, "new player call init, wait init done")
            // init is asynchronous from this side. Playback continues only when the player calls
            // back onInitDone.
            skyPlayer?.init(hostContext, pluginContext, hostLayout)
        }
    }

    private fun stopPlayerInner() {
        runMain {
            // Listeners are detached after stop and release, so callbacks fired during stop can
            // still arrive. After that, the dropped player can no longer reach this host.
            Logger2.i(TAG, "stop player $skyPlayer")
            if (skyPlayer != null) {
                skyPlayer?.stop()
                skyPlayer?.release()
                skyPlayer?.setHostCommonAPI(null)
                skyPlayer?.setAdListener(null) // 防止stop操作的在call back还是处理了
                skyPlayer?.setPlayStateListener(null)
                skyPlayer = null
            }
            // Resetting the cached state lets the next player report a state equal to the last one
            // seen before the switch.
            playerState = null
        }
    }

    //-----------------------接下来是实际的对回调的实现体------------------------------
    fun impl(): ISkyMoviePlayer? {
        // Returns null before a player finishes loading and after any stop.
        return skyPlayer
    }

    fun setListener(playerListener: CcMoviePlayer.PlayerListener) {
        this.playerListener = playerListener
    }

    fun setAdListener(adListener: CcMoviePlayer.AdListener) {
        this.adListener = adListener
    }

    fun setConfigListener(configListener: CcMoviePlayer.ConfigListener) {
        this.configListener = configListener
    }


    override fun getConfig(cmd: String?, args: Bundle?): Bundle? {
        Logger2.d(TAG, "getConfig from plugin $cmd args:$args")
        // The global PluginSdkFacade answer wins. configListener is asked only when the facade
        // returns null, and the result is null if neither answers.
        return PluginSdkFacade.getGlobalConfig(cmd, args) ?: configListener?.getConfig(cmd, args)
    }

    override fun setConfig(cmd: String?, args: Bundle?): Boolean {
        Logger2.d(TAG, "setConfig from plugin $cmd args:$args")
        // Falls through facade, then configListener, then false. A missing configListener
        // therefore reads as a failed set.
        return PluginSdkFacade.setGlobalConfig(cmd, args) ?: configListener?.setConfig(cmd, args) ?: false
    }

    override fun getConfigAsync(cmd: String?, args: Bundle?, callback: CcPluginCallbackListener?): Boolean {
        Logger2.d(TAG, "getConfigAsync from plugin $cmd args:$args")
        // The async variants skip the global facade. They adapt the plugin's callback to the outer
        // CallbackListener type and return false when no configListener is set.
        return configListener?.getConfigAsync(cmd, args, object : CcMoviePlayer.CallbackListener {
            override fun onError(cmd: String?, error: String, extra: Bundle?) {
                callback?.onError(cmd, error, extra)
            }

            override fun onSuccess(cmd: String?, extra: Bundle?) {
                callback?.onSuccess(cmd, extra)
            }
        }) ?: false
    }

    override fun setConfigAsync(cmd: String?, args: Bundle?, callback: CcPluginCallbackListener?): Boolean {
        Logger2.d(TAG, "setConfigAsync from plugin $cmd args:$args")
        return configListener?.setConfigAsync(cmd, args, object : CcMoviePlayer.CallbackListener {
            override fun onError(cmd: String?, error: String, extra: Bundle?) {
                callback?.onError(cmd, error, extra)
            }

            override fun onSuccess(cmd: String?, extra: Bundle?) {
                callback?.onSuccess(cmd, extra)
            }
        }) ?: false
    }

    override fun execute(cmd: String?, args: Bundle?): Boolean {
        Logger2.d(TAG, "execute from plugin $cmd args:$args")
        // Same precedence as setConfig: global handler first, then configListener, then false.
        return PluginSdkFacade.executeGlobal(cmd, args) ?: configListener?.execute(cmd, args) ?: false
    }

    override fun executeAsync(cmd: String?, args: Bundle?, callback: CcPluginCallbackListener?): Boolean {
        Logger2.d(TAG, "executeAsync from plugin $cmd args:$args")
        // Like getConfigAsync, the call is forwarded only to configListener, with the callback
        // wrapped.
        return configListener?.executeAsync(cmd, args, object : CcMoviePlayer.CallbackListener {
            override fun onError(cmd: String?, error: String, extra: Bundle?) {
                callback?.onError(cmd, error, extra)
            }

            override fun onSuccess(cmd: String?, extra: Bundle?) {
                callback?.onSuccess(cmd, extra)
            }
        }) ?: false
    }

    //------------------------下面是对每个子播放器的操作回调的实现逻辑--------------------

    fun stopPlayer(fromPlay: Boolean = false) {
        // Also called from play with fromPlay true to clear the previous session. The flag only
        // affects the log line.
        Logger2.i(TAG, "stop player by outer $skyPlayer fromPlay:$fromPlay")
        // Tells PluginPlayerManager this plugin's session ended before checking whether any player
        // is still active.
        pluginName?.also { PluginPlayerManager.stopPlayer(it) }
        //如果现在已经没有播放器需要播放了，那就取消掉获取插件的操作
        pluginName?.also {
            pluginName = null
            // The pending fetch is cancelled only when no player remains in PluginPlayerManager.
            // While another session still holds a player, the download is left running.
            if (!PluginPlayerManager.hasPlayer()) {
                PlayerGetApi.cancelPlayer("PluginPlayer2", PluginSdkFacade.getUrlTypeByPluginName(it))
            }
        }
        pluginData = null
        stopPlayerInner()
    }

    /**
     * The state is forwarded only when it differs from the cached one. Null states and repeats
     * such as two consecutive PLAYING reports are dropped.
     */
    override fun onPlayerStateChangeDone(state: CcMoviePlayerState?) {
        Logger2.d(TAG, "onPlayerStateChangeDone $state/$playerState")
        runMain {
            if (playerState != state && state != null) {
                playerState = state
                playerListener?.onPlayerStateChanged(state)
            }
        }
    }

    override fun onPreview(current: Long) {
        Logger2.d(TAG, "onPreview $current")
        runMain {
            playerListener?.onPlayerPreview(current)
        }
    }

    /**
     * This is the second half of the load sequence started in onPlayerLoadSuccess.
     */
    override fun onInitDone() {
        Logger2.d(TAG, "onInitDone time used ${SystemClock.uptimeMillis() - startTime}ms")
        // 这个时候要把实际的加载调用
        runMain {
            //如果插件已经停止，就不要加载了
            if (this@PluginPlayer2.pluginData != null && this@PluginPlayer2.pluginName != null) {
                // load runs only while both pluginData and pluginName are set. A stop during init
                // clears them, so a stopped session never starts loading.
                skyPlayer?.load(this@PluginPlayer2.pluginData!!)
            }
        }
    }

    override fun onVideoPreparing() {
        Logger2.d(TAG, "onVideoPreparing")
        runMain {
            playerListener?.onPlayerPreparing()
        }
    }

    override fun onVideoPrepared() {
        Logger2.d(TAG, "onVideoPrepared ${SystemClock.uptimeMillis() - startTime}ms")
        runMain {
            playerListener?.onPlayerPrepared()
        }
    }

    override fun onBufferStart(msg: String?) {
        Logger2.d(TAG, "onBufferStart $msg")
        runMain {
            playerListener?.onPlayerBufferStart(msg)
        }
    }

    override fun onBufferEnd(msg: String?) {
        Logger2.d(TAG, "onBufferEnd $msg")
        runMain {
            playerListener?.onPlayerBufferEnd(msg)
        }
    }

    /**
     * Unlike the initSDK and fetch errors, which pass only a message, this path forwards the
     * player's codes and extra bundle.
     */
    override fun onError(msg: String?, code: Long, extraCode: Long, extraParam: Bundle?) {
        Logger2.d(TAG, "onError $msg $code $extraCode $extraParam")
        runMain {
            playerListener?.onPlayerError(msg, code, extraCode, extraParam)
        }
    }

    override fun onExtraInfo(info: String?, extraParams: Bundle?) {
        Logger2.d(TAG, "onExtraInfo $info $extraParams")
        runMain {
            playerListener?.onPlayerExtraInfo(info, extraParams)
        }
    }

    override fun onPlayerVipPreviewError(error: String?, extraError: Bundle?) {
        Logger2.d(TAG, "onPlayerVipPreviewError $error $extraError")
        runMain {
            playerListener?.onPlayerVipPreviewError(error, extraError)
        }
    }

    override fun onSeekComplete() {
        Logger2.d(TAG, "onSeekComplete")
        runMain {
            playerListener?.onPlayerSeekComplete()
        }
    }

    /**
     * The pause, start and stop events are only logged and are not passed to any outer listener.
     */
    override fun onPaused() {
        Logger2.d(TAG, "onPaused")
    }

    override fun onStarted() {
        Logger2.d(TAG, "onStart")
    }

    override fun onStopped() {
        Logger2.d(TAG, "onStopped")
    }

    override fun onCompletion() {
        Logger2.d(TAG, "onCompletion")
        runMain {
            playerListener?.onPlayerCompletion()
        }
    }

    /**
     * Log submission is the only callback forwarded on runBackground instead of runMain.
     */
    override fun onPlayerLogSubmit(eventId: String, data: Map<String, Any>) {
        Logger2.d(TAG, "onPlayerLogSubmit $eventId $data")
        //在后台线程回调
        runBackground {
            playerListener?.onPlayerLogSubmit(eventId, data)
        }
    }

    /**
     * Reported to playerListener, not adListener, together with the elapsed time since play
     * started.
     */
    override fun onAdPrepared(adType: String?) {
        Logger2.d(TAG, "onAdPrepared $adType ${SystemClock.uptimeMillis() - startTime}ms")
        runMain {
            playerListener?.onAdPrepared(adType)
        }
    }

    /**
     * The countdown goes to adListener and is not logged, unlike most other callbacks.
     */
    override fun onAdCountDown(countdown: Int) {
        runMain {
            adListener?.onAdCountDown(countdown)
        }
    }

    override fun onAdExtraInfo(info: String?, extraParams: Bundle?) {
        runMain {
            adListener?.onAdExtraInfo(info, extraParams)
        }
    }

    /**
     * Like onAdPrepared, this goes to playerListener rather than adListener.
     */
    override fun onAdPreparing() {
        Logger2.d(TAG, "onAdPreparing")
        runMain {
            playerListener?.onAdPreparing()
        }
    }
}
