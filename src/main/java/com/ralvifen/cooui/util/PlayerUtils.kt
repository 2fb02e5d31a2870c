/*
 * Plays sound effects from raw resources or files through one shared AsyncPlayer on the music
 * stream. It can also play a timed sequence of raw resources in a coroutine kept in playJob, so
 * that stop() or a new sequence can cancel it.
 */
package com.ralvifen.cooui.util

import android.media.AsyncPlayer as SoundPlayer
import android.media.AudioManager
import android.net.Uri
import android.util.Pair
import androidx.annotation.RawRes
import com.ralvifen.cooui.component.ext.getUri
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.player.log.Logger2
import java.io.File

object PlayerUtils {
    private val player: SoundPlayer = SoundPlayer("PlayerUtils")

    private var playJob: Job? = null

    fun play(@RawRes resid: Int, loop: Boolean = false) {
        player.play(
            glContext, getUri(resid), loop,
            AudioManager.STREAM_MUSIC
        )
    }

    fun stop() {
        playJob?.cancel()
        player.stop()
    }

    fun play(resFile: File, loop: Boolean = false) {
        if (resFile.exists()) {
            player.play(
                glContext, Uri.fromFile(resFile), loop,
                AudioManager.STREAM_MUSIC
            )
        } else {
            Logger2.i("PlayerUtils", "play() ${resFile.absolutePath} 文件不存在!")
        }
    }

    fun play(resids: List<Pair<Int, Long>>) {
        playJob?.cancel()
        // Each item starts its sound and then waits item.second milliseconds before starting the
        // next, whatever the sound's length; for example, [(a, 500), (b, 1000)] starts b 500 ms
        // after a.
        playJob = launch {
            for (item in resids) {
                play(item.first, loop = false)
                delay(item.second)
            }
        }
    }

}
