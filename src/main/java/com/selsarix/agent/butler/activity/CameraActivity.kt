/*
 * Runs a full-screen camera in one of two modes chosen by an intent extra: photo mode binds
 * preview, image analysis and still capture, while video mode binds preview and a Recorder-backed
 * video capture in a 9:16 frame. initData gets the camera provider and binds the mode's use cases,
 * and initListener wires either a tap to take a picture or a press-and-hold to record. Each bind
 * replaces cameraInfo and cameraControl, which the torch, zoom and icon code then use. recordJob
 * and countDownJob coordinate the hold timer with stop(), and finished captures are handed to
 * PictureResultActivity or VideoResultActivity.
 */
package com.selsarix.agent.butler.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Size
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.WindowManager
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.core.ZoomState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LiveData
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.ext.currentTime
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getUri
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.videoresult.VideoResultActivity
import com.selsarix.agent.butler.databinding.ActivityCameraBinding
import com.selsarix.agent.butler.dialog.DialogMyDevices
import com.selsarix.agent.butler.view.GlideEngineFactory
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.luck.lib.camerax.listener.CameraXOrientationEventListener
import com.luck.lib.camerax.listener.CameraXPreviewViewTouchListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.player.log.Logger2 as Logger
import app.ui.util.setAppendIcon
import java.io.File
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CameraActivity : BaseVBActivity<ActivityCameraBinding>(),
    CameraXOrientationEventListener.OnOrientationChangedListener {
    companion object {
        private const val TAG = "CameraActivity"
        private const val FROM_PICTURE = 0
        private const val FROM_VIDEO = 1
        private const val EXTRA_FROM = "from"
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0

        /**
         * 清理临时文件
         */
        suspend fun clearTempFile() {
            // Same directory that createTempFile writes into, so every earlier capture is removed.
            // The existence check runs on the caller's thread and only the recursive delete is
            // moved to the IO context.
            val dir = File(glContext.getExternalFilesDir("")!!.absolutePath, ".TemporaryCamera")
            if (dir.exists()) {
                withIO {
                    dir.deleteRecursively()
                }
            }
        }

        /**
         * Passes FROM_PICTURE, which `from` reads back as 0 and which selects photo mode.
         * Transitions are disabled on both open and finish().
         */
        fun startPicture(context: Activity) {
            Intent(context, CameraActivity::class.java).also {
                it.putExtra(EXTRA_FROM, FROM_PICTURE)
                context.startActivity(it)
                // 取消动画
                context.overridePendingTransition(0, 0)
            }
        }

        /**
         * Passes FROM_VIDEO, so `from` becomes 1 and video mode is bound.
         */
        fun startVideo(context: Activity) {
            Intent(context, CameraActivity::class.java).also {
                it.putExtra(EXTRA_FROM, FROM_VIDEO)
                context.startActivity(it)
                // 取消动画
                context.overridePendingTransition(0, 0)
            }

        }
    }

    /**
     * Refers to the activity inside anonymous listener objects, where `this` would mean the
     * listener.
     */
    private val that by lazy {
        this
    }

    /**
     * These lateinit fields are assigned only by the bind and build methods. imageCapture and
     * imageAnalyzer exist only in photo mode and videoCapture only in video mode, which is why
     * later code branches on `from` before touching them.
     */
    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var imageCapture: ImageCapture
    private lateinit var imageAnalyzer: ImageAnalysis
    private lateinit var cameraControl: CameraControl
    private lateinit var cameraInfo: CameraInfo
    private lateinit var videoCapture: VideoCapture<Recorder>
    /**
     * Set by record() and stopped by stop(). It stays null until the first recording starts, so
     * stop() does nothing to it before then.
     */
    private var recording: Recording? = null
    /**
     * Accepts the extra as an Int or a numeric String, so both 1 and "1" give video mode. A
     * missing or other-typed extra gives 0, which is photo mode.
     */
    private val from by lazy(mode = LazyThreadSafetyMode.NONE) {
        when (val value = intent?.extras?.get(EXTRA_FROM)) {
            is String -> value.toInt()
            is Int -> value
            else -> null
        } ?: 0
    }
    /**
     * Toggled by switchCamera and read by both binders and by isReversedHorizontal.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK // 当前的摄像头
    private var recordJob: Job? = null
    private var countDownJob: Job? = null
    /**
     * Lazy, so the listener is created on first use: star() in initData and stop() in onDestroy.
     */
    private val orientationListener by lazy {
        CameraXOrientationEventListener(this, this)
    }

    /**
     * 返回要拍摄图片的比例，设置了图片的分辨率，比例没有利用上
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    /**
     * 绑定区
     */
    private fun bindCameraImageUseCases() {
        // Preview, capture and analysis all request the same 1200x1600 portrait size, so the
        // analysed frames and the saved photo match what is shown.
        val preview = Preview.Builder()
            .setTargetResolution(Size(1200, 1600))
            .build()

        // Built before unbindAll so that buildImageCapture can still read the old instance's
        // rotation.
        buildImageCapture()

        // 图像分析
        imageAnalyzer = ImageAnalysis.Builder()
            .setTargetResolution(Size(1200, 1600))
            .build()

        // Clears whatever was bound before, for example the other lens before switchCamera
        // rebinds. Without this, bindToLifecycle would add use cases to an already-bound camera.
        cameraProvider.unbindAll()
        preview.setSurfaceProvider(binding.preview.surfaceProvider)
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()
        // Ties the camera to this activity's lifecycle. cameraInfo and cameraControl must be
        // assigned before initCameraPreviewListener, which reads the field.
        val camera = cameraProvider.bindToLifecycle(
            this, cameraSelector, preview, imageCapture, imageAnalyzer
        )
        cameraInfo = camera.cameraInfo
        cameraControl = camera.cameraControl
        initCameraPreviewListener(camera)
    }

    private fun bindCameraVideoUseCases() {
        val preview = Preview.Builder()
            .setTargetRotation(Surface.ROTATION_0)
            .build()
        buildVideoCapture()
        cameraProvider.unbindAll()
        // 预览比例为 9:16
        binding.preview.layoutParams = (binding.preview.layoutParams as ConstraintLayout.LayoutParams).also {
            it.dimensionRatio = "9:16"
            it.topMargin = 0
        }
        preview.setSurfaceProvider(binding.preview.surfaceProvider)
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()
        val camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, videoCapture)
        cameraInfo = camera.cameraInfo
        cameraControl = camera.cameraControl
        initCameraPreviewListener(camera)
    }

    /**
     * 构建拍照参数，只有进行了初始化值才不为空
     */
    private fun buildImageCapture() {
        // Carries over the rotation last set by onOrientationChanged so that a rebind does not
        // lose it. On the first build there is nothing to copy and the builder default stays.
        val previousRotation = if (::imageCapture.isInitialized) imageCapture.targetRotation else null
        // ImageCapture 使用 4:3 的分辨率
        imageCapture = ImageCapture.Builder()
            // 优先降低拍照延迟
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetResolution(Size(1200, 1600))
            .build()
        previousRotation?.let { imageCapture.setTargetRotation(it) }
    }

    @SuppressLint("RestrictedApi")
    private fun buildVideoCapture() {
        // camera-video's VideoCapture (the old androidx.camera.core one is gone): 9:16 comes from the Recorder
        videoCapture = VideoCapture.Builder(Recorder.Builder().setAspectRatio(AspectRatio.RATIO_16_9).build()).also {
            it.setTargetRotation(Surface.ROTATION_0)
        }.build()
    }

    /**
     * Names the file from currentTime plus .mp4 or .jpeg in the directory that clearTempFile
     * empties. The result of mkdirs is not checked.
     */
    private fun createTempFile(context: Context, isVideo: Boolean): File {
        val dir = File(context.getExternalFilesDir("")!!.absolutePath, ".TemporaryCamera")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, "camera_$currentTime${if (isVideo) ".mp4" else ".jpeg"}")
    }

    /**
     * 根据手电筒状态更新图标，并设置预览的手势变焦
     */
    private fun initCameraPreviewListener(camera: Camera) {
        // Any torch state other than OFF, including a null value, shows the "on" icon.
        binding.ivLight.setImageResource(
            when (cameraInfo.torchState.value) {
                TorchState.OFF -> {
                    R.drawable.ic_light_off
                }

                else -> {
                    R.drawable.ic_light_on
                }
            }
        )

        // Same object as the field, which the caller has already assigned from this camera.
        val cameraInfo = camera.cameraInfo
        val zoomState: LiveData<ZoomState> = cameraInfo.zoomState
        // 双指手势变焦
        val previewViewTouchListener = CameraXPreviewViewTouchListener(this).also {
            it.setCustomTouchListener(object : CameraXPreviewViewTouchListener.CustomTouchListener {
                // Multiplies the current zoom ratio by the pinch factor, so 2.0 × 1.1 asks for
                // 2.2. If zoomState has no value yet, the pinch is ignored.
                override fun zoom(delta: Float) {
                    zoomState.value?.let {
                        cameraControl.setZoomRatio(it.zoomRatio * delta)
                    }
                }

                override fun click(x: Float, y: Float) {}
                override fun doubleClick(x: Float, y: Float) {}
            })
        }
        binding.preview.setOnTouchListener(previewViewTouchListener)
    }

    /**
     * 拍视频
     */
    @SuppressLint("RestrictedApi", "MissingPermission")
    internal fun record() {
        // Records into a new temp .mp4 with callbacks on the main thread. No audio is enabled on
        // the pending recording, so the file has video only.
        val videoSaveFile = createTempFile(this, true)
        val outputFileOptions = FileOutputOptions.Builder(videoSaveFile).build()
        recording = videoCapture.output.prepareRecording(this, outputFileOptions).start(
            ContextCompat.getMainExecutor(this),
            object : androidx.core.util.Consumer<VideoRecordEvent> {
                override fun accept(event: VideoRecordEvent) {
                    // Start, status and other events are ignored, and only the final event decides
                    // the outcome.
                    if (event !is VideoRecordEvent.Finalize) return
                    // Any finalize error logs and closes the screen, and the empty message is not
                    // used.
                    if (event.hasError()) return onError(event.error, "", event.cause)
                    onVideoSaved(event.outputResults)
                }
                // Opens the result screen with the output URI, then after 500 ms restores the
                // controls that initListener hid when recording began.
                fun onVideoSaved(outputFileResults: androidx.camera.video.OutputResults) {
                    Logger.i(TAG, "onVideoSaved() outputFileResults: ${outputFileResults.outputUri}")
                    outputFileResults.outputUri.also {
                        VideoResultActivity.start(that, it)
                    }
                    launch {
                        delay(500)
                        binding.apply {
                            this.gpProgress.visibility = View.GONE
                            this.tvTip.visibility = View.VISIBLE
                            this.ivTake.visibility = View.VISIBLE
                            this.tvLink.visibility = View.VISIBLE
                            this.ivLight.visibility = View.VISIBLE
                            this.ivSwitch.visibility = View.VISIBLE
                        }
                    }
                }

                fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
                    Logger.e(TAG, "onError()", cause)
                    finish()
                }

            },
        )
    }

    /**
     * 手指放开或触摸事件被中断
     */
    @SuppressLint("RestrictedApi")
    internal fun stop() {
        // countDownJob is launched only right after record(), so its being active means a
        // recording exists. A release within the 200 ms delay, for example after 100 ms, finds no
        // countdown and an active recordJob, so that job is cancelled and record() never runs. A
        // later release, or the 60th tick, stops the recording, and the result comes through the
        // Finalize event.
        val recordingStarted = countDownJob?.isActive == true
        countDownJob?.also {
            it.cancel()
        }
        if (!recordingStarted && recordJob?.isActive == true) {
            // 任务仍在运行时取消任务，否则停止录制，由 onVideoSaved 回调处理结果
            recordJob?.cancel()
        } else {
            recording?.stop()
        }
    }

    /**
     * 拍照
     */
    private fun takePicture(view: View) {

        // 前置摄像头时水平翻转
        val metadata = ImageCapture.Metadata().also {
            // Only the front lens is mirrored, as decided by isReversedHorizontal.
            it.isReversedHorizontal = isReversedHorizontal()
        }

        // 图片保存路径
        val pictureSaveFile = createTempFile(this, false)
        val outputFileOptions = ImageCapture.OutputFileOptions
            .Builder(pictureSaveFile)
            .setMetadata(metadata)
            .build()

        // 设置拍照回调并开始拍照
        imageCapture.takePicture(
            outputFileOptions,
            ContextCompat.getMainExecutor(this),
            ImageSavedCallback(this)
        )
    }

    private fun isReversedHorizontal(): Boolean {
        return lensFacing == CameraSelector.LENS_FACING_FRONT
    }

    /**
     * If the activity has been collected by the time the save completes, the result is dropped. A
     * capture error is only logged and the UI is unchanged.
     */
    class ImageSavedCallback(cameraActivity: CameraActivity) : ImageCapture.OnImageSavedCallback {
        private val activityWeakReference = WeakReference(cameraActivity)

        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
            // 此方法回调会在主线程中执行。
            activityWeakReference.get()?.onLoadImage(outputFileResults)
        }

        override fun onError(exception: ImageCaptureException) {
            // 此方法回调会在主线程中执行。
            Logger.e(TAG, "onError()", exception)
        }
    }

    private fun onLoadImage(outputFileResults: ImageCapture.OutputFileResults) {
        // A null savedUri opens nothing.
        outputFileResults.savedUri?.also {
            PictureResultActivity.start(this, it)
        }
    }

    /**
     * 相册按钮点击响应
     */
    fun album(view: View) {
        // Picks a single image with the gallery's own camera button hidden. Only the first
        // result's path is used, and it is opened only if getUri returns a non-null URI. Cancel
        // does nothing.
        PictureSelector.create(this@CameraActivity)
            .openGallery(SelectMimeType.ofImage())
            // 在相册中是否启动自身的相机按钮
            .isDisplayCamera(false)
            .isPageStrategy(true, true)
            .setSelectorUIStyle(MainActivity.selectorStyle)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setImageEngine(GlideEngineFactory.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    Logger.i("MainActivity", "onResult() result: ${result.firstOrNull()?.path}")
                    result.firstOrNull()?.path?.also { path ->
                        val uri = path.getUri()
                        if (uri != null) {
                            PictureResultActivity.start(that, uri)
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }

    fun enableTorch(view: View) {
        // Requests torch on only when the state is OFF, and off for any other value including
        // null. The listener reads the state again after the request completes, so the icon shows
        // the actual result.
        cameraControl.enableTorch(cameraInfo.torchState.value == TorchState.OFF).also {
            // 回调是在主线程执行的
            it.addListener({
                binding.ivLight.setImageResource(
                    when (cameraInfo.torchState.value) {
                        TorchState.OFF -> {
                            R.drawable.ic_light_off
                        }

                        else -> {
                            R.drawable.ic_light_on
                        }
                    }
                )
            }, ContextCompat.getMainExecutor(this))
        }
    }

    /**
     * 将结束拍摄 Activity 过程中的动画关了
     */
    override fun finish() {
        super.finish()
        // Pairs with the zero animations in startPicture and startVideo.
        overridePendingTransition(0, 0)
    }

    override fun initData() {
        // Camera provider 用来绑定相机的生命周期到应用的生命周期进程
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // get() blocks the calling thread until the provider is ready, so bindings below can use
        // it directly.
        cameraProvider = cameraProviderFuture.get()
        // Only 0 selects photo mode, and any other value binds video.
        if (from == 0) {
            // 绑定预览（Preview）、图像分析（ImageAnalysis）和拍照（ImageCapture）三个用例
            bindCameraImageUseCases()
            // 拍照模式下隐藏这些元素
            binding.vMask.visibility = View.GONE
            binding.tvLink.visibility = View.GONE
            binding.tvTip.visibility = View.GONE
            // 拍摄进度条
            binding.gpProgress.visibility = View.GONE
        } else {
            bindCameraVideoUseCases()
        }
        // Rotation updates begin only after the use cases exist, since onOrientationChanged writes
        // into them.
        orientationListener.star()
    }

    @SuppressLint("RestrictedApi", "ClickableViewAccessibility")
    override fun initListener() {
        binding.ivIntroduce.setOnClickListener {
            binding.llIntroduce.visibility = View.GONE
            binding.vIntroduceMask.visibility = View.GONE
        }
        // Shows the device dialog and puts the first returned device's name on the label. A null
        // or empty result leaves the text as it was.
        binding.tvLink.setOnClickListener {
           launch {
               val device = DialogMyDevices.show(this@CameraActivity)
               if (!device.isNullOrEmpty()) {
                   binding.tvLink.text = device[0].device_name
               }
           }
        }
        if (from == 0) {
            binding.ivTake.setOnClickListener {
                takePicture(binding.ivTake)
            }
        } else {
            // Returning true consumes the whole gesture, so ACTION_UP or ACTION_CANCEL reaches
            // this listener and calls stop().
            binding.ivTake.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    recordJob = launch {
                        // The 200 ms wait lets a quick tap be cancelled by stop() before any
                        // recording starts.
                        delay(200)
                        binding.progress.setProgress(0f)
                        binding.progress.setMaxProgress(60f)
                        record()
                        var count = 0f
                        // Ticks every 250 ms from 0 to 60, so recording is capped at about 60 ×
                        // 250 ms = 15 s. The final tick calls stop() itself.
                        countDownJob = launch {
                            delay(250)
                            while (true) {
                                count += 1f
                                binding.progress.setProgress(count)
                                if (count >= 60f) {
                                    binding.progress.setProgress(60f)
                                    stop()
                                    break
                                } else {
                                    delay(250)
                                }
                            }
                        }
                        // Hides the controls during recording. onVideoSaved shows them again.
                        binding.gpProgress.visibility = View.VISIBLE
                        binding.tvTip.visibility = View.GONE
                        binding.ivTake.visibility = View.GONE
                        binding.tvLink.visibility = View.GONE
                        binding.ivLight.visibility = View.GONE
                        binding.ivSwitch.visibility = View.GONE
                    }
                } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    stop()
                }
                true
            }
        }
    }

    override fun initView() {
        binding.tvLink.setAppendIcon(R.drawable.ic_camare_arrow, 24.dp, 24.dp)
        // Video mode only. The guide is shown once, because the flag is stored right after it
        // appears.
        if (from == 1) {
            launch {
                if (ISharedPersistence.default.getBoolean("hasShowVideoIntroduce", false)) {
                    return@launch
                }
                binding.llIntroduce.apply {
                    background = CCDefultBackground(this@CameraActivity).also {
                        it.setBgColor("#2B2C2D".getColor())
                        it.setRadius(14f.dp)
                    }
                    visibility = View.VISIBLE
                }
                binding.vIntroduceMask.visibility = View.VISIBLE
                ISharedPersistence.default.putBoolean("hasShowVideoIntroduce", true)
                // The event submission runs as a child coroutine, so initView does not wait for it
                // to finish or fail.
                launch {
                    runCatching {
                        EventManager.getSubmitter().submitEventByte(
                            "pageview_sys_enter",
                            EventParam().apply {
                                // 页面 ID
                                withParam("page_id_current", "5000010005")
                                // 页面名称
                                withParam("page_title_current", "视频留言_引导step1")
                            },
                        )
                    }.onFailure {
                        Logger.e("AudioMessageView", "submit PAGEVIEW_SYS_ENTER onFailure ", it)
                    }
                }
            }
        }
    }

    /**
     * Keeps the screen on, paints the window black, and asks for light status-bar icons
     * (isAppearanceLightStatusBars false) on the dark background. Temp captures from earlier
     * sessions are then deleted in the background.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 沉浸式
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val window = window
        window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        val wic = WindowInsetsControllerCompat(window, window.decorView)
        wic.isAppearanceLightStatusBars = false
        super.onCreate(savedInstanceState)
        launch {
            clearTempFile()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.focusView.destroy()
        // Matches the star() call in initData.
        orientationListener.stop()
    }

    override fun onOrientationChanged(orientation: Int) {
        Logger.i(TAG, "onOrientationChanged() orientation: $orientation")
        // Photo mode updates both use cases bound in that mode. Video mode skips the update while
        // recordJob is active, so the rotation is not changed during a hold.
        if (from == 0) {
            imageCapture.setTargetRotation(orientation)
            imageAnalyzer.setTargetRotation(orientation)
        } else {
            if (recordJob?.isActive != true) {
                videoCapture.setTargetRotation(orientation)
            }
        }
    }

    /**
     * Flips between back and front, then rebinds the whole current mode on the new lens. Any other
     * lensFacing value is left unchanged.
     */
    fun switchCamera(view: View) {
        when (lensFacing) {
            CameraSelector.LENS_FACING_BACK -> {
                lensFacing = CameraSelector.LENS_FACING_FRONT // 切换为前置摄像头
            }

            CameraSelector.LENS_FACING_FRONT -> {
                lensFacing = CameraSelector.LENS_FACING_BACK // 切换为后置摄像头
            }
        }
        if (from == 0) {
            bindCameraImageUseCases()
        } else {
            bindCameraVideoUseCases()
        }
    }
}
