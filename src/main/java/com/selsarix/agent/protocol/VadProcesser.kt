/*
 * Captures 16 kHz mono PCM from the microphone and streams it over a socket transfer for speech
 * recognition, delivering results on the main thread. startListen builds the recorder once, then
 * starts a capture thread that queues 512-byte reads and a SendThread that drains them, opening
 * each request with sendFirstFrame before sendFrame. ResultHandler keeps only results for
 * dialogRequestId, and when a result is final it replaces the SendThread. stopListen must come
 * before another startListen.
 */
package com.selsarix.agent.protocol

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.NoiseSuppressor
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.util.Consumer
import com.ralvifen.cooui.component.ext.checkMainThread
import com.ralvifen.cooui.util.JsonUtil
import java.io.Serializable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2

@SuppressLint("MissingPermission")
object VadProcesser : IVadProcesser {
    @Volatile private var listening = false
    /** Counts the listens, so a capture thread of an earlier listen stops when a new one starts. */
    @Volatile private var session = 0
    private var audioRecord: AudioRecord? = null
    var callback: Consumer<Triple<String, String, Boolean>>? = null //识别成功回调(识别文本,requestId,识别是否结束)
    var startCallback: Runnable? = null
    var errorCallback: Runnable? = null
    var speechCallback: Runnable? = null
    private var recognizedText = ""
    /**
     * Id of the open request: written by sendFirstFrame on the send thread, cleared on the main
     * thread, and while empty all results are ignored.
     */
    internal var dialogRequestId = ""
    @Volatile
    private var muted = false
    /**
     * Lazy, so resultHandler, declared further down, is initialized by the time this lambda runs.
     */
    internal val transferLazy = lazy { SocketTransfer(resultHandler, StubCallback(12), StubCallback(13)) }
    /**
     * Unbounded queue of (bytes read, buffer) pairs, filled by the capture thread and drained by
     * the send thread.
     */
    private val audioQueue = LinkedBlockingQueue<Pair<Int, ByteArray>>()
    private var sendThread: SendThread? = null
    val isStartListening : Boolean get() = listening
    class SendThread {
        private var thread: Thread? = null
        @Volatile
        internal var running = false
        /**
         * False on each new SendThread, so its first frame opens a request; a failed open leaves
         * it false and the next frame retries.
         */
        internal var sent = false

        @SuppressLint("MethodCallDetector", "CallExpressionDetector")
        fun start() {
            Logger2.i("VadProcesser", "SendThread start() ")
            running = true
            thread = thread {
                while (running) {
                    try {
                        if (audioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                            // The 10 ms timeout lets the loop recheck running even when no audio
                            // arrives.
                            val frame = audioQueue.poll(10, TimeUnit.MILLISECONDS)
                            frame?.let {
                                if (!it.second.isNotEmpty()) return@let
                                if (running) {
                                    if (sent) {
                                        runBlocking { sendFrame(it.second, it.first) }
                                    } else {
                                        runBlocking {
                                            sendFirstFrame()
                                            sendFrame(it.second, it.first)
                                        }
                                    }
                                }
                            }
                        } else {
                            Logger2.d("VadProcesser", "audioRecord未初始化:$running")
                        }
                    } catch (e: InterruptedException) {
                        Logger2.e("VadProcesser", "发送线程中断异常:running=$running", e)
                    } catch (t: Throwable) {
                        Logger2.e("VadProcesser", "发送线程中出现异常", t)
                    }
                }
                Logger2.i("VadProcesser", "SendThread线程终止 ")
            }
        }

        fun stop() {
            Logger2.i("VadProcesser", "SendThread stop() ")
            if (running) {
                running = false
                // Interrupt wakes a blocked poll; the InterruptedException is caught and the loop
                // then sees running false and ends.
                thread?.interrupt()
            }
        }
    }

    override fun setMicrophoneMute(mute: Boolean) {
        muted = mute
    }

