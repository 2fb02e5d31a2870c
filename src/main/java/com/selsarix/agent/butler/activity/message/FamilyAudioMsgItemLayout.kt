/*
 * Records a voice message to one fixed local file, lets the user replay or discard it, and sends
 * it to the device held in `device`. A tap on the record button starts ArsRecorder, the timer and
 * a coroutine loop that keeps the Lottie animation playing while `isRecording` is true. Tapping
 * the progress area pauses and shows the button row. Send stops any recording, then launches
 * `uploadAudio`, which uploads the file, builds a push payload for IChatControler and reopens
 * MainActivity. The host is expected to forward onResume, onStop and onDestroy, which stop
 * recording, cancel sending and reset the UI.
 */
package com.selsarix.agent.butler.activity.message

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.util.CcDeviceUtil
import com.ralvifen.cooui.util.DateUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.activity.audio.TimerUtil
import com.selsarix.agent.butler.databinding.ItemFamilyAudioMsgBinding
import com.selsarix.agent.butler.push.bean.AgentPushBean
import com.selsarix.agent.butler.push.bean.FileItem
import com.selsarix.agent.butler.push.bean.PushMessageBean
import com.selsarix.agent.butler.push.bean.SourceDatas
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.ArsRecorder
import com.selsarix.agent.protocol.DeviceBean
import com.selsarix.agent.protocol.FileUploadUtil
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.InputBean
import com.selsarix.agent.protocol.Media
import com.selsarix.agent.protocol.MediaType
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.util.DensityUtil
import app.account.toastCenter
import app.player.log.Logger2
import java.io.File
import java.text.DecimalFormat
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class FamilyAudioMsgItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    
    companion object {
        const val TAG = "FamilyAudioMsgItemLayout"
        /**
         * Sent as the `text` of the InputBean built in uploadAudio.
         */
        const val defIntentText = "音频留言到我的设备"
    }
    
    /**
     * Inflated with attachToParent = true, so the layout's views become direct children of this
     * FrameLayout.
     */
    private val binding: ItemFamilyAudioMsgBinding =
        ItemFamilyAudioMsgBinding.inflate(LayoutInflater.from(context), this, true)
    
    /**
     * Set true only in startRecording; the checkAmplitude loop runs while it stays true, and
     * sendAudio, pauseRecording, onStop and onDestroy use it to decide whether the recorder must
     * be stopped.
     */
    private var isRecording = false
    /**
     * Always the same `.TemporaryAudio/audio.mp3` path once prepareAudioPath has run, so each new
     * recording reuses one file.
     */
    private var currentFilePath: String? = null
    
    private var recordingJob: Job? = null
    private var mediaPlayer: MediaPlayer? = null
    
    /**
     * Milliseconds between checks in checkAmplitude, so the animation loop stops at most about 200
     * ms after recording ends.
     */
    private val amplitudeCheckInterval = 200
    
    /**
     * Built on first access, which happens in init when the view is added to llSend.
     */
    private val dotAnimateViewLazy = lazy {
        DotLoaderView(context)
    }
    
    private val dotAnimateView by dotAnimateViewLazy
    /**
     * Target of the send; when null, the push bean gets an empty device-id list and the DeviceBean
     * an empty name.
     */
    var device: UserDevicesBean? = null
    /**
     * Guards sendAudio against a second send while one is active; it is cancelled by stopSendAudio
     * and onStop.
     */
    private var sendJob: Job? = null
    
    
    /**
     * If startRecord throws, `isRecording` stays false and no animation loop starts. If
     * `currentFilePath` is null, the recorder is skipped, but the flag and loop are still set up.
     */
    private fun startRecording() {
        try {
            Logger2.i(TAG, "startRecording ")
            // 开始录音
            currentFilePath?.let { ArsRecorder.startRecord(it) }
            isRecording = true
            // 录音期间的监听任务
            recordingJob = checkAmplitude()
        } catch (e: Exception) {
            Logger2.e(TAG, "startRecording Exception ${e.message}")
        }
    }
    
    private val timeUtilLazy = lazy { TimerUtil() }
    private val timeUtil by timeUtilLazy
    
    init {
        binding.lottieAnima.apply {
            setAnimation("anim/Loog_VoiceMotiodata_Red.json")
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            val colorFilter = SimpleColorFilter("#2C6EFF".getColor())
            addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, LottieValueCallback(colorFilter))
        }
        binding.tvRecordTime.apply {
            // Places the time label relative to the display width, for example 1080 px wide gives
            // 540 px minus getDp2(96).
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                val width = DensityUtil.getDisplayWidth()
                leftMargin = width / 2 - getDp2(96)
            }
        }
        binding.progress.apply {
            setProgressColor("#FF3636".getColor())
            setCurBackgroundColor("#33303132".getColor())
            setStrokeWidth(getDp2(2).toFloat())
            setProgress(0F)
            // Progress runs on a 0 to 60 scale and starts empty.
            setMaxProgress(60F)
        }
        binding.tvReRecord.apply {
            val drawable = CCDefultBackground(context).apply {
                setRadius(getDp2(40).toFloat())
                setBgColor(Color.TRANSPARENT)
                setBordeColor(Color.parseColor("#26000000"))
            }
            background = drawable
        }
        binding.tvTryListener.apply {
            val drawable = CCDefultBackground(context).apply {
                setRadius(getDp2(40).toFloat())
                setBgColor(Color.TRANSPARENT)
                setBordeColor(Color.parseColor("#26000000"))
            }
            background = drawable
        }
        binding.llSend.apply {
            val drawable = CCDefultBackground(context).apply {
                setBgColor(getColor(R.color.brand_fill1))
                setRadius(getDp2(40).toFloat())
            }
            background = drawable
            // The 16×16 dot loader sits inside the send button, 6 units after the label, and stays
            // hidden until sendAudio shows it.
            val lp = FrameLayout.LayoutParams(getDp2(16), getDp2(16)).apply {
                leftMargin = getDp2(6)
            }
            addView(dotAnimateView, lp)
        }
        
        
        
        // Runs before the listeners are set, so `currentFilePath` is set before the first tap can
        // reach startRecording.
        prepareAudioPath()
        initListener()
    }
    
    
    /**
     * 开始录音并切换到录音界面
     */
    private fun recordStart() {
        // Recording starts before the UI switches, so the progress area shows only after the
        // recorder has been asked to start.
        startRecording()

        binding.ivRecordBtn.visibility = View.GONE
        binding.clProgress.visibility = View.VISIBLE
        binding.llBtn.visibility = View.GONE
        startCountTime()
    }
    
    private fun startCountTime() {
        // 开始计时
        timeUtil.startTimer()
    }
    
    /**
     * Can be called while recording or after a pause. A recording in progress is stopped first so
     * the file is complete before upload. The timer is paused, not reset, so the shown duration
     * remains.
     */
    fun sendAudio() {
        if (sendJob?.isActive == true) {
            toastCenter(context, "正在发送中，请稍等")
            return
        }
        Logger2.i(TAG, "sendAudio isRecording = $isRecording")
        if (isRecording) {
            // 停止录音
            stopRecording()
            isRecording = false
        }
        timeUtil.pauseTimer()
        binding.tvSend.text = "正在发送"
        // The `!!` calls rely on prepareAudioPath having set the path, which init does.
        Logger2.i(TAG, "sendAudio out = $currentFilePath, ${File(currentFilePath!!).exists()}, ${File(currentFilePath!!).length().convertBytes()}")
        sendJob?.cancel()
        sendJob = launch { uploadAudio(device) }
        dotAnimateView.visibility = View.VISIBLE
        dotAnimateView.startAnimation()
    }
    
    /**
     * 文件大小转为可读文本
     */
    private fun Long.convertBytes(): String {
        if (this <= 0L) {
            return "0 B"
        }
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (Math.log10(this.toDouble()) / Math.log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(this / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
    }
    
    /**
     * Only reached through sendJob. Every failure path shows a toast and calls stopSendAudio to
     * restore the send button, and only success navigates away.
     */
    private suspend fun uploadAudio(bean: UserDevicesBean?) {
        val videoPath = currentFilePath ?: return
        
        try {
            // Any failure other than cancellation while reading account data or uploading is
            // logged and becomes null, so it takes the same path as a response with no url.
            val audioNetUrl = runCatching {
                val accountInfo = AgentUseApi.getAccountInfo()
                val accountGroupBean = AgentUseApi.getAccountGroupBean()
                val role = AgentUseApi.role()
                val voiceText = ArsRecorder.text
                FileUploadUtil.uploadImage(
                    path = videoPath,
                    openId = accountInfo.openId,
                    familyId = accountGroupBean?.groupId?.toString() ?: "",
                    role = role,
                    audioText = voiceText,
                )
            }.onFailure {
                if (it is CancellationException) throw it
                Logger2.e(TAG, ": ", it)
            }.getOrNull()
            // A failed upload and a response without a url are both treated as a failed upload.
            if (audioNetUrl == null || audioNetUrl.url == null) {
                toastCenter(context, "上传失败...")
                stopSendAudio()
                return
            }
            
            Logger2.i(TAG, "videoPath = $videoPath, audioNetUrl  = $audioNetUrl")
            val mutableListOf = mutableListOf<Media>()
            // Pairs the uploaded url with the local file path.
            mutableListOf.add(Media(audioNetUrl.url ?: "", videoPath, MediaType.AUDIO))

            val key = bean?.device_id?.let { listOf(it) } ?: emptyList()
            val agentPushBean = AgentPushBean(key, PushMessageBean("voice_message",
                SourceDatas(CcDeviceUtil.brand,
                    DateUtil.parseToString(System.currentTimeMillis()),
                    (audioNetUrl.duration?.toInt()?.div(1000)).toString(),
                    mutableListOf(
                        FileItem(
                            fileUrl = audioNetUrl.url ?: "",
                            imageList = listOf(),
                        )
                    ),
                    AgentUseApi.role(),
                    AgentUseApi.getNickName(),
                ))
            )
            Logger2.i(TAG, "agentPushBean = $agentPushBean")
            val json = JsonUtil.toJSONString(agentPushBean)
            Logger2.i(TAG, "agentPushBean json = $json")
            // The JSON push payload travels in mobileParams, and the media list is attached after
            // construction.
            val bean2 = InputBean(
                text = defIntentText,
                targetDevices = mutableListOf(DeviceBean(name = bean?.device_name ?: "")),
                agentType = "taskSendVoiceMessage",
                mobileParams = json
            )
            bean2.medias = mutableListOf
            IChatControler.get().input(
                bean2
            )
            if (bean != null) {
                UserDevicesManager2.setRecentDevice(listOf(bean))
            }
            EventManager.getSubmitter().submitEventByte(
                "message_sent_success", EventParam().apply {
                    withParam("page_id_current", "5000000001")
                    withParam("page_title_current", "酷开灵耳主页")
                    withParam("input_type", "voice")
                    withParam("stay_duration", android.R.attr.duration)
                    withParam("ext_string1", bean?.mac ?: "")
                }
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger2.e(TAG, "uploadVideo()", e)
            toastCenter(context, "发送失败...")
            stopSendAudio()
            return
        }
        
        // Runs only after a successful input call. MainActivity is brought to the front with
        // CLEAR_TOP, and the cast below requires this view's context to be an Activity.
        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        context.startActivity(intent)
        
        (context as Activity).overridePendingTransition(0, 0)
    }
    
    /**
     * 录音期间保持语音动画
     */
    private fun checkAmplitude(): Job = launch {
        while (isRecording) {
            startAnim()
            delay(amplitudeCheckInterval.toLong())
        }
    }
    
    /**
     * 录音结束
     */
    private fun stopRecording() {
        ArsRecorder.stopRecord()
    }
    
    /**
     * 播放录音
     */
    private fun playRecording() {
        val path = currentFilePath ?: return
        // 停止可能的播放
        mediaPlayer?.release()
        mediaPlayer = null
        
        // 播放音频
        try {
            // If setDataSource or prepare throws, the player is released and mediaPlayer is
            // reset to null.
            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                setDataSource(path)
                prepare()
                start()
            }
        } catch (e: Exception) {
            Logger2.e(TAG, "playRecording Exception ${e.message}")
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }
    
    /**
     * 重置录音
     */
    private fun resetRecording() {

        stopSendAudio()
        
        Logger2.i(TAG, "resetRecording isRecording = $isRecording")
        if (isRecording) {
            // 取消录音
            stopRecording()
        }
        
        // 删除录音文件
        currentFilePath?.let {
            val file = File(it)
            if (file.exists()) {
                file.delete()
            }
        }
        
        prepareAudioPath()

        timeUtil.resetTimer()
        binding.llBtn.visibility = View.GONE
        binding.clProgress.visibility = View.GONE
        binding.ivRecordBtn.visibility = View.VISIBLE
    }
    
    /**
     * Within this class, this is the only place that reveals llBtn with the re-record, listen and
     * send actions. The Lottie animation is reset even when nothing was recording.
     */
    fun pauseRecording() {
        Logger2.i(TAG, "pauseRecording isRecording = $isRecording")
        if (isRecording) {
            // 取消录音
            stopRecording()
            isRecording = false
            
            timeUtil.pauseTimer()
            binding.clProgress.visibility = View.GONE
            binding.llBtn.visibility = View.VISIBLE
        }
        
        resetAnimWhenNoInput()
    }
    
    fun prepareAudioPath() {
        // The `!!` throws if external files storage is unavailable.
        val audiosDir = File(context.getExternalFilesDir("")!!.absolutePath, ".TemporaryAudio")
        
        // Create the directory if it doesn't exist
        if (!audiosDir.exists()) {
            audiosDir.mkdirs()
        }
        
        // Define the file path for the recording
        currentFilePath = File(audiosDir.absolutePath, "audio.mp3").absolutePath
    }
    
    /**
     * Wires each control to its action and starts a coroutine that copies every TimerUtil time
     * string into the time label.
     */
    fun initListener() {
        binding.ivRecordBtn.setOnClickListener {
            recordStart()
        }
        
        binding.clProgress.setOnClickListener {
            pauseRecording()
        }
        
        binding.tvReRecord.setOnClickListener {
            resetRecording()
        }
        
        binding.tvTryListener.setOnClickListener {
            playRecording()
        }
        
        binding.llSend.setOnClickListener {
            sendAudio()
        }
        
        launch {
            timeUtil.formattedTime.collect { time ->
                binding.tvRecordTime.text = time.timeStr
            }
        }
        
    }
    
    
    
    /**
     * Stops an active recording and resets the timer, then releases the player.
     */
    fun onDestroy() {
        if (isRecording) {
            stopRecording()
            isRecording = false
            
            timeUtil.resetTimer()
        }
        
        // 释放MediaPlayer
        mediaPlayer?.release()
    }
    
    /**
     * Restores the initial idle layout: record button visible, timer text zeroed and the animation
     * reset.
     */
    fun onResume() {
        resetAnimWhenNoInput()
        binding.tvRecordTime.text = "00:00.00"
        
        binding.ivRecordBtn.visibility = View.VISIBLE
        binding.clProgress.visibility = View.GONE
        binding.llBtn.visibility = View.GONE
    }
    
    /**
     * Cancelling sendJob ends an upload without a toast because uploadAudio rethrows cancellation.
     * The player is stopped but kept, and playRecording releases it on the next play.
     */
    fun onStop() {
        if (isRecording) {
            stopRecording()
            isRecording = false
        }
        
        sendJob?.cancel()
        timeUtil.resetTimer()
        
        // 停止播放
        mediaPlayer?.stop()
    }
    
    fun resetAnimWhenNoInput() {
        binding.lottieAnima.progress = 0f
        binding.lottieAnima.pauseAnimation()
    }
    
    fun startAnim() {
        if (binding.lottieAnima.isAnimating) {
            return
        }
        binding.lottieAnima.playAnimation()
    }
    
    /**
     * Restores the send button's idle label and hides the loader; the cancel has no effect when no
     * send is running.
     */
    fun stopSendAudio() {
        dotAnimateView.visibility = View.GONE
        dotAnimateView.stopAnimation()
        binding.tvSend.text = "立刻发送"
        sendJob?.cancel()
    }
    
    /**
     * Draws three white dots whose alpha rises and falls in turn, driven by one looping animator.
     */
    class DotLoaderView(context: Context) : View(context) {
        companion object {
            private const val initialValue = 0f
        }
        
        private val dotRadius = 8f
        private val dotSpacing = 16f
        private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE // Dot color
            style = Paint.Style.FILL
        }
        
        /**
         * Per-dot alpha in 0..1, written by the animator and read by onDraw.
         */
        internal val dotAlphas = FloatArray(3) { 0f }
        private val maxAlpha = 1f // Maximum alpha for all dots
        private var animator: ValueAnimator? = null
        
        
        /**
         * Starts the animation as soon as the view gets a size, so it runs from layout onward.
         */
        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            startAnimation()
        }
        
        override fun onDraw(canvas: Canvas) {
            val centerY = height / 2f
            // The x position is (2·8 + 16)·(2 − i) + 8, so dot 0 sits at 72, dot 1 at 40 and dot 2
            // at 8, which puts dot 0 rightmost.
            for (i in 0 until 3) {
                dotPaint.alpha = ((dotAlphas[i]) * 255).toInt()
                
                canvas.drawCircle(
                    (dotRadius * 2 + dotSpacing) * (2 - i) + dotRadius,
                    centerY,
                    dotRadius,
                    dotPaint
                )
            }
        }
        
        /**
         * Shapes a triangle pulse: shifted position p in [0, 0.2) fades in, [0.2, 0.4) fades out,
         * and the rest stays at 0. For example, value 0.1 with delay 0.2 gives p = 0.3, so alpha =
         * 1 − 0.1/0.2 = 0.5.
         */
        fun computeAlpha(
            initialValue: Float,
            delay2: Float
        ): Float {
            var alpha = 0f
            val scaledPosition = (initialValue + delay2) % 1f
            
            if (scaledPosition < 0.2f) {
                alpha = 0f + (scaledPosition / 0.2f) * (maxAlpha - 0f)
            } else if (scaledPosition < 0.4f) {
                alpha = maxAlpha - ((scaledPosition - 0.2f) / 0.2f) * (maxAlpha - 0f)
            }
            
            return alpha
        }
        
        fun startAnimation() {
            // The old animator is cancelled first, so repeated calls never leave two animators
            // writing `dotAlphas`.
            animator?.cancel()
            animator = ValueAnimator.ofFloat(initialValue, 1f).apply {
                duration = 1000
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    val value = it.animatedValue as Float
                    // With delays 0.4, 0.2 and 0, peaks fall at value 0.8 for dot 2, 0.0 for dot 1
                    // and 0.2 for dot 0, 200 ms apart, so the pulse moves from the left dot to the
                    // right one.
                    dotAlphas[0] = computeAlpha(value, 0f)
                    dotAlphas[1] = computeAlpha(value, 0.2f)
                    dotAlphas[2] = computeAlpha(value, 0.4f)
                    invalidate()
                    
                }
                start()
            }
        }
        
        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            animator?.cancel()
        }
        
        fun stopAnimation() {
            animator?.cancel()
        }
    }
}
