/*
 * Adapts a plugin IPluginPlayer, obtained through PluginApkManager with a callback, to the
 * ISkyMoviePlayer contract, and relays that player's callbacks to a CcPluginStateListener. initSDK
 * sets up the plugin loader and host router, guarded by a companion flag; init stores the video
 * layout whose context later builds the player. load parses the JSON playUrl, requests a player,
 * puts its display view into the layout and prepares it. Commands forward to the current player
 * and return false when none exists, while the stopped flag lets the creation callback release a
 * player that arrives after stop or release.
 */
package com.selsarix.player.plugin.iptv

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import app.player.util.AppLogger
import app.player.util.HostRouterImpl
import app.player.util.PlayerStateMapper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selsarix.iptv.lib.openapi.bean.PlayConfig
import com.selsarix.iptv.lib.openapi.player.IPluginPlayer
import com.selsarix.iptv.lib.openapi.player.IPluginPlayerListener
import com.selsarix.iptv.lib.openapi.router.IRouter
import com.selsarix.iptv.lib.openapi.router.RouterManager
import com.selsarix.player.plugin.api.CcMoviePlayerDisplayMode
import com.selsarix.player.plugin.api.CcMoviePlayerResolution
import com.selsarix.player.plugin.api.CcMoviePlayerState
import com.selsarix.player.plugin.api.ISkyMoviePlayer
import com.selsarix.player.plugin.api.bean.PluginPlayData
import com.selsarix.player.plugin.api.listen.CcPluginAdListener
import com.selsarix.player.plugin.api.listen.CcPluginCallbackListener
import com.selsarix.player.plugin.api.listen.CcPluginSdkListener
import com.selsarix.player.plugin.api.listen.CcPluginStateListener
import com.selsarix.plugin.loader.BaseContext
import com.selsarix.plugin.loader.PluginLoader
import com.selsarix.plugin.temp.CreatePlayerCalllback
import com.selsarix.plugin.temp.IptvPluginFactory2
import com.selsarix.plugin.temp.PluginApkManager

class IptvPlayerImpl : ISkyMoviePlayer(), IPluginPlayerListener {

    /**
     * current plugin player; null until load's callback stores one, and cleared again by
     * stopPlayer or release
     */
    private var player: IPluginPlayer? = null

    private var listener: CcPluginStateListener? = null

    /**
     * set by stop and release, cleared by init, initSDK and load; load's success callback reads it
     * to decide whether a newly created player is kept or released
     */
    private var stopped = false

    /**
     * container from init; its children are replaced by the player's display view
     */
    private var videLayout: FrameLayout? = null

    /**
     * read fresh from videLayout each time, so it stays null until init supplies a non-null
     * layout, and load then passes null to creation and player init
     */
    private val context: Context? get() = videLayout?.context

    /**
     * last state code stored by onPlayStateChanged while a player exists; starts at 0 and is what
     * getPlayerState maps
     */
    private var playState = 0

    /**
     * the flag lives in the companion, so it is shared by every instance and is never reset here
     */
    private companion object IptvCompanion {
        private var hasInit = false
    }

    /**
     * releases and drops the current player; load's callback calls it before installing a
     * replacement
     */
    private fun stopPlayer() {
        if (player != null) {
            AppLogger.i("stop player $player")
            player?.release()
            AppLogger.i("stop player end")
            player = null
        }
    }

    override fun init(
        hostContext: Context?,
        pluginContext: Context?,
        videoLayout: FrameLayout?,
        extraParam: Bundle?
    ) {
        AppLogger.i("init $hostContext $pluginContext $videoLayout $extraParam")
        stopped = false
        videLayout = videoLayout
        // onInitDone only reaches a listener set through setPlayStateListener before init
        listener?.onInitDone()
    }

    override fun initSDK(
        hostContext: Context?,
        pluginContext: Context?,
        listener: CcPluginSdkListener?,
        abilityList: List<String>?,
        extraParam: Bundle?
    ) {
        AppLogger.i(
            "initSDK $hostContext $pluginContext $listener $abilityList $extraParam"
        )
        stopped = false
        // only the first call with a non-null hostContext runs loader and router setup; later
        // calls skip it
        if (hostContext != null && !hasInit) {
            hasInit = true
            PluginLoader.init(BaseContext(hostContext.applicationContext))
            RouterManager.register(
                IRouter::class.java, HostRouterImpl.INSTANCE, RouterManager.TYPE.HOST
            )
        }
        // reported as success even when hostContext is null and no setup ran
        listener?.onSuccess()
    }

