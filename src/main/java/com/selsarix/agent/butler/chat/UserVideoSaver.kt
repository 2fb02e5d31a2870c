/*
 * Builds a user video chat item with a random dialog id and the current timestamp. It stores the
 * duration, payload and target device names in a UserAudioBean, then hands the item to the
 * presenter to set and save.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.bean.UserAudioBean
import com.selsarix.agent.butler.chat.audio.UserAudioPLayer
import com.selsarix.agent.butler.chat.itemdata.UserVideoData
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.Media
import java.util.UUID

/**
 * 用户视频保存：复用 UserAudioBean 承载视频 inputPayLoad 与时长。
 */
internal class UserVideoSaver(
    private val presenter: ChatPresenter,
    private val media: Media,
    private val paylod: List<Media>,
    private val bean: ChatBean,
) {
    suspend fun execute() {
        val userVideoData = UserVideoData(
            dialogId = UUID.randomUUID().toString()
        )
        userVideoData.timestamp = System.currentTimeMillis()
        // 复用 UserAudioBean 承载视频 inputPayLoad 与时长信息
        val duration = UserAudioPLayer.getVideoDuration(media.url).toInt() / 1000
        userVideoData.data = UserAudioBean(
            duration = duration,
            urlList = paylod,
            targetDeviceList = bean.inputBean.targetDevices?.map { it.name }
        )
        presenter.setDataAndSave(userVideoData)
    }
}
