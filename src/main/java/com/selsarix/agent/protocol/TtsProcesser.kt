/*
 * Plays speech that a server synthesizes from text. Requests go out through a SocketTransfer that
 * is built on first use, and TtsResult replies come back on the main-thread resultHandler. That
 * handler checks each reply against currentId, Base64-decodes the audio and queues (bytes, status)
 * pairs to a background HandlerThread. On a START pair, that thread opens a 16 kHz mono AudioTrack
 * and then decodes MP3 frames into it with Lame; on an END pair it releases the track and posts
 * the end callback to the main thread. The public methods must run on the main thread, and stop()
 * bumps stopCount, clears queued chunks and schedules release() on the playback thread.
 */
package com.selsarix.agent.protocol

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Base64
import com.ralvifen.cooui.component.ext.checkMainThread
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.mainHandler
import com.ralvifen.cooui.util.JsonUtil
import com.obbetia.ourex.lame.Lame
import java.io.ByteArrayInputStream
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout
import app.player.log.Logger2

object TtsProcesser : ITtsProcesser {
    private const val TAG = "TtsProcesser"

    /**
     * Only the first chunk of each reply is tagged START, because the first non-final chunk flips
     * this to SPEAKING; it returns to START after the final chunk or in reset().
     */
    private var status = ITtsProcesser.Status.START
    @Volatile
    private var currentId: String = ""
    private var processJob: Job? = null
    /**
     * The same lock object is handed to launch for both the stream-start job and the continuation
     * jobs.
     */
    private val streamMutex = Mutex()
    private var streamJob: Job? = null
    @Volatile
    private var onEndCallback: ((String) -> Unit)? = null
    private var audioTrack: AudioTrack? = null
    /**
     * Counted up by stop() on the main thread; the playback thread stops decoding once it changes.
     */
    @Volatile
    private var stopCount = 0
    /**
     * Runs on the main looper, so status is only read and changed on the main thread, here and in
     * reset().
     */
    private val resultHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val socketBean = msg.obj as SocketTransfer.SocketBean
            Logger2.i(TAG, "handleMessage() socketBean: ${socketBean.directive.header}, currentId: $currentId")
            socketBean.directive.apply {
                if (header.dialogRequestId == currentId && currentId.isNotEmpty() &&
                    header.namespace == "tts" && header.name == "TtsResult"
                ) {
                    // A payload that is empty or fails to parse is logged and turns into null, so
                    // the whole message is dropped.
                    val ttsResult = payload?.takeIf { it.isNotEmpty() }?.let { json ->
                        runCatching {
                            JsonUtil.GSON.fromJson(json, ChatControler.TtsPayload::class.java)
                        }.onFailure {
                            Logger2.e("CcJSONUtil", "parseObject()", it)
                        }.getOrNull()
                    }
                    ttsResult?.let {
                        // Example: for chunks A, B and a final C, A is sent as START, B and C as
                        // SPEAKING, and an empty END pair follows C.
                        if (!it.speechFinished) {
                            it.content?.takeIf { it.isNotEmpty() }?.let {
                                val bytearray = Base64.decode(it, Base64.DEFAULT)
                                val handldMsg = playbackHandler.obtainMessage()
                                handldMsg.what = 2
                                handldMsg.obj = Pair(bytearray, status)
                                playbackHandler.sendMessage(handldMsg)
                                status = ITtsProcesser.Status.SPEAKING
                            }
                        } else {
                            // The content of a final reply keeps the current status, so a reply
                            // with only one chunk still opens a track. An empty END pair is always
                            // queued afterwards, so playback ends and the callback fires even when
                            // the final content is empty.
                            var handldMsg = playbackHandler.obtainMessage()
                            handldMsg.what = 2
                            it.content?.takeIf { it.isNotEmpty() }?.let {
                                val bytearray = Base64.decode(it, Base64.DEFAULT)
                                handldMsg.obj = Pair(bytearray, status)
                                playbackHandler.sendMessage(handldMsg)
                            }
                            handldMsg = playbackHandler.obtainMessage()
                            handldMsg.what = 2
                            handldMsg.obj = Pair(byteArrayOf(), ITtsProcesser.Status.END)
                            playbackHandler.sendMessage(handldMsg)
                            status = ITtsProcesser.Status.START
                        }
                    }
                }
            }
        }

    }
    /**
     * The SocketTransfer is built only once, on the first send, even if coroutines on other
     * threads reach it at the same time.
     */
    private val transferLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SocketTransfer(resultHandler)
    }

    /**
     * A dedicated thread keeps MP3 decoding and the blocking AudioTrack.write in stream mode off
     * the main thread, and it handles chunks strictly in the order they were queued.
     */
    private val ht = HandlerThread("TtsProcesser")
        .also { it.start() }
    private val playbackHandler = object : Handler(ht.looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // 2: decode and play a chunk of MP3 audio
                2 -> {
                    val rawData = msg.obj as Pair<ByteArray, ITtsProcesser.Status>
                    // The counter is read before decoding starts, so a stop() that arrives while
                    // this chunk is being decoded ends the loop at the next frame.
                    val stops = stopCount
                    val bis = ByteArrayInputStream(rawData.first)
                    // A START chunk releases any earlier track and reinitializes the decoder
                    // before creating a new track.
                    if (rawData.second == ITtsProcesser.Status.START) {
                        release()
                        Lame.initializeDecoder()
                        Logger2.i(TAG, "handleMessage() decoderSampleRate: 16000")
                        val minBufferSize = AudioTrack.getMinBufferSize(
                            16000,
                            AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
                        val track = AudioTrack(
                            if (!VadProcesser.isStartListening) AudioManager.STREAM_MUSIC else AudioManager.STREAM_VOICE_CALL, 16000,
                            AudioFormat.CHANNEL_OUT_MONO,
                            AudioFormat.ENCODING_PCM_16BIT,
                            minBufferSize,
                            AudioTrack.MODE_STREAM
                        )
                        track.play()
                        audioTrack = track
                        if (VadProcesser.isStartListening) {
                            val am = glContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                            am?.mode = AudioManager.MODE_IN_COMMUNICATION
                            am?.isSpeakerphoneOn = true
                        }
                    }
                    // The empty END marker skips decoding and goes straight to the END handling
                    // below.
                    if (!rawData.first.isEmpty()) {
                        var length: Int
                        val buffer = ShortArray(2048)
                        val leftBuffer = ShortArray(2048)
                        // Decodes frames until the decoder returns a negative length or the track
                        // stops playing. A stop() from the main thread ends the loop before the next frame.
                        while (true) {
                            if (stops == stopCount && audioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING) {
                                // The decoder reads one frame from the stream and returns the
                                // number of samples it put into leftBuffer. A value of 0 or more
                                // than 2048 is logged and skipped, and a negative value ends the
                                // loop.
                                length = Lame.decodeFrame(bis, buffer, leftBuffer)
                                if (length >= 0) {
                                    if (length == 0 || length > 2048) {
                                        Logger2.w(TAG, "decode error,len = $length")
                                        continue
                                    }
                                    // Only the left buffer is written, which matches the mono
                                    // track.
                                    audioTrack?.write(leftBuffer, 0, length)
                                    continue
                                }
                            }
                            // The loop ends when stop() has changed the counter, the track is
                            // missing or not playing, or the decoder has returned a negative
                            // length.
                            bis.close()
                            break
                        }
                    }
                    if (rawData.second == ITtsProcesser.Status.END) {
                        release()
                        // The id and callback are copied before the fields are cleared, so the
                        // posted lambda reports this request even if a new one starts first.
                        val id = currentId
                        val callback = onEndCallback
                        mainHandler.post { callback?.invoke(id) }
                        currentId = ""
                        onEndCallback = null
                    }
                }
            }
        }
    }

    /**
     * The decoder and track are torn down only while the track is playing; a missing or stopped
     * track is left as it is. If VadProcesser is listening, the audio mode and speakerphone are
     * set back to normal.
     */
    private fun release() {
        if (audioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING) {
            Lame.closeDecoder()
            audioTrack?.stop()
            audioTrack?.release()
            audioTrack = null
        }
        if (VadProcesser.isStartListening) {
            val am = glContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            am?.mode = AudioManager.MODE_NORMAL
            am?.isSpeakerphoneOn = false
        }
    }

    /**
     * Cancels pending send jobs and, if a request is active, calls its end callback at once on the
     * caller's thread, before clearing the id.
     */
    private fun reset() {
        status = ITtsProcesser.Status.START
        processJob?.cancel()
        streamJob?.cancel()
        if (currentId.isNotEmpty()) {
            onEndCallback?.apply { invoke(currentId) }
        }
        currentId = ""
    }

    override fun process(
        text: String, id: String, speaker: String,
        speed: String, onEnd: (String) -> Unit
    ) {
        Logger2.i(TAG, "process() text: $text, id: $id, speaker: $speaker, speed: $speed")
        checkMainThread()
        // stop() runs before the new callback is stored, so reset() reports the interrupted
        // request through its own callback and not the new one.
        stop()
        onEndCallback = onEnd
        processJob = launch {
            // An empty id is replaced with a random UUID.
            val newId = id.ifEmpty { UUID.randomUUID().toString() }
            runCatching {
                // If the send fails or takes longer than 5000 ms, the error is logged and
                // currentId stays empty, so every reply is ignored.
                withTimeout(5000) {
                    transferLazy.value.sendTts(
                        text,
                        newId,
                        speaker,
                        speed,
                    )
                    currentId = newId
                }
            }.onFailure {
                Logger2.e(TAG, "process()", it)
            }
        }
    }

    /**
     * Queues caller-supplied MP3 bytes without using the socket. reset() cancels pending sends but
     * does not bump stopCount or clear the queue, so these bytes play after any chunks already
     * queued.
     */
    override fun processBytes(bytes: ByteArray, status: ITtsProcesser.Status) {
        Logger2.i(TAG, "process() bytes: ${bytes.size}, status: $status")
        checkMainThread()
        reset()
        val handldMsg = playbackHandler.obtainMessage()
        handldMsg.what = 2
        handldMsg.obj = Pair(bytes, status)
        playbackHandler.sendMessage(handldMsg)
    }

    override fun processStream(
        text: String,
        status: ITtsProcesser.Status,
        id: String,
        speaker: String,
        speed: String,
        onEnd: (String) -> Unit
    ) {
        Logger2.i(TAG, "processStream() text: $text, status: $status, id: $id, speaker: $speaker, speed: $speed")
        checkMainThread()
        // START begins a new stream request, and any other status adds text to the stream for the
        // current id, with the END status marking the last piece.
        if (status == ITtsProcesser.Status.START) {
            stop()
            onEndCallback = onEnd
            processJob = launch(streamMutex) {
                val newId = id.ifEmpty { UUID.randomUUID().toString() }
                runCatching {
                    withTimeout(5000) {
                        transferLazy.value.sendStreamTts(
                            text,
                            newId,
                            speaker,
                            speed,
                            false,
                            true
                        )
                        currentId = newId
                    }
                }.onFailure {
                    // Cancellation from stop() is not logged, and neither is a withTimeout expiry,
                    // because it is a subclass of CancellationException.
                    if (it !is CancellationException) {
                        Logger2.e(TAG, "process()", it)
                    }
                }
            }
        } else {
            onEndCallback = onEnd
            streamJob = launch(streamMutex) {
                // A continuation that runs before the start job has set currentId is dropped.
                if (currentId.isEmpty()) return@launch
                transferLazy.value.sendStreamTts(
                    text,
                    currentId,
                    speaker,
                    speed,
                    status == ITtsProcesser.Status.END,
                    false
                )
            }
        }
    }

    override fun stop() {
        checkMainThread()
        // The counter is bumped first so that a decoding loop already running exits at its next
        // frame. The queue is cleared next, and release() is posted so it runs on the playback
        // thread after the current message finishes.
        stopCount++
        reset()
        playbackHandler.removeCallbacksAndMessages(null)
        playbackHandler.post { release() }
    }
}
