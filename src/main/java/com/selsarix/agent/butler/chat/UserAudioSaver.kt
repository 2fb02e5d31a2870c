/*
 * Builds a user audio chat item with a fresh random dialog id and the current timestamp. It fills
 * the item's bean from the payload, the target device names and the measured duration, then passes
 * the item to the presenter to set and save.
 */
package com.selsarix.agent.butler.chat

import com.ralvifen.cooui.component.ext.glContext
import com.selsarix.agent.butler.bean.UserAudioBean
import com.selsarix.agent.butler.chat.audio.AudioBean
import com.selsarix.agent.butler.chat.audio.UserAudioPLayer
import com.selsarix.agent.butler.chat.itemdata.UserAudioData
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.Media
import app.player.log.Logger2
import java.util.UUID

/**
 * 用户语音保存：计算时长后写入并保存。
 */
internal class UserAudioSaver(
    private val presenter: ChatPresenter,
    private val paylod: List<Media>,
    private val bean: ChatBean,
    private val media: Media,
) {
    suspend fun execute() {
        val audioData = UserAudioData(
            dialogId = UUID.randomUUID().toString()
        ).apply {
            // This logs the duration of whatever data the item holds at this point, which is read
            // before the bean is replaced below.
            val audioBean = this.data as UserAudioBean?
            Logger2.i("ChatPresenter", "duration: ${audioBean?.duration}")
            this.timestamp = System.currentTimeMillis()
            this.data = UserAudioBean(
                urlList = paylod,
                targetDeviceList = bean.inputBean.targetDevices?.map {
                    it.name
                }
            )
            (this.data as UserAudioBean?)?.duration =
                UserAudioPLayer.getAudioDuration(glContext, media.url).toInt() / 1000
            (this.data as UserAudioBean?)?.audioMessengerBean =
                AudioBean(this.dialogId, media.url, duration = (this.data as UserAudioBean?)?.duration ?: 0)
        }
        presenter.setDataAndSave(audioData)
    }
}
