/*
 * Combines a render view with a player: playback, speed, volume, looping and statistics calls go
 * to the player manager taken from the proxy, while this view owns the render surface and the
 * display mode. The init block wires two listeners, so surface creation hands the surface to the
 * player, surface destruction stops playback, and a reported video size resizes the surface and
 * re-measures the child view. The needReCreateRenderView flag ties stop and play together:
 * stopPlay releases the surfaces and sets it, and the next play rebuilds the render view through
 * the parent's setRenderType before starting the player.
 */
package com.selsarix.player.sdk.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.Surface
import android.view.SurfaceHolder
import app.player.log.Logger2
import app.playback.AspectRatio
import app.playback.PlaybackSpeed
import app.playback.PlaybackState
import app.playback.PlayerError
import app.playback.PlayerType
import app.playback.RenderViewType
import com.selsarix.player.sdk.base.data.DataSource
import com.selsarix.player.sdk.core.player.DraraLixProxy
import com.selsarix.player.sdk.core.player.IPlayer
import com.selsarix.player.sdk.core.player.IPlayerExt
import com.selsarix.player.sdk.core.player.IPlayerInnerListener
import com.selsarix.player.sdk.core.player.IPlayerListener
import com.selsarix.player.sdk.media.apm.IPlayerApmListener