    /**
     * Sets the flag only; it starts or stops no thread or recorder.
     */
    fun setStartListening(b:Boolean){
        listening = b
    }
    @SuppressLint("CallExpressionDetector", "MethodCallDetector")
    override fun startListen(
        callback: Consumer<Triple<String, String, Boolean>>,
        onStart: Runnable,
        onError: Runnable,
        onSpeech: Runnable
    ) {
        checkMainThread()
        // The recorder is built once and reused; stopListen only stops it.
        if (audioRecord == null) {
            val bufferSize = AudioRecord.getMinBufferSize(
                16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
            )
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                16000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize
            ).apply {
                AcousticEchoCanceler.create(audioSessionId)
                NoiseSuppressor.create(audioSessionId)
            }
        }

        if (listening) {
            throw IllegalStateException("请先停止之前的vad")
        }
        muted = false
        startCallback = onStart
        errorCallback = onError
        this.callback = callback
        speechCallback = onSpeech

        listening = true
        audioRecord?.startRecording()
        // Example: listens 1 and 2 get sessions 1 and 2, so the first capture thread exits even if
        // listening is already true again.
        val current = ++session
        thread { audioLoop(current) }
        SendThread().also {
            it.start()
            sendThread = it
        }
    }

    /** 采集线程 */
    private fun audioLoop(current: Int) {
        try {
            while (listening && session == current) {
                // A fresh buffer on each read keeps queued frames from being overwritten; 512
                // bytes are 256 16-bit samples, 16 ms at 16 kHz.
                val buffer = ByteArray(512)
                val read = audioRecord?.read(buffer, 0, buffer.size) ?: break
                // Muted reads are dropped, not queued, while recording continues.
                if (!muted) audioQueue.offer(Pair(read, buffer))
            }
        } catch (e: Exception) {
            Logger2.e("VadProcesser", "startListen()", e)
        }
    }

    override fun stopListen() {
        checkMainThread()
        Logger2.i("VadProcesser", "stop()")
        listening = false
        sendThread?.stop()

        // Clearing the id makes ResultHandler ignore late results, and clearing the queue keeps
        // stale audio out of the next listen.
        dialogRequestId = ""
        recognizedText = ""
        audioQueue.clear()

        if (audioRecord?.state == AudioRecord.STATE_INITIALIZED) {
            audioRecord?.stop()
        }
    }

    private val resultHandler = ResultHandler(Looper.getMainLooper())
    internal class ResultHandler(mainLooper: Looper) : Handler(mainLooper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val bean = msg.obj as SocketTransfer.SocketBean
            val payload = bean.directive.payload
            val hearder = bean.directive.header
            // Only results for the open request are handled.
            if (dialogRequestId.isNotEmpty() && hearder.dialogRequestId == dialogRequestId) {
                val asrPayload = if (payload.isNullOrEmpty()) null else runCatching {
                    JsonUtil.GSON.fromJson(payload, AsrPayload::class.java)
                }.onFailure {
                    Logger2.e("CcJSONUtil", "parseObject()", it)
                }.getOrNull()
                asrPayload ?: return
                // startCallback fires once per request, on its first non-empty text.
                if (recognizedText.isEmpty() && asrPayload.text.isNotEmpty()) {
                    recognizedText = asrPayload.text
                    startCallback?.run()
                }
                // Results before any text is heard are not passed on; later ones pass the latest
                // text, even if it is empty.
                if (recognizedText.isNotEmpty()) {
                    callback?.accept(Triple(asrPayload.text, dialogRequestId, asrPayload.finishResult))
                }
                // A final result closes the request and starts a new SendThread whose sent is
                // false, so the next frame opens a new request id.
                if (asrPayload.finishResult) {
                    dialogRequestId = ""
                    recognizedText = ""
                    sendThread?.stop()
                    SendThread().also {
                        it.start()
                        sendThread = it
                    }
                }
            }
        }
    }

    /**
     * Every parameter has a default, so Kotlin adds a no-argument constructor and Gson leaves
     * missing JSON fields at these values.
     */
    data class AsrPayload(
        val finishResult: Boolean=false,
        val text: String="",
        val sessionId: String=""
    ) : Serializable

}
