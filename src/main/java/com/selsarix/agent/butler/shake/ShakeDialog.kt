/*
 * Shows a dialog holding the shake loading animation and plays a short bundled sound once the
 * animation starts. show() starts the animation and registers the dialog as its listener.
 * onAnimationStart waits 440 ms, then builds a new MediaPlayer from the asset file, prepares it
 * asynchronously and starts it when ready. The player is released when playback completes, before
 * each new playback and through the static onPlaybackCompleted helper. dismiss() cancels the
 * animation.
 */
package com.selsarix.agent.butler.shake

import android.animation.Animator
import android.content.Context
import android.media.MediaPlayer
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ralvifen.cooui.component.base.BaseDialog
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.R
import kotlinx.coroutines.delay
import app.player.log.Logger2

class ShakeDialog(context: Context) : BaseDialog(), Animator.AnimatorListener {

    companion object {
        @JvmStatic
        fun startPlayer(mediaPlayer: MediaPlayer) = mediaPlayer.start()

        @JvmStatic
        fun onPlaybackCompleted(dialog: ShakeDialog, mediaPlayer: MediaPlayer?) = dialog.releaseMediaPlayer()

        fun show(context: FragmentActivity): ShakeDialog {
            return ShakeDialog(context).apply {
                show(context.supportFragmentManager, "ShakeDialog")
            }
        }
    }

    /**
     * Created on first use from the context passed to the constructor, and returned as the
     * dialog's content view.
     */
    private val shakeLayout: ShakeLoadingLayout by lazy { ShakeLoadingLayout(context) }
    /**
     * Holds the player for the current playback only. It is null before the first playback and
     * after each release.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun initView() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.md_dialog_tran_1)
    }

    override fun onBindLayout(): View {
        return shakeLayout
    }

    /**
     * The animation starts right after the dialog is shown, and from then on this dialog receives
     * its start, end, repeat and cancel events.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        shakeLayout.startAnim()
        shakeLayout.addAnimListener(this)
    }

    override fun dismiss() {
        super.dismiss()
        shakeLayout.stopAnim()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        launch {//延迟440毫秒开始播放
            delay(440L)
            playAssetAudio()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    private fun playAssetAudio() {
        try {
            // Releasing first means a repeated animation start never leaves an earlier player
            // running alongside the new one.
            releaseMediaPlayer()
            mediaPlayer = MediaPlayer()
            context?.assets?.openFd("shake.MP3")?.use { openFd ->
                mediaPlayer?.setDataSource(openFd.fileDescriptor, openFd.startOffset, openFd.length)
            }
            // Preparation is asynchronous, so playback begins in the prepared listener. Any
            // exception from opening the asset or setting the source is logged and ends this
            // attempt.
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener { it.start() }
            mediaPlayer?.setOnCompletionListener { releaseMediaPlayer() }
        } catch (e: Exception) {
            Logger2.e("TAG", "playAssetAudio()", e)
        }
    }

    private fun releaseMediaPlayer() {
        mediaPlayer?.let {
            // Stopping is limited to a playing player, and release follows in either case.
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
            mediaPlayer = null
        }
    }

}
