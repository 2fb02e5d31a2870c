/*
 * Coordinates one chat request at a time over a lazily built SocketTransfer. input resets any
 * earlier request, sends the text and records its uuid as currentRequestId. Incoming socket
 * messages are posted to a main-looper handler, which forwards only directives matching that id to
 * chatCallback and moves transferState through SEND, RESPONSE and END. Status changes (LOADING,
 * ERROR, COMPELETE, ABORT) go to statusCallback. input and abort must be called on the main
 * thread.
 */
package com.selsarix.agent.protocol

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.util.Consumer
import com.ralvifen.cooui.component.ext.checkMainThread
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import app.player.log.Logger2

object AgentMiddleware {
    private const val TAG = "AgentMiddleware"

    // 传输状态
    enum class TRANSFER_STATE {
        IDLE,           // 闲置状态
        SEND,           // 发送提问文本
        RESPONSE,       // 接收回复
        ERROR,          // 错误状态
        END             // 结束状态
    }

    private var transferState = TRANSFER_STATE.IDLE
    /**
     * An empty id means no active request. The handler then drops every directive, because its
     * check requires a non-empty id.
     */
    private var currentRequestId: String = "";
    private var chatCallback: Consumer<ChatBean>? = null
    private var statusCallback: Consumer<StatusBean>? = null

    private var sendTimeoutJob: Job? = null


    /**
     * The handler runs on the main looper, so directive handling cannot interleave with input or
     * abort, which are checked to run on the main thread.
     */
    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val socketBean : SocketTransfer.SocketBean = msg.obj as SocketTransfer.SocketBean
            Logger2.i(TAG, "handleMessage() ${socketBean.directive.header.name}, currentId: $currentRequestId")
            // Directives still arriving for an earlier, reset request no longer match and are
            // dropped.
            if (socketBean.directive.header.dialogRequestId.equals(currentRequestId) && currentRequestId.length > 0)  {
                // A directive after the done message (the DialogEnd) leaves the answer finished.
                if (transferState != TRANSFER_STATE.END)
                    transferState = TRANSFER_STATE.RESPONSE
                chatCallback?.accept(ChatBean(TYPE.OUTPUT, currentRequestId, "", null, socketBean.directive))
                // The reply's done message ends the answer, as it ends the answer's speech.
                if (socketBean.directive.header.name == "ChatgptMessageDone") {
                    // A parse failure or missing payload gives a null type, which counts as the
                    // final reply. Any other non-empty processType besides "reply" leaves the
                    // state at RESPONSE and reports nothing.
                    val type = runCatching { JsonUtil.GSON.fromJson(socketBean.directive.payload, ChatgptPayload::class.java)?.processType }.getOrNull()
                    if (type == "reply" || type.isNullOrEmpty()) {
                        transferState = TRANSFER_STATE.END
                        notifyStatus(StatusBean(STAUTS.COMPELETE, currentRequestId, ""))
                    }
                }
            }
        }
    }

    /**
     * Created on first input. Only the message delegate does work: it posts each SocketBean to
     * mainHandler. The other delegates are empty or only log.
     */
    private val transferLazy: Lazy<SocketTransfer> = lazy {
        return@lazy SocketTransfer(
            {

            },    // 连接成功
            {

            },     // 断开连接和连接失败放在一块处理
            {
                Logger2.i(TAG, "mstDelegate() $it")
                mainHandler.sendMessage(Message.obtain().apply {
                    obj = it
                })
            },   // 接收消息
            {
                Logger2.i(TAG, "mErrorDelegate() $it")
            }
        )
    }

    /**
     * Invoked only by the send timer. It reports ABORT for the current id and clears it, so late
     * directives are dropped.
     */
    private val onErrorCallback: () -> Unit = {
        Logger2.i(TAG, "onErrorCallback()");
        notifyStatus(StatusBean(STAUTS.ABORT, currentRequestId, ""))
        transferState = TRANSFER_STATE.IDLE
        currentRequestId = ""
    }

    fun notifyStatus(statusBean: StatusBean) {
        statusCallback?.accept(statusBean)
    }

    private fun dealSendTimeout() {
        // Cancelling the previous job keeps only one timer running. For example, a request sent at
        // t=0 that gets no directive by t=10s is still SEND and is aborted. Once a matching
        // directive sets RESPONSE, the timer does nothing.
        sendTimeoutJob?.cancel()
        sendTimeoutJob = launch {
            delay(10 * 1000L)
            if (currentRequestId.isNotEmpty() && transferState == TRANSFER_STATE.SEND) {
                onErrorCallback()
            }
        }
    }

    private fun resetState() {
        // ABORT is reported only when a request is mid-reply. A request still in SEND, ERROR or
        // END is cleared silently.
        if (transferState == TRANSFER_STATE.RESPONSE && currentRequestId.isNotEmpty()) {
            notifyStatus(StatusBean(STAUTS.ABORT, currentRequestId, ""))
        }
        transferState = TRANSFER_STATE.IDLE
        currentRequestId = ""
        sendTimeoutJob?.cancel()
    }

    fun abort() {
        checkMainThread()

        resetState()
    }

    suspend fun input(inputBean: InputBean) {
        checkMainThread()

        resetState()

        try {
            // The 5-second limit covers only sendChat. If it expires, the also block never runs,
            // so currentRequestId stays empty and the catch reports ERROR.
            withTimeout(5 * 1000L) {
                transferLazy.value.sendChat(inputBean).also {
                    currentRequestId = inputBean.uuid

                    if (!it) {
                        notifyStatus(StatusBean(STAUTS.ERROR, inputBean.uuid, inputBean.text))
                        transferState = TRANSFER_STATE.ERROR
                    } else {
                        notifyStatus(StatusBean(STAUTS.LOADING, inputBean.uuid, inputBean.text))
                        transferState = TRANSFER_STATE.SEND
                        dealSendTimeout()
                    }
                }
            }
        } catch (e: Throwable) {
            // Exceptions other than the timeout are only logged. No status is sent, and the state
            // stays as resetState left it.
            when (e) {
                is TimeoutCancellationException -> {
                    Logger2.e(TAG, "input() 请求超时");
                    notifyStatus(StatusBean(STAUTS.ERROR, inputBean.uuid, inputBean.text))
                    transferState = TRANSFER_STATE.ERROR
                }
            }
            Logger2.e(TAG, "input()", e)
        }
    }

    fun setCallback(cb : Consumer<ChatBean>?) {
        chatCallback = cb
    }

    fun setStatusCallback(cb: Consumer<StatusBean>?) {
        statusCallback = cb
    }
}
