/*
 * Sends one audio frame of len bytes; on failure, errorCallback runs on the main thread, but only
 * if this send thread is still running by then.
 */
package com.selsarix.agent.protocol

import com.ralvifen.cooui.component.ext.mainHandler
import app.player.log.Logger2

internal suspend fun VadProcesser.SendThread.sendFrame (bytes: ByteArray,len: Int) {
    var isSucc = VadProcesser.transferLazy.value.sendVad(bytes, len)
    if (!isSucc) {
        mainHandler.post {
            if (running) {
                Logger2.i("VadProcesser", "start() 发送失败,停止逻辑")
                VadProcesser.errorCallback?.run()
            }
        }
    }
}
