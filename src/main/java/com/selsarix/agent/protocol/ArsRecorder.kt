/*
 * Holds speech-recognition recording state on the main thread and drives AsrProcesser. startRecord
 * opens the audio file fresh. pause stops the processor and saves the text so far in pausedText,
 * and resume reopens the same file in append mode. Recognized text comes back through
 * ChatEventConsumer, with kind 1 after a start and kind 0 after a resume. Calls go start, then any
 * pause/resume pairs, then stop; calls made out of that order throw IllegalStateException.
 */
package com.selsarix.agent.protocol

import com.ralvifen.cooui.component.ext.checkMainThread
import androidx.core.util.Consumer
import java.io.FileOutputStream

/**
 * 语音识别
 * */
object ArsRecorder {

    /**
     * Only reads are checked with checkMainThread; the setter assigns without a check.
     */
    var text: String = ""
        get() {
            checkMainThread()
            return field
        }
        set(value) { field = value }

    var recording: Boolean = false

    var paused = false

    var pausedText = ""

    var filePath: String = ""

    fun maxAmplitude(): Double = AsrProcesser.maxAmplitude

    /**
     * 开始录音
     * @param filePath 识别结果的音频文件
     * */
    fun startRecord(filePath: String) {
        checkMainThread()
        if (recording) {
            throw IllegalStateException("请先调用stopRecord()方法")
        } else {
            this.filePath = filePath
            recording = true
            text = ""
            pausedText = ""
            AsrProcesser.start(FileOutputStream(filePath), StubCallback(7), ChatEventConsumer(1) as Consumer<Triple<String, String, Boolean>>)
        }
    }

    /**
     * 结束录音
     * */
    fun stopRecord() {
        checkMainThread()
        if (!recording) {
            throw IllegalStateException("请先调用startRecord()方法")
        } else {
            recording = false
            AsrProcesser.stop(false)
        }
    }

    /**
     * 暂停录音
     * */
    fun pause() {
        checkMainThread()
        if (!recording) {
            throw IllegalStateException("请先调用startRecord()方法")
        } else {
            paused = true
            // Saved so that resume's consumer (kind 0) can prepend it: "hello" recognized before
            // pausing and "world" after it give text "helloworld".
            pausedText = text
            AsrProcesser.stop(false)
        }
    }

    /**
     * 恢复录音
     * */
    fun resume() {
        checkMainThread()
        if (!paused) {
            throw IllegalStateException("请先调用pause()方法")
        } else {
            paused = false
            // The append flag (true) keeps the audio written before the pause in filePath.
            AsrProcesser.start(FileOutputStream(filePath, true), StubCallback(6), ChatEventConsumer(0) as Consumer<Triple<String, String, Boolean>>)
        }
    }
}