    override fun execute(cmd: String?, args: Bundle?): Boolean {

        return false
    }

    override fun executeAsync(
        cmd: String?,
        args: Bundle?,
        callback: CcPluginCallbackListener?
    ): Boolean {

        return false
    }

    override fun getConfig(cmd: String?, args: Bundle?): Bundle? {

        return null
    }

    override fun getConfigAsync(
        cmd: String?,
        args: Bundle?,
        callback: CcPluginCallbackListener?
    ): Boolean {

        return false
    }

    override fun setConfig(cmd: String?, args: Bundle?): Boolean {

        return false
    }

    override fun setConfigAsync(
        cmd: String?,
        args: Bundle?,
        callback: CcPluginCallbackListener?
    ): Boolean {

        return false
    }

    override fun load(item: PluginPlayData?): Boolean {
        stopped = false
        // a null item or playUrl is parsed as an empty string, and a null parse result becomes an
        // empty JSONObject, so missing keys give empty strings; e.g. {"cityId":"a"} yields cityId
        // "a", ccChannelId "" and prepareForm ""
        val playUrl = JSON.parseObject(item?.playUrl ?: "") ?: JSONObject()
        val cityId = playUrl.getString("cityId") ?: ""
        // stored on the shared host router before the player is requested
        HostRouterImpl.INSTANCE.cityId = cityId
        val ccChannelId = playUrl.getString("ccChannelId") ?: ""
        val prepareForm = playUrl.getString("prepareForm") ?: ""
        AppLogger.i(
            "load $item cityId:$cityId ccChannelId:$ccChannelId prepareForm:$prepareForm"
        )
        // the player comes back through the callback below, and load returns true whether or not
        // creation succeeds
        PluginApkManager.getInstance()
            .createPluginPlayer(
                IptvPluginFactory2(),
                object : CreatePlayerCalllback<IPluginPlayer>() {
                    override fun success(player: IPluginPlayer?) {
                        AppLogger.i("success $player")

                        // when not stopped, the old player is released before the new one is
                        // stored, initialised with the layout context, registered for callbacks
                        // and its view swapped into the layout
                        if (!stopped) {
                            stopPlayer()
                            this@IptvPlayerImpl.player = player

                            AppLogger.i("create new player $player")
                            player?.init(context)
                            player?.addPlayerListener(this@IptvPlayerImpl)
                            videLayout?.removeAllViews()
                            videLayout?.addView(
                                player?.createDisplayView(
                                    null, null, null
                                )
                            )
                        }
                        // a player delivered after stop or release is released instead of
                        // prepared; otherwise it is prepared with the values parsed in load
                        if (stopped) {
                            player?.release()
                        } else if (player != null) {
                            val config = PlayConfig()
                            config.cityId = cityId
                            config.ccChannelId = ccChannelId
                            // the key here is lower-case "prepareform", not the JSON key
                            // "prepareForm"
                            config.extMap = mapOf("prepareform" to prepareForm)
                            player.prepare(config)
                        }
                    }

                    // creation failure is only logged; the state listener hears nothing
                    override fun file(error: String?) {
                        AppLogger.i("file $error")
                    }
                },
                context, cityId, ccChannelId
            )

        return true
    }

    /**
     * the return value only says whether a player existed to forward to
     */
    override fun start(): Boolean {
        AppLogger.i("start")
        if (player != null) {
            player?.start()

            return true
        } else {
            return false
        }
    }

    override fun stop(): Boolean {
        AppLogger.i("stop")
        // stopped is set before the player check, so a player that arrives later from load is
        // released; the current reference is kept
        stopped = true
        if (player != null) {
            player?.stop()

            AppLogger.i("stop end")
            return true
        } else {
            return false
        }
    }

    override fun pause(): Boolean {
        AppLogger.i("pause")
        if (player != null) {
            player?.pause()

            return true
        } else {
            return false
        }
    }

    override fun release(): Boolean {
        AppLogger.i("release")
        // unlike stop, the player is also released, unregistered and dropped, so later commands
        // return false until load delivers a new one
        stopped = true
        if (player != null) {
            player?.release()
            player?.removePlayerListener(this@IptvPlayerImpl)
            player = null

            AppLogger.i("release end")
            return true
        } else {
            return false
        }
    }

    override fun setPlayStateListener(listener: CcPluginStateListener?) {
        AppLogger.i("setPlayStateListener $listener")
        this.listener = listener
    }

    override fun setAdListener(listener: CcPluginAdListener?) {
        AppLogger.i("setAdListener $listener")
    }

    override fun setPlayerDisplayMode(displayMode: CcMoviePlayerDisplayMode): Boolean {

        return false
    }

