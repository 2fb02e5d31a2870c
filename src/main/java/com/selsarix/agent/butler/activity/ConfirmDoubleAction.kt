package com.selsarix.agent.butler.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri

import com.ralvifen.cooui.component.ext.currentTime
import com.ralvifen.cooui.component.ext.withIO
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.Media

import kotlinx.coroutines.CoroutineScope

import java.io.File

/**
 * Confirm of double mode: the two cropped parts of one question are stacked into one image (first
 * part on top), which is sent to chat for solving, and the app returns to MainActivity.
 */
class ConfirmDoubleAction(
    private val activity: CameraTopicActivity,
    private val uri: Uri,
    private val uri2: Uri
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A part that can't be decoded drops the confirm; nothing is sent.
        val merged = withIO {
            val top = activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: return@withIO null
            val bottom = activity.contentResolver.openInputStream(uri2)?.use { BitmapFactory.decodeStream(it) }
                ?: return@withIO null
            activity.mergeBitmapsVertically(top, bottom).also {
                top.recycle()
                bottom.recycle()
            }
        } ?: return
        // Same hidden folder as the captures, so it is cleared on the next onCreate.
        val dir = File(activity.getExternalFilesDir("")!!.absolutePath, ".TemporaryCamera")
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "topic_double_${currentTime}.jpeg")
        PictureResultActivity.compressImageToPixelLimit(merged, outputFile = file)
        // Local media with isSend = false is shown, uploaded, then sent by the chat controller.
        IChatControler.get().input(
            "帮我看下这个题怎么做",
            uuid = "",
            medias = listOf(Media(localPath = file.absolutePath)),
            isSend = false,
            agentType = "taskProblemSearch"
        )
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
        activity.overridePendingTransition(0, 0)
    }
}
