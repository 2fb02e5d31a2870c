/*
 * Wraps a DraraLixView so an app gets one IPlayer object with a built-in status label over the
 * video. The constructor registers this view with the player view, and the app registers
 * separately through setListener. A buffer start shows the loading text. A buffer end or prepared
 * event hides it, and an error shows the failure text. Other callbacks are only logged and
 * relayed. Every IPlayer, render and surface call is handed to playerView unchanged, so playback
 * state lives there; this class holds only bufferText and the outer listener.
 */
package com.selsarix.player.sdk.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.selsarix.engine.ext.getSp
import app.playback.AspectRatio
import app.playback.PlaybackSpeed
import app.playback.PlaybackState
import app.playback.PlayerError
import app.playback.PlayerType
import app.playback.RenderViewType
import app.player.log.Logger2
import com.selsarix.player.sdk.base.data.DataSource
import com.selsarix.player.sdk.core.player.IPlayer
import com.selsarix.player.sdk.core.player.IPlayerListener
import com.selsarix.player.sdk.media.apm.IPlayerApmListener

/**
 * Hosts a DraraLixView with a centred loading text over it. Playback and render calls are passed
 * to playerView. Player callbacks from playerView first update the loading text and then go to the
 * single outer listener.
 */
@SuppressLint("ViewConstructor")
class CcVideoView : FrameLayout, IPlayerListener, IPlayer, IPlayerViewListener, IPlayerApmListener {
    private val tag = "VideoView"

