/*
 * Uploads pending media and then sends the chat input. Each media item is uploaded in its own
 * async child in the receiver scope, and its progress is reported as LOADING statuses through
 * onProgress. Once all uploads finish, any missing url aborts the whole batch. Without
 * mobileParams, a fresh input is built from the text and the media; otherwise the stored JSON
 * params are patched with the remote url and the existing InputBean is sent. Any failure ends in a
 * toast and an ERROR status for id.
 */
package com.selsarix.agent.protocol

import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.push.bean.AgentPushBean
import com.selsarix.agent.butler.push.bean.FileItem
import com.selsarix.agent.butler.push.bean.SourceDatas
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.player.log.Logger2

internal suspend fun CoroutineScope.dealPendingMedia(
    medias: List<Media>,
    inputBean: InputBean?=null,
    text: String,
    id: String,
    agentType: String?) {
    try {
        // Url of the last uploaded media, attached to the mobile params
        var remoteUrl: String? = null
        // Reset so that the LOADING updates for this id start from zero.
        medias.forEach { it.progress = 0f }
        val uploadRes =
            medias.map { mediaItem ->
                async {
                    mediaItem.url = FileUploadUtil.uploadImage(
                        path = mediaItem.localPath,
                        openId = SocketTransfer.openIdProvoder()?.openId ?: "",
                        familyId = SocketTransfer.openIdProvoder()?.familyId ?: "",
                        role = SocketTransfer.openIdProvoder()?.role ?: "",
                        remark = text,
                        onProgress = { progress -> onProgress(mediaItem, id, progress) }
                    )?.url ?: ""
                    remoteUrl = mediaItem.url
                    mediaItem
                }
            }.awaitAll()
        // A null upload result yields an empty url. For example, if one of three uploads fails,
        // nothing is sent and the catch block reports ERROR.
        if (uploadRes.any { it.url.isEmpty() }) {
            throw IllegalStateException("上传图片失败")
        }
        Logger2.i("ChatControler", "dealPendingMedia() awaitAll: $uploadRes")
        if (inputBean == null || inputBean.mobileParams.isNullOrEmpty()){
            ChatControler.input(
                text = text,
                uuid = id,
                medias = uploadRes,
                isSend = true,
                agentType = agentType
            )
        } else {
            val bean = JsonUtil.parseObject(
                inputBean.mobileParams,
                AgentPushBeanToken().type
            )  as AgentPushBean<SourceDatas>?
            bean?.pushContent?.sourceDatas?.fileList = mutableListOf(
                FileItem(remoteUrl, emptyList())
            )
            inputBean.mobileParams =  JsonUtil.toJSONString(bean)
            inputBean.isSend = true
            ChatControler.input(inputBean)
        }
    } catch (e: Throwable) {
        Logger2.e("ChatControler", "dealPendingMedia()", e)
        ToastUtils.showShort("上传失败...")
        ChatControler.statusCallback.accept(StatusBean(STAUTS.ERROR, id))
    }
}

/**
 * Called from the upload progress callback; it stores the progress on the media and reports it
 * under id.
 */
private fun onProgress(media: Media, id: String, progress: Float) {
    media.progress = progress
    ChatControler.statusCallback.accept(StatusBean(STAUTS.LOADING, id, media))
}
