/*
 * A camera panel that records a short clip with CameraX, shows the clip's last frame, then uploads
 * it and sends it to the chosen devices through the chat controller. initData must run first: it
 * fetches the camera provider, and bindCamera binds a preview and a Recorder-backed VideoCapture
 * to the given lifecycle owner, which sets the cameraInfo and cameraControl used by the torch,
 * zoom and orientation handlers. Pressing the shutter starts record and releasing it stops the
 * recording. The Finalize event then stores videoPath, fills stayDuration and shows the action
 * row. Sending runs startSendVideo, then uploadVideo, then sendVideo, which share uploadResult and
 * medias and end by returning to MainActivity.
 */
package com.selsarix.agent.butler.activity.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.core.AspectRatio
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import app.account.ToastUtils2
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getCurrentTime
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.ralvifen.cooui.util.CcDeviceUtil
import com.ralvifen.cooui.util.DateUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.CameraActivity
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.activity.videoplay.VideoPlayActivity
import com.selsarix.agent.butler.databinding.ItemFamilyVideoMsgBinding
import com.selsarix.agent.butler.push.bean.AgentPushBean
import com.selsarix.agent.butler.push.bean.FileItem
import com.selsarix.agent.butler.push.bean.PushMessageBean
import com.selsarix.agent.butler.push.bean.SourceDatas
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.InputBean
import com.selsarix.agent.protocol.DeviceBean
import com.selsarix.agent.protocol.FileUploadUtil
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.Media
import com.selsarix.agent.protocol.MediaType
import com.selsarix.agent.protocol.UploadResult
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.luck.lib.camerax.listener.CameraXOrientationEventListener
import com.luck.lib.camerax.listener.CameraXPreviewViewTouchListener
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import app.player.log.Logger2
import java.io.File

/**
 * Implements the orientation callback so the recording rotation can follow the device while no
 * recording is running.
 */
class FamilyVideoMsgLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), CameraXOrientationEventListener.OnOrientationChangedListener {

    companion object {

        const val TAG = "FamilyVideoMsgLayout"

        /**
         * Lives in the companion and uses with(layout) to reach the internal members. While
         * sendJob is still active, a second tap only shows a toast, so one upload runs at a time
         * per layout.
         */
        fun startSendVideo(layout: FamilyVideoMsgLayout): Unit = with(layout) {
            if (sendJob?.isActive == true) {
                ToastUtils2.toastCenter(context, "正在发送中，请稍等")
            } else {
                binding.tvSend.text = "正在发送"
                dotAnimateView.visibility = VISIBLE
                dotAnimateView.startAnimation()
                // videoPath is read when the coroutine body runs. A null or empty path makes
                // uploadVideo reset the button at once.
                sendJob = launch {
                    uploadVideo(videoPath)
                }
            }
        }
    }

    /**
     * Inflated in init and attached to this layout, so every view lookup goes through it.
     */
    internal val binding: ItemFamilyVideoMsgBinding

    private val chatControler: IChatControler by lazy { IChatControler.get() }

    /**
     * Recipients of the message. A null list leaves the target ids, device names and recent-device
     * update out of sendVideo.
     */
    var targetDevice: List<UserDevicesBean>? = ArrayList()

    /**
     * uploadVideo adds one Media per successful upload (remote URL plus local path), and sendVideo
     * passes this same list to the chat request.
     */
    private val medias = mutableListOf<Media>()

    internal var videoPath: String? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Set only in initData. Calling bindCamera, and so switchCamera, earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cameraProvider: ProcessCameraProvider
    /**
     * Rebuilt on every bindCamera call. record and onOrientationChanged need bindCamera to have
     * run first.
     */
    private lateinit var videoCapture: VideoCapture<Recorder>
    private var recording: Recording? = null
    /**
     * Toggled by switchCamera and read by bindCamera when it builds the CameraSelector.
     */
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    private var uploadJob: Job? = null

    internal var sendJob: Job? = null
    /**
     * Length of the last finalized clip in whole seconds, set in getVideoLastFrame and reported in
     * the tracking event.
     */
    private var stayDuration = 0L

    /**
     * Lazy, so one loader view is created and then added to llSend in init. startSendVideo and
     * stopSendVideo show and hide it.
     */
    private val dotAnimateView by lazy {
        FamilyAudioMsgItemLayout.DotLoaderView(context)
    }
    /**
     * Replaced on every bindCamera call, so after switchCamera both properties refer to the newly
     * bound lens.
     */
    internal lateinit var cameraInfo: CameraInfo
    internal lateinit var cameraControl: CameraControl

    private var recordJob: Job? = null



