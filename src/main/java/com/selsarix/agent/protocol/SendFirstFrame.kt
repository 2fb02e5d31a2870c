/*
 * Opens a recognition request with a fresh random id; success marks the send thread as sent and
 * stores the id, failure runs errorCallback on the main thread.
 */
package com.selsarix.agent.protocol

import com.ralvifen.cooui.component.ext.mainHandler
import java.util.UUID
import app.player.log.Logger2

internal suspend fun VadProcesser.SendThread.sendFirstFrame () {
    val requestId = UUID.randomUUID().toString()
    if (VadProcesser.transferLazy.value.sendVad(requestId )) {
        sent = true
        VadProcesser.dialogRequestId = requestId
    } else {
        mainHandler.post() {
            Logger2.i("VadProcesser", "start() 首帧发送失败")
            VadProcesser.errorCallback?.run()
        }
    }
}