    override fun switchPlayerResolution(resolution: CcMoviePlayerResolution?): Boolean {

        return false
    }

    override fun getPlayerState(): CcMoviePlayerState {

        // reflects the cached code from the last callback, not a live query of the player
        return PlayerStateMapper.formatState(playState)
    }

    override fun getPlayerResolutionList(): MutableList<CcMoviePlayerResolution>? {

        return null
    }

    override fun getCurrentResolution(): CcMoviePlayerResolution? {

        return null
    }

    override fun getCurrentDisplayMode(): CcMoviePlayerDisplayMode? {

        return null
    }

    override fun isSupportDisplayMode(): Boolean {

        return false
    }

    override fun switchAudioType(audioType: Int): Boolean {

        return false
    }

    override fun isDolbyAudio(): Boolean {

        return false
    }

    override fun hasDolbyAudio(): Boolean {

        return false
    }

    override fun isSupportChangePlaySpeed(): Boolean {

        return false
    }

    override fun setPlaySpeed(speed: Float): Boolean {

        return false
    }

    override fun getVideoSpeedValue(): Float {

        return 1.0f
    }

    override fun getVideoWidth(): Int {

        return 0
    }

    override fun getVideoHeight(): Int {

        return 0
    }

    override fun getDuration(): Long {

        return 0L
    }

    override fun getCurrentPosition(): Long {

        return 0
    }

    override fun seekTo(ms: Long): Boolean {
        AppLogger.i("seekTo $ms")
        if (player != null) {
            // toInt keeps only the low 32 bits, so positions above Int.MAX_VALUE ms, about 24.8
            // days, are not passed through unchanged
            player?.seekTo(ms.toInt())

            return true
        } else {
            return false
        }
    }

    /**
     * asks the live player rather than the cached playState
     */
    override fun isPlaying(): Boolean {

        // state 3 is the playing state
        return player != null && player?.getCurPlayState() == 3
    }

    override fun isSupportHeaderTrailer(): Boolean {

        return false
    }

    override fun onKeyDown(event: KeyEvent?): Boolean {

        return false
    }

    /**
     * 播放器播放状态
     */
    override fun onPlayStateChanged(playState: Int) {
        AppLogger.i("onPlayStateChanged $playState")
        // states 7 and 8 are ignored entirely
        if (playState == 7 || playState == 8) {
            return
        }
        // 5 opens a buffering period and 3 or 6 closes it, so the listener sees onBufferStart
        // followed by onBufferEnd
        when (playState) {
            5 -> listener?.onBufferStart()

            3, 6 -> {
                listener?.onBufferEnd()
            }
            else -> {}
        }
        // on state 2 playback is started here, so it begins after prepare without the host calling
        // start
        when (playState) {
            2 -> player?.start()

            else -> {}
        }
        // the code is cached and reported only while a player is attached; e.g. state 5 gives
        // onBufferStart, then playState becomes 5 and onPlayerStateChangeDone receives
        // formatState(5)
        val player = this.player
        if (player != null) {
            this.playState = playState
            listener?.onPlayerStateChangeDone(PlayerStateMapper.formatState(playState))
        }
    }

    override fun onInfo(what: Int, extra: Int, msg: String?) {
        AppLogger.i("onInfo $what $extra $msg")
        listener?.onExtraInfo(msg)
    }

    override fun onError(module: Int, what: Int, msg: String?) {
        AppLogger.i("onError $module $what $msg")
        // what is passed as both numeric arguments; module is only logged
        listener?.onError(msg, what.toLong(), what.toLong())
    }

    override fun onAuthorizeSucceed() {
        AppLogger.i("onAuthorizeSucceed")
    }

    override fun onAuthorizeFailed(errorCode: String?, errorMsg: String?) {
        AppLogger.i("onAuthorizeFailed $errorCode $errorMsg")
        // errorCode and errorMsg are only logged; the listener gets a fixed message
        listener?.onError("鉴权失败")
    }

    override fun onExtraInfo(what: String?, extra: Bundle?) {
        AppLogger.i("onExtraInfo $what $extra")
        listener?.onExtraInfo(what, extra)
    }

    override fun onTryWatchStart() {
        AppLogger.i("onTryWatchStart")
        // the start of the try-watch period is reported as a preview with the value 1L
        listener?.onPreview(1L)
    }

    override fun onTryWatchEnd(msg: String?) {
        AppLogger.i("onTryWatchEnd $msg")
        // the end of the try-watch period is reported as completion, and msg is only logged
        listener?.onCompletion()
    }

}
