/*
 * A manual test screen whose button handlers drive a shared chat controller's voice activity
 * detection, speech recognition, text-to-speech and chat input, plus a static audio recorder. Text
 * from the VAD and ASR callbacks is shown in tvText and forwarded to chatControler.input. The VAD,
 * ASR and TTS paths call abort before new audio work starts. The TTS test sends a START call, four
 * SPEAKING chunks and an END call, all under one random session id.
 */
package com.selsarix.agent.protocol

import android.annotation.SuppressLint
import android.view.View
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.protocol.databinding.ActivityVoiceTestBinding
import java.util.UUID
import app.player.log.Logger2
import okhttp3.WebSocket

class TestActivity : BaseVBActivity<ActivityVoiceTestBinding>() {
    companion object {
        private const val TAG = "TestActivity"
    }

    private var webSocket: WebSocket? = null
    /**
     * Lazy, so IChatControler.get() runs only when a handler first touches the controller.
     */
    private val chatControler by lazy {
        IChatControler.get()
    }

    override fun initView() {

    }

    override fun initListener() {

    }

    override fun initData() {

    }

    fun input(view: View) {
        chatControler.input("你好")
    }

    fun startVad(view: View) {
        chatControler.vad.startListen(onStart = {
            chatControler.abort()
            Logger2.i(TAG, "startVad() onStart")
        }, callback = {
            binding.tvText.text = it.first
            if (it.third && it.first.isNotEmpty()) {
                // Forwarded only when the third field is true and the text is non-empty, so any
                // other VAD result only updates the label.
                chatControler.input(it.first, it.second, it.third)
            }
            Logger2.i(TAG, "startVad() callback $it")
        }, onSpeech = {
            Logger2.i(TAG, "startVad() onSpeech")
        }, onError = {
            Logger2.i(TAG, "startVad() onError")
        })
    }

    fun stopVad(view: View) {
        chatControler.vad.stopListen()
        chatControler.abort()
    }

    fun startAsr(view: View) {
        launch {
            chatControler.abort()
            chatControler.asr.start(onError = {
                Logger2.i(TAG, "startAsr() onError")
            }, callback = {
                Logger2.i(TAG, "startAsr() callback: $it")
                binding.tvText.text = it.first
                if (it.first.isNotEmpty()) {
                    // Unlike the VAD path, ASR text is forwarded whenever it is non-empty,
                    // whatever the third field holds.
                    chatControler.input(it.first, it.second, it.third)
                }
            })
        }
    }

    fun stopAsr(view: View) {
        chatControler.asr.stop()
    }

    @SuppressLint("MethodCallDetector")
    fun startTts(view: View) {
        chatControler.abort()
        val sessionId = UUID.randomUUID().toString()
        // Every call of this utterance shares sessionId, and the empty START and END calls bracket
        // the SPEAKING text chunks.
        chatControler.tts.processStream("", ITtsProcesser.Status.START, sessionId)
        chatControler.tts.processStream(
            "床前明月光,", ITtsProcesser.Status.SPEAKING, sessionId
        )
        chatControler.tts.processStream(
            "疑是地上霜,", ITtsProcesser.Status.SPEAKING, sessionId
        )
        chatControler.tts.processStream(
            "举头望明月,", ITtsProcesser.Status.SPEAKING, sessionId
        )
        chatControler.tts.processStream(
            "低头思故乡。", ITtsProcesser.Status.SPEAKING, sessionId
        )
        chatControler.tts.processStream("", ITtsProcesser.Status.END, sessionId)
    }

    fun stopTts(view: View) {
        chatControler.tts.stop()
    }

    fun startRecord(view: View) {
        ArsRecorder.startRecord("/sdcard/test.mp3")
    }

    fun pauseRecord(view: View) {
        ArsRecorder.pause()
    }

    fun resumeRecord(view: View) {
        ArsRecorder.resume()
    }

    fun stopRecord(view: View) {
        ArsRecorder.stopRecord()
        // Read after stopRecord, so the label shows the recorder's text once recording has ended.
        binding.tvText.text = ArsRecorder.text
    }

    override fun onDestroy() {
        super.onDestroy()
        webSocket?.let {
            it.cancel()
        }
    }

    fun opening(view: View) {
        launch {
            chatControler.opening()
        }
    }
}
