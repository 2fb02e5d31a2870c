/*
 * Records 16 kHz mono 16-bit audio, streams each chunk to a speech-recognition socket and can also
 * encode it to an MP3 file, then passes recognized text back to the caller. start() runs on the
 * main thread: it sets up the AudioRecord and gain control, starts recording and a recorder thread
 * that queues chunks, and asynchronously asks SocketTransfer to open a session. Only when that
 * request succeeds does the session id become current and the SendThread begin draining the queue
 * through sendVad. Results come back as messages on the main looper to ResultHandler, which keeps
 * only those for the current session. stop() clears the shared flag, which ends both the recorder
 * and sender loops.
 */
package com.selsarix.agent.protocol

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.util.Consumer
import com.ralvifen.cooui.component.ext.checkMainThread
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.mainHandler
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.ralvifen.cooui.util.JsonUtil
import com.jiangdg.lametomp3.LameMp3
import java.io.FileOutputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import kotlin.math.sqrt
import kotlin.math.tanh
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2

@SuppressLint("MissingPermission")
object AsrProcesser: IAsrProcesser  {

    /**
     * 发送线程：录音得到原始pcm数据后，立即编码写入到目标文件流中（mp3），同时发送给VAD服务进行识别。
     */
    class SendThread(private val transfer: SocketTransfer) {

        /**
         * Set by start() and read by stop() so it can interrupt a sender blocked on the queue;
         * stays null if the session request never succeeded.
         */
        var thread: Thread? = null

        /**
         * Shared by the main, recorder and sender threads and volatile so a clear from stop() is
         * seen by both loops; startRecord() sets it before start() runs.
         */
        @Volatile
        var isStart: Boolean = false

        /**
         * Unbounded, so chunks recorded while sendAsr is still pending pile up here and are sent
         * once start() begins consuming.
         */
        private val pendingQueue = LinkedBlockingQueue<Pair<Int, ByteArray>>()

        @SuppressLint("MethodCallDetector")
        fun start() {
            // take() blocks until a chunk arrives, and the first failed send ends the loop and
            // posts onError to the main thread.
            thread = kotlin.concurrent.thread {
                var isSucc = true
                try {
                    while (isStart && isSucc) {
                        val (read, buffer) = pendingQueue.take()
                        runBlocking {
                            isSucc = transfer.sendVad(buffer, read)
                            if (!isSucc) {
                                mainHandler.post { onError?.run() }
                            }
                        }
                    }
                } catch (e: InterruptedException) {
                    // stop() 会中断阻塞在队列上的线程
                }
                // endAsr runs however the loop ended: by failure, by the flag being cleared, or by
                // interruption. An interrupt from stop() that came during a send is still pending:
                // it is cleared, or runBlocking would throw before the end goes out.
                Thread.interrupted()
                // Chunks still queued when the loop ends on a cleared flag are sent before the end,
                // so a recording stopped early is still recognized.
                while (isSucc) {
                    // poll() does not block, so this drain stops as soon as the queue is empty.
                    val (read, buffer) = pendingQueue.poll() ?: break
                    runBlocking {
                        isSucc = transfer.sendVad(buffer, read)
                        if (!isSucc) {
                            mainHandler.post { onError?.run() }
                        }
                    }
                }
                // Also runs after a failed send, so the server gets an end of session on every
                // exit path.
                runBlocking {
                    transfer.endAsr()
                }
            }
        }

        @SuppressLint("MethodCallDetector")
        fun startRecord(outputStream: FileOutputStream?) {
            // Set before the recorder thread starts so its loop condition already holds on its
            // first check.
            isStart = true
            // Its size sets the chunk size: 1024 bytes is 512 samples, or 32 ms at 16 kHz. The
            // same array is reused as the MP3 output buffer.
            val buffer = ByteArray(BUFFER_SIZE)
            maxAmplitude = 0.0
            kotlin.concurrent.thread(start = true) {
                recordAndEncode(outputStream, this, buffer)
            }
        }

        /**
         * Does nothing unless recording is active, so repeated calls are harmless; the thread it
         * interrupts may still be null.
         */
        fun stop() {
            if (isStart) {
                isStart = false
                this.thread?.interrupt()
            }
        }