    /**
     * The defaults build a SurfaceView-based DraraLixView. If a caller passes its own playerView,
     * playerRender is unused and the render type is whatever that view was built with.
     */
    @JvmOverloads
    constructor(context: Context, playerRender: RenderViewType = RenderViewType.SurfaceViewType, playerView: DraraLixView = DraraLixView(context, playerRender)) : super(context) {

        // playerView and bufferText are vals with no initialiser, so every constructor path must
        // assign both. The null initialiser of listener has already run after super() and before
        // this body.
        this.playerView = playerView
        // Routing playerView's callbacks to this object is what drives bufferText. The app's own
        // listener is kept apart in listener.
        playerView.setListener(this)

        //创建播放器
        addView(playerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        //创建加载提示
        bufferText = TextView(context)
        bufferText.setTextColor(Color.WHITE)
        bufferText.textSize = getSp(32F)
        // This text shows from construction until the first buffer-end or prepared callback hides
        // it.
        bufferText.text = "加载中..."
        // The label is added after playerView, so FrameLayout draws it over the video.
        // Gravity.CENTER centres the wrap-content label in this view.
        addView(bufferText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * This is the single outer listener. It is null until setListener is called, so earlier
     * callbacks still update bufferText but are not relayed.
     */
    private var listener: IPlayerListener? = null

    //播放器
    val playerView: DraraLixView

    //加载显示
    val bufferText: TextView


    private fun log(msg: String) {
        Logger2.i(tag, msg)
    }


    /**
     * Display, position, state and render getters and setters below add no logic; each returns or
     * applies exactly what playerView does.
     */
    override fun getDisplayMode(): AspectRatio {
        return playerView.getDisplayMode()
    }

    override fun setDisplayMode(displayMode: AspectRatio) {
        playerView.setDisplayMode(displayMode)
    }

    override fun getCurrentPosition(): Long {
        return playerView.getCurrentPosition()
    }

    override fun getDuration(): Long {
        return playerView.getDuration()
    }


    override fun hasPrepared(): Boolean {
        return playerView.hasPrepared()
    }

    override fun isPlaying(): Boolean =
        playerView.isPlaying()

    override fun getPlayerCore(): PlayerType {
        return playerView.getPlayerCore()
    }

    override fun setPlayerCore(playerCore: PlayerType) {
        playerView.setPlayerCore(playerCore)
    }

    override fun getPlayerState(): PlaybackState {
        return playerView.getPlayerState()
    }

    override fun getRenderType(): RenderViewType {
        return playerView.getRenderType()
    }

    override fun setRenderType(playerRender: RenderViewType) {
        playerView.setRenderType(playerRender)
    }

    override fun getVideoHeight(): Int {
        return playerView.getVideoHeight()
    }

    override fun getVideoWidth(): Int {
        return playerView.getVideoWidth()
    }

    override fun pause(): Boolean {
        return playerView.pause()
    }

    /**
     * Starting a source does not reset bufferText. The label changes only when playerView reports
     * buffering, preparation or an error.
     */
    override fun play(source: DataSource) {
        playerView.play(source)
    }

    override fun playAssets(assetsFileName: String) {
        playerView.playAssets(assetsFileName)
    }

    override fun playFile(localFilePath: String) {
        playerView.playFile(localFilePath)
    }

    override fun playRawRes(rawResId: Int) {
        playerView.playRawRes(rawResId)
    }

    override fun playUri(uri: Uri) {
        playerView.playUri(uri);
    }

    override fun playUrl(url: String) {
        playerView.playUrl(url);
    }

    override fun rePlay() {
        playerView.rePlay();
    }

    override fun seekTo(time: Long): Boolean {
        return playerView.seekTo(time)
    }

    override fun setAutoAudioFocus(autoAudioFocus: Boolean) {
        playerView.setAutoAudioFocus(autoAudioFocus)
    }

    override fun setAutoWakeLock(autoWakeLock: Boolean) {
        playerView.setAutoWakeLock(autoWakeLock)
    }

    /**
     * The listener is stored here rather than passed to playerView, whose listener stays this
     * view. Passing it down would skip the bufferText updates. A later call replaces the earlier
     * listener.
     */
    override fun setListener(listener: IPlayerListener) {
        this.listener = listener
    }

    override fun setLooping(isLooping: Boolean) {
        playerView.setLooping(isLooping)
    }

    override fun setLooping(isLooping: Boolean, silentLoop: Boolean) {
        playerView.setLooping(isLooping, silentLoop)
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        playerView.setPlayWhenReady(playWhenReady)
    }

    override fun setPlayWhenReady(playWhenReady: Boolean, breakPoint: Long?) {
        playerView.setPlayWhenReady(playWhenReady, breakPoint)
    }

    override fun setVolume(volume: Float) {
        playerView.setVolume(volume)
    }

    override fun start(): Boolean {
        return playerView.start()
    }

    override fun stopPlay() {
        playerView.stopPlay()
    }

    /**
     * Surface callbacks are handed on untouched; neither bufferText nor listener is involved.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        playerView.onSurfaceTextureAvailable(surface, width, height)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        playerView.surfaceDestroyed(holder)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        playerView.onSurfaceTextureSizeChanged(surface, width, height)
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        playerView.onSurfaceTextureUpdated(surface)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return playerView.onSurfaceTextureDestroyed(surface)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        playerView.surfaceChanged(holder, format, width, height)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        playerView.surfaceCreated(holder)
    }

    /**
     * This runs the IPlayerListener default, then relays this event to the outer listener.
     */
    override fun onPlayerLoopCompleteReplay(){
        super<IPlayerListener>.onPlayerLoopCompleteReplay()
        listener?.onPlayerLoopCompleteReplay()
    }

    /**
     * This edits bufferText, so playerView must deliver it on the UI thread that owns this view.
     */
    override fun onPlayerBufferEnd() {
        log("onPlayerBufferEnd")
        bufferText.text = ""
        // GONE also drops the label from layout, unlike INVISIBLE.
        bufferText.visibility = View.GONE

        listener?.onPlayerBufferEnd()
    }

    override fun onPlayerBufferStart() {
        log("onPlayerBufferStart")
        bufferText.text = "加载中..."
        // This restores the loading text, since an earlier error or prepared callback may have
        // replaced or hidden it.
        bufferText.visibility = View.VISIBLE

        listener?.onPlayerBufferStart()
    }

    override fun onPlayerCompleted() {
        log("onPlayerBufferEnd")
        listener?.onPlayerCompleted()
    }

    override fun onPlayerError(error: PlayerError?) {
        log("onPlayerError $error")
        // The failure text stays until a later buffer-start, buffer-end or prepared callback
        // changes it. A null error is logged as "null".
        bufferText.text = "播放失败"
        bufferText.visibility = View.VISIBLE

        listener?.onPlayerError(error)
    }

    override fun onPlayerPrepared() {
        log("onPlayerPrepared")
        // This clears the label the same way buffer end does, so either event alone hides it.
        bufferText.text = ""
        bufferText.visibility = View.GONE

        listener?.onPlayerPrepared()
    }

    override fun onPlayerPreparing() {
        // This leaves bufferText as it is. Whatever is showing, including an earlier failure text,
        // stays until a buffer or prepared callback.
        log("onPlayerPreparing")
        listener?.onPlayerPreparing()
    }

    override fun onPlayerSeekCompleted() {
        log("onPlayerBufferEnd")
        listener?.onPlayerSeekCompleted()
    }

    override fun onPlayerStateChanged(playerState: PlaybackState) {
        // State changes are only logged and relayed. bufferText follows the buffer, prepared and
        // error callbacks instead.
        log("onPlayerStateChanged $playerState")
        listener?.onPlayerStateChanged(playerState)
    }

    override fun onPlayerStopped() {
        log("onPlayerStopped")
        listener?.onPlayerStopped()
    }

    override fun onPlayerVideoRender() {
        log("onPlayerVideoRender")
        listener?.onPlayerVideoRender()
    }



    override fun getPlaySource(): DataSource? =
        playerView.getPlaySource()

    /**
     * The percent, total and fromAction flags pass through unchanged, and playerView decides what
     * they select.
     */
    override fun getPlayBufferedTime(percent: Boolean, total: Boolean): Long {
        return playerView.getPlayBufferedTime(percent, total)
    }

    override fun getPlayBufferCount(total: Boolean): Int {
        return playerView.getPlayBufferCount(total)
    }

    override fun getPlayErrorCount(total: Boolean): Int {
        return playerView.getPlayErrorCount(total)
    }

    override fun getPlayPausedTime(percent: Boolean, total: Boolean): Long {
        return playerView.getPlayPausedTime(percent, total)
    }

    override fun getPlayPlayCount(total: Boolean): Int {
        return playerView.getPlayPlayCount(total)
    }

    override fun getPlayPlayedTime(percent: Boolean, total: Boolean): Long {
        return playerView.getPlayPlayedTime(percent, total)
    }

    override fun getPlayPreparedTime(percent: Boolean, fromAction: Boolean): Long {
        return playerView.getPlayPreparedTime(percent, fromAction)
    }

    override fun getPlayRenderTime(percent: Boolean, fromAction: Boolean): Long {
        return playerView.getPlayRenderTime(percent, fromAction)
    }

    override fun getRealPlayerCore(): PlayerType =
        playerView.getRealPlayerCore()

    override fun getPlaySpeed(): PlaybackSpeed =
        playerView.getPlaySpeed()

    /**
     * The Boolean result comes straight from playerView.
     */
    override fun setPlaySpeed(speed: PlaybackSpeed): Boolean {
        return playerView.setPlaySpeed(speed)
    }
}