    init {
        binding = ItemFamilyVideoMsgBinding.inflate(LayoutInflater.from(context), this, true)

        binding.tvReRecord.background = CCDefultBackground(context).also {
            it.setRadius(getDp2(40).toFloat())
            it.setBgColor(Color.TRANSPARENT)
            it.setBordeColor(Color.WHITE)
        }

        binding.tvTryWatch.background = CCDefultBackground(context).also {
            it.setRadius(getDp2(40).toFloat())
            it.setBgColor(Color.TRANSPARENT)
            it.setBordeColor(Color.WHITE)
        }

        binding.llSend.background = CCDefultBackground(context).also {
            it.setBgColor(getColor(R.color.brand_fill1))
            it.setRadius(getDp2(40).toFloat())
        }

        binding.llSend.addView(
            dotAnimateView,
            FrameLayout.LayoutParams(getDp2(16), getDp2(16)).also {
                it.leftMargin = getDp2(6)
            }
        )

        // Preview and lastFrame get the same height (400 + 95 = 495 dp), so the captured last
        // frame covers the live preview exactly.
        binding.preview.updateLayoutParams {
            height = getDp2(400) + getDp2(95)
        }
        binding.lastFrame.updateLayoutParams {
            height = getDp2(400) + getDp2(95)
        }

        // Top mask fades from opaque black to transparent, and the bottom mask below does the
        // reverse, darkening the edges behind the title and the buttons.
        binding.vTitleMask.background = CCDefultBackground(context).also {
            it.setBorderWidth(0)
            it.setBgColors(
                Color.parseColor("#000000"),
                Color.parseColor("#00000000"),
                GradientDrawable.Orientation.TOP_BOTTOM
            )
        }
        binding.vBtnMask.background = CCDefultBackground(context).also {
            it.setBorderWidth(0)
            it.setBgColors(
                Color.parseColor("#00000000"),
                Color.parseColor("#000000"),
                GradientDrawable.Orientation.TOP_BOTTOM
            )
        }
        initListener()
    }

    /**
     * cameraProviderFuture.get() blocks the calling thread until the provider is ready. The owner
     * is stored before bindCamera because bindCamera dereferences it with !!.
     */
    fun initData(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProvider = cameraProviderFuture.get()
        bindCamera()
    }

