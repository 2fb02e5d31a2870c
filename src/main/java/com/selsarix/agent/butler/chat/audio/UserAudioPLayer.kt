/*
 * Plays one user audio message at a time through a single lazily built MediaPlayer and publishes
 * its progress as AudioBean updates on a shared flow held in the companion object. startPlay takes
 * the first non-empty URL of the message. For the current URL it resumes a paused player;
 * otherwise it resets the player and prepares the new source asynchronously. The prepared listener
 * then starts playback and a coroutine that emits the position every 500 ms. stopPLay pauses, the
 * completion and error listeners clear the current URL, and onDestroy releases the player and
 * clears the stored instance.
 */
package com.selsarix.agent.butler.chat.audio

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.selsarix.agent.butler.chat.itemdata.UserAudioData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import app.player.log.Logger2
import java.io.IOException

// 单例音频播放器
class UserAudioPLayer(lifecycleOwner: LifecycleOwner) : LifecycleHolder(lifecycleOwner) {

    /**
     * Each construction overwrites the companion's instance, so getUserAudioPlayer returns the
     * most recently created player until its owner is destroyed.
     */
    init {
        instance = this
    }

    /**
     * Listeners are attached once here and stay on the player across every reset in startPlay;
     * onDestroy also reads this property, so an unused holder creates a player only to release it.
     */
    private val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer().apply {
            // 音频准备完成，开始播放并启动进度更新协程
            setOnPreparedListener { player ->
                Logger2.i(TAG, "mediaPlayer onPrepared: Playback starting.")
                player.start()
                // Duration is only known after preparation, so it replaces the 0 that startPlay
                // put into the new bean.
                audioMessengerBean?.duration = player.duration
                playing = true
                prepared = true
                audioMessengerBean?.playing = true
                // After a first 500 ms wait, each pass writes the position and emits the bean
                // before checking isPlaying, so one final update with the stop position goes out
                // before the loop exits.
                job = launch {
                    if (player.isPlaying) {
                        delay(500)
                        while (true) {
                            audioMessengerBean?.apply {
                                currentPosition = player.currentPosition
                                Logger2.i(TAG, "bean.currentPosition: " + currentPosition)
                                audioFlow.emit(this)
                            }
                            if (!player.isPlaying) {
                                break
                            }
                            delay(500)
                        }
                    }
                }
            }
            // 播放结束，重置播放器状态
            setOnCompletionListener { onPlaybackCompleted(this@UserAudioPLayer, it) }
            // Returning true marks the error as handled, which keeps MediaPlayer from also
            // invoking the completion listener.
            setOnErrorListener { _, what, extra ->
                Logger2.e(TAG, "mediaPlayer onError: what=$what, extra=$extra")
                playing = false
                job?.cancel()
                audioMessengerBean?.playing = false
                // Clearing the URL sends the next startPlay for the same message through the full
                // reset path instead of the resume branch.
                currentPlayingUserAudioData = null
                currentPlayUrl = null
                true
            }
        }
    }
    private var currentPlayingUserAudioData: UserAudioData? = null
    private var currentPlayUrl: String? = null

    private var job: Job? = null
    private var playing = false
    /**
     * False from each reset until onPrepared, so the resume branch never calls start on a player
     * that is still preparing.
     */
    private var prepared = false
    /**
     * Subscribers receive this same object on every emit; it is mutated in place between
     * emissions.
     */
    var audioMessengerBean: AudioBean? = null

    companion object {
        val TAG = "UserAudioPLayer"

        /** The completion listener of the player (also called by the Java class AudioCompletionListener). */
        @JvmStatic
        fun onPlaybackCompleted(player: UserAudioPLayer, mediaPlayer: MediaPlayer?) = with(player) {
                Logger2.i(TAG, "mediaPlayer onCompletion: Playback finished.")
                playing = false
                job?.cancel()
                audioMessengerBean?.playing = false
                // Setting the position to the duration makes the progress display show the clip as
                // fully played.
                audioMessengerBean?.apply {
                    currentPosition = duration
                    launch {
                        audioFlow.emit(this@apply)
                    }
                }
                currentPlayingUserAudioData = null
                currentPlayUrl = null
        }
        private var instance: UserAudioPLayer? = null
            fun getUserAudioPlayer(): UserAudioPLayer? {
                return instance
            }

        // 1. 定义一个 MutableSharedFlow 来管理音频目前播放信息
        private val audioFlow: MutableSharedFlow<AudioBean> by lazy { MutableSharedFlow<AudioBean>() }

        // 2. 对外暴露音频播放信息流
        fun getStream() = audioFlow

        /**
         * 获取音频的时长。
         * @param context Context
         * @param audioUrl 音频网络地址。
         * @return [Int] 音频时长（毫秒）。
         */
        suspend fun getAudioDuration(context: Context, audioUrl: String): Int {
            // A throwaway player is prepared synchronously on the IO dispatcher; only IOException
            // maps to 0, and other exceptions still reach the caller after release runs in
            // finally.
            val mediaPlayer = MediaPlayer()
            return withIO {
                try {
                    mediaPlayer.setDataSource(context, Uri.parse(audioUrl))
                    mediaPlayer.prepare()
                    mediaPlayer.duration
                } catch (e: IOException) {
                    Logger2.e(TAG, "getAudioDuration failed", e)
                    0
                } finally {
                    mediaPlayer.release()
                }
            }
        }

        /**
         * 获取视频的总时长。
         * @param videoPath 视频地址。
         * @return [Long] 视频时长（毫秒）。
         */
        suspend fun getVideoDuration(videoPath: String): Long {
            // No dispatcher switch happens here, so it runs in the caller's context; missing or
            // non-numeric duration metadata yields 0.
            val retriever = MediaMetadataRetriever()
            return try {
                retriever.setDataSource(videoPath)
                val duration =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                duration?.toLongOrNull() ?: 0
            } finally {
                retriever.release()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        instance = null
        // Release comes before the job is cancelled, so no further start or pause must reach this
        // player afterwards.
        mediaPlayer.release()

        job?.cancel()
        audioMessengerBean = null
        playing = false
        currentPlayingUserAudioData = null
        currentPlayUrl = null
    }

    /**
     * 判断给定的音频是否正在播放中
     * @param userAudioData 音频数据
     * @return [Boolean] `true` 表示是
     */
    fun isPlaying(userAudioData: UserAudioData): Boolean {
        val url = userAudioData.data?.urlList?.getOrNull(0)?.url?.takeIf { it.isNotEmpty() }
        // A paused message reports false, because stopPLay clears playing while keeping
        // currentPlayUrl.
        return playing && currentPlayUrl == url
    }

    fun getProgress() {
    }

    /**
     * 开始播放指定的音频。
     *
     * 逻辑：
     * 1. 如果请求播放的音频与当前正在播放的音频相同：
     *    - 如果暂停中，则恢复播放。
     *    - 如果正在播放，则不做处理。
     * 2. 如果请求播放的音频与当前不同：
     *    - 如果有正在播放的音频，则停止它。
     *    - 重置 UI 状态。
     *    - 设置并异步准备新的音频源。
     *
     * @param userAudioData 包含音频信息的对象。
     */
    fun startPlay(userAudioData: UserAudioData) {
        // 从 UserAudioData 中安全地提取音频 URL
        val url = userAudioData.data?.urlList?.getOrNull(0)?.url?.takeIf { it.isNotEmpty() }
        if (url == null) {
            Logger2.w(TAG, "startPlay: url isNullOrEmpty")
            return // URL 为空时直接退出
        }

        // 场景1: 请求播放的音频与当前正在播放/暂停的音频是同一个
        if (currentPlayUrl == url) {
            // While the same URL is still preparing, prepared is false and a repeated tap does
            // nothing.
            if (prepared && !mediaPlayer.isPlaying) {
                // 如果是暂停状态，则恢复播放
                Logger2.i(TAG, "Resuming play for: $url")
                mediaPlayer.start()
                playing = true
                audioMessengerBean?.playing = true
                // This duplicates the progress loop from onPrepared, because onPrepared does not
                // fire again when a prepared player is only resumed.
                job = launch {
                    if (mediaPlayer.isPlaying) {
                        delay(500)
                        while (true) {
                            audioMessengerBean?.apply {
                                currentPosition = mediaPlayer.currentPosition
                                Logger2.i(TAG, "bean.currentPosition: " + currentPosition)
                                audioFlow.emit(this)
                            }
                            if (!mediaPlayer.isPlaying) {
                                break
                            }
                            delay(500)
                        }
                    }
                }
            }
            return // 无论是从暂停恢复还是重复点击播放，都直接返回
        }

        // 场景2: 请求播放一个全新的音频，需要重置当前状态
        // 如果当前有任何正在播放的音频，则必须先停止
        if (mediaPlayer.isPlaying) {
            Logger2.i(TAG, "Switching audio. Stopping previous one.")
            mediaPlayer.stop()
        }

        // 取消上一个音频的进度更新协程
        job?.cancel()

        // 重置上一个音频的UI状态（进度条归零等）
        if (currentPlayUrl != null) {
            // The previous bean is captured by apply, so it is still the object emitted even after
            // audioMessengerBean is replaced below.
            audioMessengerBean?.apply {
                playing = false
                currentPosition = 0
                launch {
                    audioFlow.emit(this@apply)
                }
            }
        }

        // --- 准备播放新的音频 ---

        // 1. 构造新的音频 Bean
        audioMessengerBean = AudioBean(
            userAudioData.dialogId,
            url,
            0,
            0,
            true
        )

        Logger2.i(TAG, "startPlay for url: $url")

        // 2. 将新的音频记录为当前正在播放的
        currentPlayingUserAudioData = userAudioData
        // This is set before preparation finishes, so a second tap on the same message during
        // preparation takes the resume branch and returns.
        currentPlayUrl = url

        // 3. 准备并播放
        try {
            // 重置播放器，这是开始一个新播放会话的关键
            prepared = false
            // Reset returns the player to its idle state, which setDataSource requires after a
            // stop, completion or error.
            mediaPlayer.reset()

            // 设置新的数据源

            mediaPlayer.setDataSource(glContext, Uri.parse(url))

            // 异步准备
            mediaPlayer.prepareAsync()

        } catch (e: Exception) {
            // 处理可能发生的异常，例如 IOException (网络错误)、IllegalStateException (状态机错误) 等
            Logger2.e(TAG, "startPlay: Exception during mediaPlayer setup", e)
            // The failed bean is marked not playing but is not emitted, so subscribers see no
            // update for it.
            audioMessengerBean?.playing = false
            currentPlayingUserAudioData = null
            currentPlayUrl = null
        }
    }

    fun stopPLay(userAudioData: UserAudioData) {
        val url = userAudioData.data?.urlList?.getOrNull(0)?.url?.takeIf { it.isNotEmpty() }
        // Requests for any message other than the current one are ignored, including messages
        // without a usable URL while nothing is current.
        if (url != currentPlayUrl) {
            return
        }
        Logger2.i(TAG, "stopPLay -> pause")
        // Pausing keeps the player prepared and its position intact, so a later startPlay with the
        // same URL resumes instead of restarting.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            playing = false
            job?.cancel() // 暂停时取消进度更新协程
            audioMessengerBean?.apply {
                playing = false
                currentPosition = mediaPlayer.currentPosition
                launch {
                    audioFlow.emit(this@apply)
                }
            }
        }
    }
}