        companion object {

            private const val NUM_CHANNELS = 1
            private const val BIT_RATE = 32
            private const val QUALITY = 7
            private const val BUFFER_SIZE = 1024

            /**
             * The LAME encoder is set up, fed and closed only when there is an output stream;
             * otherwise chunks are only queued.
             */
            private fun recordAndEncode(outputStream: FileOutputStream?, sendThread: SendThread, buffer: ByteArray) {
                if (outputStream != null) {
                    LameMp3.lameInit(SAMPLE_RATE, NUM_CHANNELS, SAMPLE_RATE, BIT_RATE, QUALITY)
                }
                while (sendThread.isStart) {
                    // A fresh array for each chunk, because the sender reads queued arrays later
                    // and a shared one would be overwritten.
                    val readBuffer = ByteArray(buffer.size)
                    val audioSource = audioRecord ?: return
                    val readLength = audioSource.read(readBuffer, 0, readBuffer.size)
                    val pair: Pair<Int, ByteArray> = readLength to readBuffer
                    sendThread.pendingQueue.offer(pair)
                    if (outputStream == null) {
                        continue
                    }
                    // readLength bytes give readLength / 2 samples. Any odd trailing byte is
                    // dropped.
                    val samples = transferByte2Short(readBuffer, readLength)
                    // 声音放大处理
                    amplifyPCMData(samples, 3f)
                    // Holds the RMS of the latest amplified chunk. It changes only when encoding
                    // to a file and otherwise stays at the 0.0 set in startRecord().
                    maxAmplitude = calculateRMS(samples)

                    val encodedSize = LameMp3.lameEncode(samples, null, samples.size, buffer)
                    VerifyUtils.logInfoWithNumber(encodedSize, "record() encode: ", LOGGER_TAG)
                    if (encodedSize > 0) {
                        outputStream.write(buffer, 0, encodedSize)
                    }
                }
                if (outputStream == null) {
                    return
                }
                // Writes the frames the encoder still holds once the loop ends, before the encoder
                // is closed.
                val encodedSize = LameMp3.lameFlush(buffer)
                if (encodedSize > 0) {
                    outputStream.write(buffer, 0, encodedSize)
                }
                LameMp3.lameClose()
            }

        }

    }

    private const val LOGGER_TAG = "AsrProcesser"

    /**
     * Used both for capture and as the LAME input and output rate.
     */
    private const val SAMPLE_RATE = 16000
    private const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
    private const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT

    data class AsrPayload(
        val finishResult: Boolean = false,
        val text: String = "",
        val sessionId: String = ""
    ) : Serializable

