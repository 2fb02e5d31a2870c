package com.selsarix.agent.butler.activity

import android.content.Intent

import com.ralvifen.cooui.component.ext.currentTime
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.Media
import com.luck.lib.camerax.utils.FileUtils

import kotlinx.coroutines.CoroutineScope

import java.io.File

/**
 * The correction button of list mode: every held photo is sent to chat in one homework-correction
 * request, and the app returns to MainActivity. Photos without a file path are skipped.
 */
class LaunchAction(private val activity: CameraTopicActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dir = File(activity.getExternalFilesDir("")!!.absolutePath, ".TemporaryCamera")
        if (!dir.exists()) dir.mkdirs()
        val medias = activity.uris.mapIndexedNotNull { index, uri ->
            val path = if (FileUtils.isContent(uri.toString())) {
                PictureResultActivity.getRealPathFromUri(uri)
            } else {
                uri.path
            } ?: return@mapIndexedNotNull null
            // Images already within the pixel limit keep their own path.
            PictureResultActivity.compressImageToPixelLimit(
                path,
                outputFile = File(dir, "topic_list${index + 1}_${currentTime}.jpeg")
            )?.let { Media(localPath = it) }
        }
        if (medias.isEmpty()) return
        // Local media with isSend = false is shown, uploaded, then sent by the chat controller.
        IChatControler.get().input("帮我批改下这道题", uuid = "", medias = medias, isSend = false)
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
        activity.overridePendingTransition(0, 0)
    }
}
