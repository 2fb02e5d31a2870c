/*
 * Connects OkHttp WebSocket callbacks to a SocketTransfer. Open and failure set its connected flag
 * and count down its connectLatch. Closing and failure post a SocketStateTask to the main handler
 * with state 2 or 1. Each text frame is parsed by Gson into a SocketBean and sent to the
 * transfer's handler as a Message, so the frame is handled on that handler's thread.
 */
package com.selsarix.agent.protocol

import com.ralvifen.cooui.component.ext.mainHandler
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2 as logger
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

private const val TAG = "SocketListener"

class SocketListener(val transfer: SocketTransfer): WebSocketListener() {

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        logger.i(TAG, "onClosed() webSocket: $webSocket, code: $code, reason: $reason")
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        logger.i(TAG, "onClosing() webSocket: $webSocket, code: $code, reason: $reason")
        // Answers the peer's close with code 1001 (going away) before marking the transfer as
        // disconnected.
        webSocket.close(1001, "对方不再传输数据")
        transfer.connected = false
        mainHandler.post(SocketStateTask(transfer, 2))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        logger.i(TAG, "onFailure() webSocket: $webSocket, t: $t, response: $response")
        transfer.connected = false
        // Counting down on failure as well as on open releases any thread waiting on connectLatch
        // whether the connection succeeds or fails. The connected flag tells which one happened.
        transfer.connectLatch.countDown()
        mainHandler.post(SocketStateTask(transfer, 1))
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        // Frames that contain AsrResult or TtsResult are still parsed, but they are not logged.
        if (text.contains("AsrResult").not() && text.contains("TtsResult").not()) {
            logger.i(TAG, "onMessage() text: $text")
        }

        // 解析失败或文本为空时返回 null
        val socketBean = if (text.isEmpty()) {
            null
        } else {
            runCatching {
                JsonUtil.GSON.fromJson(text, SocketTransfer.SocketBean::class.java)
            }.onFailure {
                logger.e("CcJSONUtil", "parseObject()", it)
            }.getOrNull()
        } ?: return
        val message = transfer.handler.obtainMessage()
        message.obj = socketBean
        transfer.handler.sendMessage(message)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        logger.i(TAG, "onOpen() webSocket: $webSocket, response: $response")
        transfer.connected = true
        transfer.connectLatch.countDown()
    }

}