    fun initListener() {

        // Returning true consumes every event so that ACTION_UP also reaches this listener.
        // Clearing recording on release lets onOrientationChanged rotate the capture again.
        binding.ivTake.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> record()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    recording?.stop()
                    recording = null
                }
            }
            true
        }

        binding.ivLight.setOnClickListener {
            // After the future completes, the icon is set from the torch state read again at that
            // point, not from the requested value, and the listener runs on the main executor.
            val torchState = cameraInfo.torchState.value == TorchState.ON
            //enable the torch
            cameraControl.enableTorch(!torchState)
                .addListener({
                    //update state
                    binding.ivLight.setImageResource(
                        if (cameraInfo.torchState.value == TorchState.ON) {
                            R.drawable.ic_light_on
                        } else {
                            R.drawable.ic_light_off
                        }
                    )
                }, ContextCompat.getMainExecutor(context))
        }

        binding.ivSwitch.setOnClickListener {
            switchCamera()
        }

        binding.tvReRecord.setOnClickListener {
            // Re-recording only restores the capture controls through onResume. The camera binding
            // stays as it is.
            onResume()
        }

        binding.tvTryWatch.setOnClickListener {
            // Needs the context to be an Activity. Nothing happens until a recording has finalized
            // and set videoPath.
            videoPath?.let { VideoPlayActivity.start(context as Activity, it) }
        }

        binding.tvSend.setOnClickListener {
            startSendVideo(this)
        }
    }

    /**
     * Turns the torch on only when the state is exactly OFF. When it is ON or not yet known
     * (null), the torch is turned off.
     */
    fun enableTorch() {
        //enable the torch
        cameraControl.enableTorch(cameraInfo.torchState.value == TorchState.OFF)
            .addListener({
                //update state
                binding.ivLight.setImageResource(
                    if (cameraInfo.torchState.value == TorchState.ON) {
                        R.drawable.ic_light_on
                    } else {
                        R.drawable.ic_light_off
                    }
                )
            }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Builds new use cases on each call, so it serves both the first bind and a lens switch.
     */
    fun bindCamera() {

        val preview = Preview.Builder()
            .setTargetRotation(Surface.ROTATION_0)
            .build()

        // camera-video's VideoCapture: the Recorder's 16:9 stands in for the old 312x495 target resolution
        videoCapture = VideoCapture.Builder(Recorder.Builder().setAspectRatio(AspectRatio.RATIO_16_9).build())
            .setTargetRotation(Surface.ROTATION_0)
            .build()

        // first unbind all
        cameraProvider.unbindAll()

        // A 9:16 view ratio matches the portrait orientation of the Recorder's 16:9 aspect ratio.
        binding.preview.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.dimensionRatio = "9:16"
        }

        preview.setSurfaceProvider(binding.preview.surfaceProvider)


        val cameraSelector: CameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        // lifecycleOwner!! throws if initData has not stored an owner yet.
        val camera = cameraProvider.bindToLifecycle(
            lifecycleOwner!!, cameraSelector, preview, videoCapture
        )

        cameraInfo = camera.cameraInfo
        cameraControl = camera.cameraControl

        // update state
        binding.ivLight.setImageResource(
            if (cameraInfo.torchState.value != TorchState.OFF) {
                R.drawable.ic_light_on
            } else {
                R.drawable.ic_light_off
            }
        )

        //相机双指缩放以及单指点击调焦功能
        val zoomState = camera.cameraInfo.zoomState
        // The zoom listener gets this camera's zoomState and a lambda that reads cameraControl
        // when it is called. A fresh listener is installed on each rebind.
        val listener = CameraXPreviewViewTouchListener(context)
        listener.setCustomTouchListener(ZoomTouchListener(zoomState) { cameraControl })
        binding.preview.setOnTouchListener(listener)
    }

    private fun record() {
        // getExternalFilesDir can return null when shared storage is unavailable, and the !! then
        // throws.
        val file = File(context.getExternalFilesDir("")!!.absolutePath, ".TemporaryCamera")
        if (!file.exists()) {
            file.mkdirs()
        }
        // The current time in the name gives each take a separate file in the temporary folder.
        val fileName = "camera_${getCurrentTime()}.mp4"
        val outputFile = File(file.absolutePath, fileName)
        val options = FileOutputOptions.Builder(outputFile).build()
        recording = videoCapture.output.prepareRecording(context, options).apply {
            // Sound is recorded when the app holds the microphone permission, as the old VideoCapture did.
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) == android.content.pm.PackageManager.PERMISSION_GRANTED) withAudioEnabled()
        }.start(
            ContextCompat.getMainExecutor(context),
            object : androidx.core.util.Consumer<VideoRecordEvent> {
                override fun accept(event: VideoRecordEvent) {
                    // Only the Finalize event matters here. Start and status events are ignored.
                    if (event !is VideoRecordEvent.Finalize) return
                    // On error the message is only logged. The action row stays hidden, so the
                    // user can press the shutter again.
                    if (event.hasError()) return onError(event.error, "${event.error}", event.cause)
                    onVideoSaved(event.outputResults)
                }
                fun onVideoSaved(outputFileResults: androidx.camera.video.OutputResults) {
                    // For a file output the URI is a file URI, so its path is the filesystem path
                    // that the upload later uses.
                    videoPath = outputFileResults.outputUri.path
                    val frame = videoPath?.let { getVideoLastFrame(it) }
                    binding.lastFrame.setImageBitmap(frame)
                    binding.lastFrame.visibility = View.VISIBLE
                    binding.llBtn.visibility = View.VISIBLE
                }

                fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
                    Logger2.i(TAG, "record error: $message")
                }
            }
        )
    }

    // 读取视频时长（秒）并取最后一帧
    private fun getVideoLastFrame(path: String): Bitmap? {
        // METADATA_KEY_DURATION is in milliseconds and getFrameAtTime takes microseconds. For
        // example, 7450 ms gives stayDuration 7 and a seek to 7,450,000 µs, with OPTION_CLOSEST
        // picking the frame nearest the end.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            // Missing metadata gives 0, which means stayDuration 0 and a frame taken from the
            // start.
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            stayDuration = duration / 1000L
            return retriever.getFrameAtTime(duration * 1000L, MediaMetadataRetriever.OPTION_CLOSEST)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return null
    }

    override fun onOrientationChanged(orientation: Int) {
        VerifyUtils.logInfoWithNumber(orientation, "onOrientationChanged() orientation: ", TAG)
        if (recordJob?.isActive != true && recording == null) {
            //录制视频中不允许改变预览角度
            videoCapture.setTargetRotation(orientation)
        }
    }

    /**
     * Runs as a coroutine so that CameraActivity.clearTempFile can suspend before the capture
     * controls come back and the action row and last frame are hidden.
     */
    fun onResume() {
        launch {
            CameraActivity.clearTempFile()
            // 恢复拍摄界面
            binding.gpProgress.visibility = View.GONE
            binding.tvTip.visibility = View.VISIBLE
            binding.ivTake.visibility = View.VISIBLE
            binding.ivLight.visibility = View.VISIBLE
            binding.ivSwitch.visibility = View.VISIBLE
            binding.llBtn.visibility = View.GONE
            binding.lastFrame.visibility = View.GONE
        }
    }

    /**
     * Cancels the upload-related jobs but leaves an active recording running, unlike stop.
     */
    fun onStop() {
        uploadJob?.cancel()
        sendJob?.cancel()
        recordJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
    }

    fun stop() {
        uploadJob?.cancel()
        sendJob?.cancel()
        recordJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }

        // Stopping the recording still leads CameraX to emit a Finalize event, which the record
        // callback handles.
        recording?.stop()
        recording = null
    }

    /**
     * Flips between back and front. Any other lens value stays unchanged, and the camera is
     * rebound either way.
     */
    fun switchCamera() {
        if (lensFacing == CameraSelector.LENS_FACING_BACK) {
            lensFacing = CameraSelector.LENS_FACING_FRONT
        } else if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
            lensFacing = CameraSelector.LENS_FACING_BACK
        }
        bindCamera()
    }

    /**
     * Written by uploadVideo and read by sendVideo. While it is null, sendVideo skips the chat
     * request and the tracking event and only navigates.
     */
    private var uploadResult: UploadResult? = null

    suspend fun sendVideo() {
        uploadResult?.let { uploadResult ->
            val targetPushId = targetDevice?.mapNotNull { "${it.push_info?.push_id}Yq7mCqrO" }
            val targetDeviceId = targetDevice?.mapNotNull { it.device_id }
            // The duration in milliseconds is divided by 1000 and sent as text, so 7450 becomes
            // "7".
            val remark = PushMessageBean(
                "video_message",
                SourceDatas(
                    CcDeviceUtil.brand,
                    DateUtil.parseToString(System.currentTimeMillis()),
                    (uploadResult.duration?.toInt()?.div(1000)).toString(),
                    mutableListOf(FileItem(uploadResult.url, uploadResult.rlsFileList?.mapNotNull { item ->
                        item.fileUrl
                    })),
                    AgentUseApi.role(),
                    AgentUseApi.getNickName()
                )
            )
            Logger2.i(TAG, "targetPushId: $targetPushId")
            // The recipients are saved as recent devices before the request goes out.
            targetDevice?.let {
                UserDevicesManager2.setRecentDevice(it)
            }
            val chatRequest = InputBean(
                "视频留言到我的设备",
                agentType = "taskSendVideoMessage",
            )
            chatRequest.medias = medias
            // Device names are sent as DeviceBean, with an empty string for a missing name.
            chatRequest.targetDevices = targetDevice?.mapTo(mutableListOf()) { DeviceBean(it.device_name ?: "") }
            // The device ids and the built push payload travel together as JSON in mobileParams.
            chatRequest.mobileParams = JsonUtil.toJSONString(AgentPushBean(targetDeviceId, remark))
            chatControler.input(chatRequest)

            // 发送事件埋点

            EventManager.getSubmitter().submitEventByte(
                "message_sent_success",
                EventParam().apply {
                    withParam("page_id_current", "5000000001")
                    withParam("page_title_current", "示例应用主页")
                    withParam("input_type", "video")
                    withParam("stay_duration", stayDuration)
                    withParam("ext_string1", targetDevice?.firstOrNull()?.mac ?: "")
                }
            )
        }
        // Navigation happens whether or not a message was sent. CLEAR_TOP brings an existing
        // MainActivity forward and removes the activities above it.
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
        (context as Activity).overridePendingTransition(0, 0)
    }

    private suspend fun uploadVideo(videoPath: String?) {
        // With no recorded file, the send button is restored and nothing is uploaded.
        if (videoPath.isNullOrEmpty()) {
            stopSendVideo()
            return
        }

        // A failed upload or a null result shows a failure toast and returns before sendVideo, so
        // nothing is sent.
        uploadResult = runCatching {
            FileUploadUtil.uploadDocument(
                videoPath,
                AgentUseApi.getAccountInfo().openId,
                AgentUseApi.getAccountGroupBean()?.groupId?.toString().orEmpty(),
                AgentUseApi.getAccountInfo().openId
            )
        }.onFailure { if (it is CancellationException) throw it }.getOrNull() ?: run {
            ToastUtils2.toastCenter(context, "上传失败")
            stopSendVideo()
            return
        }

        Logger2.i(TAG, "videoPath = $videoPath, videoNetUrl  = $uploadResult")

        // A result that has no url is handled like a failed upload.
        uploadResult?.url?.let {
            medias.add(Media(it, videoPath, MediaType.VIDEO))
        } ?: run {
            ToastUtils2.toastCenter(context, "上传失败")
            stopSendVideo()
            return
        }

        // Runs only after medias holds the uploaded clip and uploadResult is set.
        sendVideo()
    }

    /**
     * Restores the idle state of the send button and cancels sendJob. When called from inside that
     * job, the return that follows ends it.
     */
    fun stopSendVideo() {
        dotAnimateView.visibility = GONE
        dotAnimateView.stopAnimation()
        binding.tvSend.text = "立刻发送"
        sendJob?.cancel()
    }
}
