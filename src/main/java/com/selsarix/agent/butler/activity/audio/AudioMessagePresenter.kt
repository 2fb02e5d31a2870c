/*
 * Runs a slide-up screen for recording a voice message: AudioMessageView is animated in on resume,
 * recording goes through ArsRecorder into a fixed temporary file, and TimerUtil drives the
 * elapsed-time label and the time limit. The flags isRecording, isRecorderActive, isRecordTimeOut
 * and isSending are shared by the click handlers, lifecycle callbacks and the amplitude-polling
 * coroutine, and decide what each tap does. The host is expected to call initData and
 * initListener; recording begins only when the start item is tapped. Sending stops the recorder,
 * posts the file and the recorder's text on EVENT_AUDIO_SEND, and then slides the view out, which
 * finishes the activity. A separate upload path sends the file as a chat input addressed to the
 * chosen target devices.
 */
package com.selsarix.agent.butler.activity.audio

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.RequiresApi
import androidx.lifecycle.LifecycleOwner
import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.base.BaseActivity
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.util.CcDeviceUtil
import com.ralvifen.cooui.util.DateUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.dialog.DialogMyDevices
import com.selsarix.agent.butler.push.bean.AgentPushBean
import com.selsarix.agent.butler.push.bean.FileItem
import com.selsarix.agent.butler.push.bean.PushMessageBean
import com.selsarix.agent.butler.push.bean.SourceDatas
import com.selsarix.agent.butler.push.device.UserDevicesManager
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.ArsRecorder
import com.selsarix.agent.protocol.FileUploadUtil
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.InputBean
import com.selsarix.agent.protocol.Media
import com.selsarix.agent.protocol.MediaType
import com.luck.picture.lib.utils.ToastUtils
import app.account.ToastUtils2
import app.player.log.Logger2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import java.util.ArrayList
import kotlin.math.log10
import kotlin.math.pow