    class ResultHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val socketBean = msg.obj as SocketTransfer.SocketBean
            Logger2.i(LOGGER_TAG, "handleMessage() socketBean: $socketBean, currentId: $currentSessionId")
            val directive = socketBean.directive
            // An empty id means no session has been accepted, or the last one has finished. Those
            // messages, and any for another session, are ignored.
            if (currentSessionId.count() > 0 &&
                directive.header.dialogRequestId == currentSessionId) {
                val asrBean = directive.payload.let {
                    // An empty payload, or one that fails to parse (the error is logged), gives
                    // null and no callback.
                    if (it.isNullOrEmpty()) {
                        return@let null
                    }
                    runCatching {
                        JsonUtil.GSON.fromJson(it, AsrPayload::class.java)
                    }.onFailure { e ->
                        Logger2.e("CcJSONUtil", "parseObject()", e)
                    }.getOrNull()
                } ?: return
                // The caller receives the text, the session id and whether this is the final
                // result.
                callback?.accept(Triple(asrBean.text, currentSessionId, asrBean.finishResult))
                if (asrBean.finishResult) {
                    // After the final result, later messages for this session are ignored.
                    currentSessionId = ""
                }
            }
        }
    }

    // 音频录制器
    private var audioRecord: AudioRecord? = null
    private var gainControl: AutomaticGainControl? = null

    private var currentSessionId = ""

    private val resultHandler : ResultHandler = ResultHandler(Looper.getMainLooper())
    /**
     * Replaced on every start(); the send thread keeps its own reference to the one it was built
     * with.
     */
    @Volatile
    private lateinit var transfer : SocketTransfer

    private var callback: Consumer<Triple<String, String, Boolean>>? = null

    private var onError: Runnable? = null

    var maxAmplitude: Double = 0.0
        private set

    private var sendThread: SendThread? = null

    private fun amplifyPCMData(data: ShortArray, gain: Float) {
        if (gain != 1f) {
            for (n in data.indices) {
                // Soft clipping keeps samples within short range. For example, 16000 with gain 3
                // gives tanh(1.465) ≈ 0.899, or about 29460.
                data[n] = (tanh(data[n] / 32767f * gain) * 32767f).toInt().toShort()
            }
        }
    }

    private fun calculateRMS(data: ShortArray): Double {
        var metering = 0.0
        for (element in data) {
            // The square of a short fits in an Int, since 32768² = 1,073,741,824.
            metering += (element * element).toDouble()
        }
        // An empty chunk gives 0.0 / 0, which is NaN.
        return sqrt(metering / data.size)
    }

    private fun transferByte2Short(bytes: ByteArray, length: Int): ShortArray {
        val size = length / 2
        // Reads the bytes in pairs, low byte first.
        val shortBuffer = ByteBuffer.wrap(bytes, 0, length)
            .order(ByteOrder.LITTLE_ENDIAN)
            .asShortBuffer()
        val result = ShortArray(size)
        shortBuffer.get(result, 0, size)
        return result
    }

    override fun start(
        onError: Runnable,
        callback: Consumer<Triple<String, String, Boolean>>
    ) {
        // Starts recognition without writing an MP3 file.
        start(null, onError, callback)
    }

    private var sendJob: Job? = null

    override fun start(
        outputStream: FileOutputStream?,
        onError: Runnable,
        callback: Consumer<Triple<String, String, Boolean>>
    ) {
        checkMainThread()
        // A second start() while the previous session is still recording throws.
        if (sendThread?.isStart?.takeIf { it } == true) {
            throw IllegalStateException("请先停止之前的asr")
        }
        this.onError = onError
        this.callback = callback
        // Cancels a sendAsr still pending from an earlier start, so it cannot set an old session
        // id.
        sendJob?.cancel()
        currentSessionId = ""
        //初始化音频录制
        audioRecord?:let {
            val bufferSizeInBytes = AudioRecord.getMinBufferSize(
                SAMPLE_RATE,
                CHANNEL_CONFIG,
                AUDIO_FORMAT
            )
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                SAMPLE_RATE,
                CHANNEL_CONFIG,
                AUDIO_FORMAT,
                bufferSizeInBytes
            )
        }
        // stop() releases and clears the gain control, so a new one is made on each start where
        // the device supports it.
        if (gainControl == null && AutomaticGainControl.isAutomaticGainControlSupported()) {
            gainControl = AutomaticGainControl().apply {
                this.setAGC(true) //启用自动增益
            }
            gainControl?.enable(audioRecord!!.audioSessionId)
        }

        val sessionId = UUID.randomUUID().toString()
        // Recording starts before the session is accepted, and these early chunks wait in the
        // queue.
        audioRecord?.startRecording()
        // The first callback cancels the pending sendAsr job, and the second reports to the
        // current onError.
        transfer = SocketTransfer(resultHandler,
            {
                sendJob?.cancel()
            },
            {
                this@AsrProcesser.onError?.run()
            }
            )
        val sendThread = SendThread(transfer)
        sendThread.startRecord(outputStream)
        this.sendThread = sendThread
        // 启动协程发送ASR请求
        sendJob = launch {
            val sendAsr = transfer.sendAsr(sessionId)
            if (sendAsr) {
                this@AsrProcesser.currentSessionId = sessionId
                this@AsrProcesser.sendThread?.start()
            } else {
                this@AsrProcesser.onError?.run()
            }
        }
    }

    /**
     * With immediately, the session id is cleared so pending results are dropped. Otherwise the
     * final result can still arrive.
     */
    override fun stop(immediately: Boolean) {
        Logger2.i("AsrProcesser", "stop() immediately: $immediately")
        checkMainThread()
        if (immediately) {
            currentSessionId = ""
        }
        sendThread?.stop()
        // The AudioRecord is only stopped, not released, so the next start() can reuse it.
        audioRecord?.takeIf {
            it.state == AudioRecord.STATE_INITIALIZED
        }?.stop()
        gainControl?.release()
        gainControl = null
    }

}