@SuppressLint("ViewConstructor")
class DraraLixView(context: Context, playerRender: RenderViewType = RenderViewType.SurfaceViewType, playerMgrProxy: DraraLixProxy = DraraLixProxy(context)) :
        RenderView(context, playerRender), IPlayer, IPlayerApmListener {
    /**
     * 指定播放器内核
     */
    override fun setPlayerCore(playerCore: PlayerType) {
        playerManager.setPlayerCore(playerCore)
    }

    constructor(context: Context) : this(context, RenderViewType.SurfaceViewType, DraraLixProxy(context))

    constructor(context: Context, playerRender: RenderViewType) : this(context, playerRender, DraraLixProxy(context))

    /**
     * player, playerManager and playerStats are all read from playerMgrProxy.playerManager; player
     * is used for listeners, play and stop, playerManager for the controls, and playerStats for
     * the statistics getters.
     */
    private var player: IPlayerExt = playerMgrProxy.playerManager

    private val playerManager: IPlayerExt = playerMgrProxy.playerManager

    /**
     * Last video size reported through onPlayerVideoCreate; 0 means unknown, and applyDisplayMode
     * does nothing until both values are positive.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    // 标记当前视频是否准备好，可以播放了
    override fun hasPrepared(): Boolean {
        return playerManager.hasPrepared()
    }

    // 当前视频播放的位置
    override fun getCurrentPosition(): Long {
        return playerManager.getCurrentPosition()
    }

    // 媒体停止了，再次播放需要重新创建渲染器
    private var needReCreateRenderView = false

    /**
     * 当前正在播放的视频标识
     */
    private var dataSource: DataSource? = null

    /**
     * Answers from the player's statistics object, not from the dataSource field that play stores.
     */
    override fun getPlaySource(): DataSource? {
        return playerStats.getPlaySource()
    }

    // 渲染器的类型目前分为 TextureView 和 SurfaceView 视图类型
    private var renderType2: RenderViewType = playerRender

    private val tag2 = "DraraLixView"

    private val playerStats: IPlayerExt = playerMgrProxy.playerManager

    /**
     * Starts as automatic and changes only through setDisplayMode; it is applied again on every
     * later video size report.
     */
    private var displayMode: AspectRatio = AspectRatio.AspectRatioAuto

    override fun getPlayPlayedTime(percent: Boolean, total: Boolean): Long {
        return playerStats.getPlayPlayedTime(percent, total)
    }

    override fun getPlayPausedTime(percent: Boolean, total: Boolean): Long {
        return playerStats.getPlayPausedTime(percent, total)
    }

    override fun getPlayBufferedTime(percent: Boolean, total: Boolean): Long {
        return playerStats.getPlayBufferedTime(percent, total)
    }

    override fun getPlayRenderTime(percent: Boolean, fromAction: Boolean): Long {
        return playerStats.getPlayRenderTime(percent, fromAction)
    }

    override fun getPlayPreparedTime(percent: Boolean, fromAction: Boolean): Long {
        return playerStats.getPlayPreparedTime(percent, fromAction)
    }

    override fun getPlayPlayCount(total: Boolean): Int {
        return playerStats.getPlayPlayCount(total)
    }

    override fun getPlayBufferCount(total: Boolean): Int {
        return playerStats.getPlayBufferCount(total)
    }

    override fun getPlayErrorCount(total: Boolean): Int {
        return playerStats.getPlayErrorCount(total)
    }

    /**
     * Sits after all property declarations because Kotlin runs initializers in textual order, and
     * the listeners and setRenderType below use player, renderType2 and the size fields.
     */
    init {
        log2("init $renderType2")
        // 默认黑色背景
        setBackgroundColor(Color.BLACK)

        setInnerListener(object : IPlayerViewInnerListener {
            override fun onRenderViewCreate(surface: Surface?, surfaceHolder: SurfaceHolder?) {
                log2("onRenderViewCreate $surface $surfaceHolder")
                player.onRenderViewCreate(surface, surfaceHolder)
            }

            override fun onRenderViewDestroyed() {
                log2("onRenderViewDestroyed")
                // 首先停止播放
                player.stopPlay()

                // 渲染视图已销毁，再次播放需要重新创建
                needReCreateRenderView = true
            }
        })

        // 作为内部监听器放到播放器实现类进行处理
        player.setInnerListener(object : IPlayerInnerListener {
            override fun getRenderType(): RenderViewType {
                return renderType2
            }

            override fun onPlayerVideoCreate(videoWidth: Int?, videoHeight: Int?) {
                log2("onVideoRendered $videoWidth $videoHeight")
                // A null dimension becomes 0, which makes applyDisplayMode skip; for example, a
                // report of (1920, null) leaves the surface untouched.
                this@DraraLixView.videoWidth = videoWidth ?: 0
                this@DraraLixView.videoHeight = videoHeight ?: 0

                // Passing true also fixes the SurfaceHolder buffer to the video size;
                // setDisplayMode passes false and only re-measures.
                applyDisplayMode(true)
            }
        })

        // Runs the override, so construction ends with stopPlay: the surfaces are released and
        // needReCreateRenderView is true, which makes the first play rebuild the render view.
        setRenderType(renderType2)
    }

    // 纯粹一个渲染类型设置
    override fun setRenderType(playerRender: RenderViewType) {
        super.setRenderType(playerRender)

        log2("setRenderType $playerRender")
        renderType2 = playerRender
        // 不需要主动播放，等待渲染视图创建
        stopPlay()
    }

    override fun getRenderType(): RenderViewType {
        return renderType2
    }

    /**
     * Does nothing unless the flag is set; when it is set, this calls the parent's setRenderType
     * directly rather than this class's override, because the override would call stopPlay and set
     * the flag again.
     */
    private fun recreateRenderView() {
        log2("checkRenderView >> $needReCreateRenderView")
        if (needReCreateRenderView) {
            log2("render view is release need to create")
            super.setRenderType(renderType2)
            needReCreateRenderView = false
        }
    }

    // 适用于日志打印
    private fun log2(message: String) {
        Logger2.i(tag2, "$renderType2 $message")
    }

    override fun play(source: DataSource) {
        log2("play $source")
        // Sources are compared with != (equals). On the very first play dataSource is null and no
        // comparison happens, but the flag is already true from the stopPlay run during
        // construction.
        dataSource?.let {
            // 设置了新的源，那么需要重新创建
            if (it != source) {
                log2("new source need create render view")
                needReCreateRenderView = true
            }
        }
        dataSource = source

        // 重新创建视图
        recreateRenderView()

        // Called after recreateRenderView, so any rebuild of the render view has already been
        // requested before playback starts.
        player.play(source)
    }

    // 修改当前播放速度
    override fun setPlaySpeed(speed: PlaybackSpeed): Boolean {
        return playerManager.setPlaySpeed(speed)
    }

    override fun getPlaySpeed(): PlaybackSpeed {
        return playerManager.getPlaySpeed()
    }

    override fun setDisplayMode(displayMode: AspectRatio) {
        this.displayMode = displayMode
        log2("setDisplayMode $displayMode")
        applyDisplayMode()
    }

    override fun getDisplayMode(): AspectRatio {
        return displayMode
    }

    private fun applyDisplayMode(isFixSize: Boolean = false) {
        // Both sizes must be positive. With a 0 from an unreported or null size the call does
        // nothing, and the mode is applied on the next video size report.
        if (videoHeight > 0 && videoWidth > 0) {
            // Fields are copied into locals so the log and both setVideoSize calls use one
            // consistent set of values.
            val displayMode = displayMode

            // 当两个值都不为0
            val videoWidth = videoWidth
            val videoHeight = videoHeight
            val viewWidth = width
            val viewHeight = height
            try {
                log(
                        "setDisplayMode $displayMode video:${videoWidth} x ${videoHeight} | view:${viewWidth} x ${viewHeight}"
                )

                // 按视频尺寸固定Surface大小
                if (isFixSize)
                    surfaceHolder?.setFixedSize(videoWidth, videoHeight)

                // 设置Surface视图显示模式，来控制窗口显示
                surfaceView?.setVideoSize(displayMode, videoWidth, videoHeight)
                // Both calls use safe calls, so whichever of surfaceView and textureView is null
                // is skipped.
                textureView?.setVideoSize(displayMode, videoWidth, videoHeight)
            } catch (e: Exception) {
                // A failure here is logged and swallowed, leaving the previous layout in place.
                Logger2.w("run catch", e)
            }
        }
    }

    // 跳转到指定的时间位置，进行播放
    override fun seekTo(time: Long): Boolean {
        return playerManager.seekTo(time)
    }

    override fun start(): Boolean {
        return playerManager.start()
    }

    /**
     * 停止之后可以重新创建渲染器
     */
    override fun stopPlay() {
        // 先停止播放
        player.stopPlay()

        // 释放渲染器资源
        try {
            // Surfaces are released before their fields are nulled. If any release throws, the
            // rest of this block, including removeAllViews, is skipped and only logged, but the
            // recreation flag below is still set.
            surfaceTexture?.release()
            surface?.release()
            surface = null
            surfaceHolder?.surface?.release()
            surfaceHolder = null
            surfaceTexture = null
            removeAllViews()
        } catch (e: java.lang.Exception) {
            Logger2.w("run catch", e)
        }
        // 播放器Stop之后再播放，需要重新创建渲染器
        needReCreateRenderView = true
    }

    override fun getDuration(): Long {
        return playerManager.getDuration()
    }

    // 获取视频宽高
    override fun getVideoWidth(): Int {
        return playerManager.getVideoWidth()
    }

    override fun getVideoHeight(): Int {
        return playerManager.getVideoHeight()
    }

    override fun isPlaying(): Boolean {
        return playerManager.isPlaying()
    }

    override fun setLooping(isLooping: Boolean) {
        playerManager.setLooping(isLooping)
    }

    override fun setVolume(volume: Float) {
        playerManager.setVolume(volume)
    }

    override fun setAutoAudioFocus(autoAudioFocus: Boolean) {
        playerManager.setAutoAudioFocus(autoAudioFocus)
    }

    override fun setAutoWakeLock(autoWakeLock: Boolean) {
        playerManager.setAutoWakeLock(autoWakeLock)
    }

    override fun pause(): Boolean {
        return playerManager.pause()
    }

    override fun rePlay() {
        // 停止当前的播放，相当于调用了stop方法
        stopPlay()
        // 重新创建视图
        recreateRenderView()

        // 源为空播放
        if (dataSource == null || dataSource?.isEmpty() == true) {
            // Because stopPlay always sets the flag, the recreateRenderView call above always
            // rebuilds the view. This branch is reached when no source was stored or the stored
            // one reports isEmpty(), and the error goes out through the player's own error path.
            log2("empty source replay error")
            player.onPlayerError(PlayerError.SourceError.empty())
        }
    }

    override fun setListener(listener: IPlayerListener) {
        player.setListener(listener)
    }

    override fun setLooping(isLooping: Boolean, silentLoop: Boolean) {
        playerManager.setLooping(isLooping, silentLoop)
    }

    override fun getPlayerCore(): PlayerType {
        return playerManager.getPlayerCore()
    }

    override fun getRealPlayerCore(): PlayerType {
        return playerManager.getRealPlayerCore()
    }

    override fun getPlayerState(): PlaybackState {
        return playerManager.getPlayerState()
    }

    override fun playUri(uri: Uri) {
        // 当前为uri模式
        play(DataSource(uri = uri))
    }

    /**
     * Like playUri and the other play helpers, this wraps its single argument in a DataSource and
     * goes through play, so a change of source triggers render view recreation.
     */
    override fun playRawRes(rawResId: Int) {
        val dataSource = DataSource(rawResId = rawResId)
        play(dataSource)
    }

    override fun playAssets(assetsFileName: String) {
        val dataSource = DataSource(assetFileName = assetsFileName)
        play(dataSource)
    }

    override fun playUrl(url: String) {
        // 当前为url模式
        play(DataSource(url = url))
    }

    override fun playFile(localFilePath: String) {
        val dataSource = DataSource(localFilePath = localFilePath)
        play(dataSource)
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        playerManager.setPlayWhenReady(playWhenReady)
    }

    /**
     * breakPoint is passed through unchanged, null included.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean, breakPoint: Long?) {
        playerManager.setPlayWhenReady(playWhenReady, breakPoint)
    }
}