@RequiresApi(Build.VERSION_CODES.N)
class AudioMessagePresenter(private val context: BaseActivity) :
    LifecycleHolder(context) {

    private val chatControler by lazy { IChatControler.get() }

    /**
     * The slide-in is what makes the view visible: the layout starts INVISIBLE, and
     * onAnimationStart switches it to VISIBLE.
     */
    private val inAnim by lazy {
        val inObjectAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_up)
        inObjectAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                Logger2.i(TAG, "showContent inObjectAnim onAnimationStart: ")
                if (layout.visibility != View.VISIBLE) {
                    layout.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animation?) {
                Logger2.i(TAG, "showContent inObjectAnim onAnimationEnd: ")

            }

            override fun onAnimationRepeat(animation: Animation?) {
                Logger2.i(TAG, "showContent inObjectAnim onAnimationCancel: ")

            }

        })
        inObjectAnim
    }
    /**
     * The end of this slide-out is where the screen closes: the layout is set to GONE and the
     * hosting activity is finished, so any call to finish() ends the activity once the animation
     * completes.
     */
    private val outAnim by lazy {
        val outObjectAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_down)
        outObjectAnim.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                Logger2.i(TAG, "onAnimationEnd: ")
                layout.visibility = View.GONE
                context.finish()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        outObjectAnim
    }

    /**
     * Starts INVISIBLE so nothing shows before inAnim runs in onResume.
     */
    val layout: AudioMessageView by lazy {
        AudioMessageView(context).apply {
            visibility = View.INVISIBLE
        }
    }

    private val timeUtil: TimerUtil by lazy { TimerUtil() }

    private val mediaPlayer: MediaPlayer by lazy { MediaPlayer() }

    /**
     * 本地音频路径
     */
    private var outputFile: String? = null

    /**
     * 是否正在录音
     */
    private var isRecording = false

    /**
     * 录制是否超时
     */
    private var isRecordTimeOut = false

    /**
     * Amplitude level above which the input counts as sound rather than silence in checkAmplitude.
     */
    private val noiseThreshold = 2000

    /**
     * isUploadAudio is set true when an upload starts and false only after it succeeds;
     * audioUrlList keeps every successfully uploaded Media and is passed whole as the medias of
     * each chat input.
     */
    private var audioNetUrl: String? = null
    private var isUploadAudio = false
    private var audioUrlList = mutableListOf<Media>()

    private var checkSoundJob: Job? = null

    private var isRecorderActive = false

    private var isSending = false

    /**
     * Devices the voice message is addressed to; it is filled from the recent-device list or the
     * device dialog, and each device_id that is not null goes into the push payload.
     */
    private var targetDevice: List<UserDevicesBean> = ArrayList()

    init {

        initRecorder()
    }

    /**
     * Polls the recorder every 100 ms after an initial 100 ms wait, and samples only while
     * isRecording is true, so a paused recording leaves the animation alone. A reading above 2000
     * runs the input animation, anything else resets it; a failed reading is logged and the loop
     * keeps going. The loop ends only when checkSoundJob is cancelled (onStop) or the coroutine
     * scope ends.
     */
    private fun checkAmplitude() {
        checkSoundJob = launch {
            delay(100)
            while (true) {
                if (isRecording) {
                    runCatching {
                        val amplitude = ArsRecorder.maxAmplitude()
                        if (amplitude > noiseThreshold) {
                            layout.startAnim()
                        } else {
                            layout.resetAnimWhenNoInput()
                        }
                    }.getOrElse {
                        Logger2.i(TAG, "checkAmplitude onFailure")
                    }
                }

                delay(100)
            }
        }
    }

    /**
     * Always resolves to the same path, .TemporaryAudio/audio.mp3 under the app's external files
     * directory, creating the folder if needed, so each recording reuses one file.
     */
    private fun createTempFile(context: Context): File {
        val tempDir = context.getExternalFilesDir("")!!.absolutePath
        val targetFile = File(tempDir, ".TemporaryAudio")
        if (!targetFile.exists()) {
            targetFile.mkdirs()
        }
        return File(targetFile.absolutePath, "audio.mp3")
    }

    /**
     * Picks the unit from the base-1024 logarithm. Example: 1536 bytes gives
     * log10(1536)/log10(1024) ≈ 1.06, truncated to 1, and 1536/1024 = 1.5, formatted as "1.5 KB".
     * Zero or negative sizes return "0 B".
     */
    private fun formatFileSize(sizeBytes: Long): String {
        if (sizeBytes <= 0) return "0 B"

        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (log10(sizeBytes.toDouble()) / log10(1024.0)).toInt()

        return DecimalFormat("#,##0.#").format(
            sizeBytes / 1024.0.pow(digitGroups.toDouble())
        ) + " " + units[digitGroups]
    }


    private fun initRecorder() {
        outputFile = createTempFile(context).absolutePath
    }


    /**
     * 暂停录音
     */
    private fun pauseRecording() {
        Logger2.i(TAG, "pauseRecording isRecording = $isRecording")
        if (isRecording) {
            ArsRecorder.pause()
            isRecording = false
            layout.setPause(true)
            timeUtil.pauseTimer()
        }
    }

    /**
     * The mirror of pauseRecording: it acts only when not recording and restarts the recorder, the
     * timer and the recording state together.
     */
    private fun resumeRecording() {
        Logger2.i(TAG, "resumeRecording isRecording = $isRecording")
        if (!isRecording) {
            ArsRecorder.resume()
            isRecording = true
            layout.setPause(false)
            timeUtil.startTimer()
        }
    }


    @Throws(IOException::class)
    private fun playAudio(path: String) {
        mediaPlayer.setDataSource(path)
        mediaPlayer.prepareAsync()
        mediaPlayer.setOnPreparedListener {
            mediaPlayer.start()
        }
    }

    /**
     * The flags are set after startRecord, so if startRecord throws, the exception is only logged
     * and isRecording and isRecorderActive stay false. The start-item handler relies on this to
     * decide whether to run the timer. Each call also launches a new amplitude-polling job.
     */
    internal fun startRecording() {
        try {
            Logger2.i(TAG, "startRecording ")
            if (outputFile != null) {
                ArsRecorder.startRecord(outputFile!!)
            }
            isRecording = true
            isRecorderActive = true
            checkAmplitude()
        } catch (e: Exception) {
            Logger2.e(TAG, "startRecording Exception ${e.message}")
        }
    }

    /**
     * 停止录音
     */
    private fun stopRecording() {
        Logger2.i(TAG, "stopRecording isRecording = $isRecording")
        // The recorder is stopped only if it was started; the timer pause and the timeout reset
        // still run either way.
        if (isRecorderActive) {
            ArsRecorder.stopRecord()
            isRecording = false
            isRecorderActive = false
        }
        timeUtil.pauseTimer()
        isRecordTimeOut = false
        Logger2.i(
            TAG,
            "stopRecording out = $outputFile, ${File(outputFile!!).exists()}, ${formatFileSize(File(outputFile!!).length())}"
        )

        // The event carries the recorded file and the recorder's text. It is posted one second after
        // stopRecord, and the slide-out begins only after it.
        launch {
            delay(1000)
            if (outputFile != null) {
                LiveDataBus.get().with(EVENT_AUDIO_SEND, Pair::class.java).setValue(Pair(File(outputFile!!), ArsRecorder.text))
            }
            // Starts the slide-out; its end listener hides the layout and finishes the activity.
            finish()
        }

    }

    /**
     * Uploads the file using the account's openId, its group id (an empty string when there is no
     * group bean) and its role. On failure or a missing URL it shows a toast and leaves
     * isUploadAudio true. On success it records the Media, builds a voice_message push for the
     * target devices, hands it to the chat controller together with all uploaded media, saves the
     * targets as recent devices and finishes the activity on the main thread, without the
     * slide-out animation.
     */
    private fun uploadVideo(path: String?) {

        if (path != null && path.isNotEmpty()) {
            this@AudioMessagePresenter.isUploadAudio = true
            launch {

                val videoUrl = runCatching {
                    AgentUseApi.getAccountInfo().openId.let { openId ->
                        val groupId = AgentUseApi.getAccountGroupBean()?.let { it.groupId.toString() }?:""
                        val role = AgentUseApi.role()
                        FileUploadUtil.uploadImage(path, openId, groupId,role)
                    }
                }.onFailure {
                    Logger2.e(TAG, ": ", it)
                }.getOrNull()

                val videoUrl2 = videoUrl?.url
                if (videoUrl == null || videoUrl2 == null) {
                    ToastUtils2.toastCenter(context, "上传失败...")
                } else {
                    Logger2.i(
                        TAG, "videoPath = $path, audioNetUrl  = $videoUrl"
                    )
                    this@AudioMessagePresenter.isUploadAudio = false
                    this@AudioMessagePresenter.audioUrlList.add(
                        Media(
                            url = videoUrl2,
                            localPath = path,
                            type = MediaType.AUDIO
                        )
                    )

                    // Devices with a null device_id are skipped, so the list can be shorter than
                    // targetDevice.
                    val deviceIdS = ArrayList<String>().apply {
                        targetDevice.forEach {
                            it.device_id?.let { id -> add(id) }
                        }
                    }


                    val pushMessageBean = PushMessageBean(
                        sourceType = "voice_message",
                        sourceDatas = SourceDatas(
                            deviceName = CcDeviceUtil.brand,
                            DateUtil.parseToString(System.currentTimeMillis()),
                            videoUrl.duration,
                            mutableListOf(FileItem(videoUrl2, listOf())),
                            role = AgentUseApi.role(),
                            nickname = AgentUseApi.getNickName()
                        )
                    )

                    val inputBean = InputBean(
                        text = defIntentText,
                        agentType = "taskSendVoiceMessage",
                    ).apply {
                        medias = this@AudioMessagePresenter.audioUrlList
                        mobileParams = JsonUtil.toJSONString(
                            AgentPushBean(
                                targetDeviceId = deviceIdS, pushContent = pushMessageBean
                            )
                        )
                    }

                    chatControler.input(inputBean)
                    launch {
                        targetDevice?.let {
                            UserDevicesManager.setRecentDevice(targetDevice)
                        }
                    }
                    // 切换到主线程更新UI
                    withMain {
                        context.finish()
                    }

                }

            }

        }


    }

    /**
     * Closing always goes through outAnim, so the activity finishes when the animation ends, not
     * at once.
     */
    fun finish() {
        layout.startAnimation(outAnim)
    }

    fun getView(): View {
        return layout
    }

    /**
     * Defaults the target to the most recently used devices; when that list is null or empty,
     * targetDevice keeps its empty initial value and the label is left unchanged.
     */
    fun initData() {
        launch {
            // 取最近使用的设备作为默认目标设备
            UserDevicesManager2.getRecentDevice()?.run {
                if (isNotEmpty()) {
                    targetDevice = this
                    layout.deviceName.text = "示例电视 ${this[0].device_name}"
                }
            }


        }
    }

    fun initListener() {
        launch {
            // Each emitted tick updates the time label. A tick flagged as timed out marks the
            // recording as timed out, pauses it and fixes the label, after which the pause item
            // refuses to resume.
            timeUtil.formattedTime.collect {
                layout.audioTime.text = it.timeStr
                if (it.timeOut) {
                    isRecordTimeOut = true
                    pauseRecording()
                    layout.audioTime.text = "01:00:00"
                }
            }
        }
        layout.resetAudioItem.setOnClickListener {
            resetRecording()
        }
        layout.pauseAudioItem.setOnClickListener {
            if (isRecordTimeOut) {
                ToastUtils.showToast(context, "最多录制一分钟！！！")
                return@setOnClickListener
            }
            if (isRecording) {
                pauseRecording()
            } else {
                resumeRecording()
            }
        }
        // A send needs more than 1000 ms of elapsed recording time. isSending is set only here and
        // never cleared, so a second tap after a send does nothing.
        layout.sendAudioItem.setOnClickListener {
            if (!isSending && timeUtil.elapsedTime > 1000) {
                isSending = true
                stopRecording()
            }
        }
        // The dialog's result replaces the whole target list; this handler shows only the first
        // device's name, while the device-name handler below adds a prefix to it.
        layout.deviceIcon.setOnClickListener {
            launch {
                targetDevice = DialogMyDevices.show(context, targetDevice)
                Logger2.i(TAG, "initListener: targetDevice: ${targetDevice.toString()}")
                targetDevice?.let {
                    if (it.isNotEmpty()) {
                        layout.deviceName.setText(it[0].device_name)
                    }
                }
            }
        }
        layout.deviceName.setOnClickListener {
            launch {
                targetDevice = DialogMyDevices.show(context, targetDevice)
                Logger2.i(TAG, "initListener: targetDevice: ${targetDevice.toString()}")
                targetDevice?.let {
                    if (it.isNotEmpty()) {
                        layout.deviceName.text = "示例电视 ${it[0].device_name}"
                    }
                }
            }
        }
        // Removes the parent's background before the slide-out, then closes through the animated
        // finish().
        layout.iconClose.setOnClickListener {
            (layout.parent as ViewGroup).background = null
            this@AudioMessagePresenter.finish()
        }
        // Recording begins 300 ms after the start animation begins. The timer runs only if
        // startRecording actually switched isRecording on.
        layout.startAudioItem.setOnClickListener {
            layout.startRecordingAnim()
            launch {
                delay(300)
                startRecording()
                if (isRecording) timeUtil.startTimer()
            }
        }
    }

    /**
     * Stops the recorder only if it is still active, so a recording that was already stopped is
     * not stopped again.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (isRecorderActive) ArsRecorder.stopRecord()
        timeUtil.resetTimer()
        isRecordTimeOut = false
    }

    /**
     * Each resume replays the slide-in and restarts the timer if recording. Amplitude polling is
     * restarted only if onStop cancelled it; if no job was ever started, none is started here.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Logger2.i(TAG, "onResume")
        layout.startAnimation(inAnim)
        if (isRecording) timeUtil.startTimer()
        if (checkSoundJob?.isCancelled == true) checkAmplitude()
    }

    /**
     * Discards the current take: it stops the recorder, deletes the file and starts a fresh
     * recording at the same path with the timer reset to zero. It also clears the timeout and
     * paused state, so a timed-out recording can be restarted this way.
     */
    private fun resetRecording() {
        Logger2.i(TAG, "resetRecording isRecording = $isRecording")
        ArsRecorder.stopRecord()
        removeAudioFile()
        initRecorder()
        if (outputFile != null) ArsRecorder.startRecord(outputFile!!)
        isRecording = true
        timeUtil.resetTimer()
        timeUtil.startTimer()
        layout.setPause(false)
        isRecordTimeOut = false
    }

    private fun removeAudioFile() {
        if (outputFile != null) {
            val file = File(outputFile!!)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * Pauses the timer and cancels amplitude polling when the screen leaves the foreground.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        timeUtil.pauseTimer()
        checkSoundJob?.cancel()
    }


    companion object {
        const val TAG = "AudioMessagePresenter"

        /**
         * Text of the chat input sent with each uploaded voice message.
         */
        const val defIntentText = "音频留言到我的设备"

        /**
         * LiveDataBus key; its payload is a Pair of the recorded File and ArsRecorder.text.
         */
        const val EVENT_AUDIO_SEND = "EVENT_AUDIO_SEND"
    }

}
