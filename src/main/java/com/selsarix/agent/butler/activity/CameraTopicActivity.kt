/*
 * Runs a full-screen CameraX capture screen for photographing questions in one of three modes
 * (single, double and list) and routes each photo by mode. Single and double captures or gallery
 * picks go straight to TopicResultActivity, while list mode collects up to five URIs in `uris` and
 * shows them as a thumbnail strip. Every change to `uris` or `type` must be followed by
 * dealListChange or dealIndicatorChange, because those two methods rebuild all visibility,
 * thumbnail and tip-text state from scratch. Camera use cases are rebound through
 * bindCameraImageUseCases on start and on lens switch, and orientation events keep the capture
 * rotation and the tip overlay aligned.
 */
package com.selsarix.agent.butler.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Size
import android.view.View
import android.view.WindowManager

import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.ext.color
import com.ralvifen.cooui.component.ext.currentTime
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.uri
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.activity.message.ZoomTouchListener
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.ActivityCameraTopicBinding
import com.selsarix.agent.butler.view.GlideEngineFactory
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.luck.lib.camerax.listener.CameraXOrientationEventListener
import com.luck.lib.camerax.listener.CameraXPreviewViewTouchListener
import com.luck.lib.camerax.utils.FileUtils
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import app.player.log.Logger2
import app.account.toastCenter

import java.io.File
import java.lang.ref.WeakReference

class CameraTopicActivity : BaseVBActivity<ActivityCameraTopicBinding>(),
    CameraXOrientationEventListener.OnOrientationChangedListener, View.OnClickListener {

    /**
     * Entry points for opening the screen. Each builds an explicit intent, and the extras decide
     * the mode and an optional first photo.
     */
    companion object Launcher {
        /**
         * Opens in the default single mode. When a URI is given it is added to the list in
         * initData, or in onNewIntent if the activity is reused.
         */
        fun start(context: Activity, uri: Uri? = null) {
            val intent = Intent(context, CameraTopicActivity::class.java)
            intent.putExtra(EXTRA_URI, uri)
            context.startActivity(intent)
            context.overridePendingTransition(0, 0)
        }

        /**
         * Sends no extras, so initView falls back to TYPE_SINGLE.
         */
        fun startVideo(context: Activity) {
            context.startActivity(Intent(context, CameraTopicActivity::class.java))
            context.overridePendingTransition(0, 0)
        }

        /**
         * The only launcher that selects TYPE_LIST. It also keeps the default transition
         * animation, unlike the other two.
         */
        fun startPiGai(context: Activity) {
            val intent = Intent(context, CameraTopicActivity::class.java)
            intent.putExtra(EXTRA_TYPE, TYPE_LIST)
            context.startActivity(intent)
        }

        private const val TAG = "CameraTopicActivity"
        private const val TYPE_SINGLE = 0
        private const val TYPE_DOUBLE = 1
        private const val TYPE_LIST = 2
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_URI = "uri"

        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0

        /**
         * Builds a file under the app's external files directory, creating the folder if needed.
         * The name combines `page` and the current time, e.g. page 1 gives topic1_<time>.jpeg. The
         * `!!` throws if external storage is unavailable.
         */
        private fun createTempFile(context: Context, page: Int): File {
            val rootDir = File(context.getExternalFilesDir("")!!.absolutePath, ".TemporaryCamera")
            if (!rootDir.exists()) rootDir.mkdirs()
            return File(rootDir.absolutePath, "topic" + page + "_${currentTime}.jpeg")
        }

        /**
         * One circled digit per list slot. The label indexes it by uris.lastIndex, so three photos
         * show the third symbol, and its size matches the five-photo cap used throughout.
         */
        private val NUMS = listOf("①", "②", "③", "④", "⑤")
    }

    /**
     * Refers to the activity from inside the anonymous gallery callback in openAlbum, where `this`
     * would be the listener object.
     */
    private val that by lazy { this }
    private var type = TYPE_SINGLE
    private var isTakeing = false
    /**
     * Photo URIs in list order. The cap of five is kept by each caller checking size before
     * adding, not by the list itself.
     */
    var uris: MutableList<Uri> = arrayListOf()

    private var lensFacing = CameraSelector.LENS_FACING_BACK

    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var imageAnalyzer: ImageAnalysis
    private lateinit var imageCapture: ImageCapture
    private lateinit var cameraInfo: CameraInfo

    /**
     * Background for the list-tab underline `vList`, assigned once in initView.
     */
    private val indicatorBg by lazy {
        CCDefultBackground(this).apply {
            setBgColor("#2C6EFF".color)
            setRadius(16f.dp)
            setBorderWidth(0)
        }
    }

    private val orientationListener by lazy {
        CameraXOrientationEventListener(this, this)
    }

    lateinit var cameraControl: CameraControl

    /**
     * Accepts another photo when the activity is brought back with a new intent, under the same
     * five-photo cap, then rebuilds the strip.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val uri = intent.getParcelableExtra<Uri?>(EXTRA_URI)
        if (uri != null && uris.size < 5) {
            uris.add(uri)
        }
        dealListChange()
    }

    /**
     * Rebinds preview, capture and analysis for the current `lensFacing`. unbindAll runs first so
     * that switching lenses never leaves the old camera bound. All three use cases request
     * 1200x1600, and cameraInfo and cameraControl are refreshed from the new binding, so torch and
     * zoom act on the current camera.
     */
    private fun bindCameraImageUseCases() {
        val preview = Preview.Builder().setTargetResolution(Size(1200, 1600)).build()
        buildImageCapture()
        imageAnalyzer = ImageAnalysis.Builder().setTargetResolution(Size(1200, 1600)).build()
        cameraProvider.unbindAll()
        preview.setSurfaceProvider(binding.preview.getSurfaceProvider())
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()
        val cameraSelect = cameraProvider.bindToLifecycle(
            this,
            cameraSelector,
            preview,
            imageCapture,
            imageAnalyzer
        )
        cameraInfo = cameraSelect.cameraInfo
        cameraControl = cameraSelect.cameraControl
        initCameraPreviewListener(cameraSelect)
    }

    /**
     * Keeps the rotation last set by onOrientationChanged when the capture use case is recreated
     * on a lens switch. Without it, photos taken after switching would use the default rotation
     * until the device turns again.
     */
    private fun buildImageCapture() {
        val previousRotation = if (::imageCapture.isInitialized) imageCapture.targetRotation else null
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetResolution(Size(1200, 1600))
            .build()
        previousRotation?.let { imageCapture.setTargetRotation(it) }
    }

    /**
     * Highlights the list tab only in TYPE_LIST, since single and double both hide the underline
     * and use white text. It then picks the tip icon for the mode, replays the tip fade-in and
     * refreshes the tip text.
     */
    private fun dealIndicatorChange() {
        if (type == TYPE_SINGLE) {
            binding.vList.visibility = View.INVISIBLE
            binding.tvList.setTextColor(Color.WHITE)
        } else if (type == TYPE_DOUBLE) {
            binding.vList.visibility = View.INVISIBLE
            binding.tvList.setTextColor(Color.WHITE)
        } else {
            binding.vList.visibility = View.VISIBLE
            binding.tvList.setTextColor("#2C6EFF".color)
        }

        binding.ivTip.setImageResource(
            when (type) {
                TYPE_SINGLE -> R.drawable.ic_topic_single
                TYPE_DOUBLE -> R.drawable.ic_topic_double
                else -> R.drawable.ic_topic_list
            }
        )

        // The icon's start action zeroes the icon and the text. The icon fades in over 300 ms, and
        // the text fades in over 300 ms after an 800 ms delay.
        binding.ivTip.animate()
            .alpha(1f)
            .withStartAction {
                binding.ivTip.alpha = 0f
                binding.tvTip.alpha = 0f
            }
            .setDuration(300)
            .withEndAction {
                binding.ivTip.alpha = 1f
            }
            .start()
        binding.tvTip.animate()
            .alpha(1f)
            .withStartAction {
                binding.tvTip.alpha = 0f
            }
            .setStartDelay(800)
            .setDuration(300)
            .withEndAction {
                binding.tvTip.alpha = 1f
            }
            .start()
        dealTipText()
    }

    /**
     * Rebuilds the whole photo area from `uris`. The approval button is hidden first, so it shows
     * only when photos exist and the mode is TYPE_LIST.
     */
    private fun dealListChange() {
        Logger2.i(TAG, "dealListChange() uris: $uris")
        binding.ivPigai.visibility = View.GONE
        // With photos present, the tab row is hidden and the strip is shown. All five slots are
        // reset to GONE, and then slot i is shown only if index i exists, so a deleted photo's
        // slot never stays visible.
        if (uris.isNotEmpty()) {
            binding.ivPigai.visibility = if (type == TYPE_LIST) View.VISIBLE else View.GONE
            binding.tvListTip.visibility = View.VISIBLE
            binding.svList.visibility = View.VISIBLE
            binding.tvListTip.text = "收起已有照片 ${NUMS[uris.lastIndex]}"
            binding.tvList.visibility = View.INVISIBLE
            binding.vList.visibility = View.INVISIBLE
            binding.layerList.visibility = View.INVISIBLE

            binding.gpList1.visibility = View.GONE
            binding.gpList2.visibility = View.GONE
            binding.gpList3.visibility = View.GONE
            binding.gpList4.visibility = View.GONE
            binding.gpList5.visibility = View.GONE

            uris.getOrNull(0)?.let {
                binding.gpList1.visibility = View.VISIBLE
                // Memory and disk caching are skipped, so each rebuild decodes the photo at that
                // URI fresh.
                Glide.with(this).load(it)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivList1)
            }
            uris.getOrNull(1)?.let {
                binding.gpList2.visibility = View.VISIBLE
                Glide.with(this).load(it)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivList2)
            }
            uris.getOrNull(2)?.let {
                binding.gpList3.visibility = View.VISIBLE
                Glide.with(this).load(it)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivList3)
            }
            uris.getOrNull(3)?.let {
                binding.gpList4.visibility = View.VISIBLE
                Glide.with(this).load(it)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivList4)
            }
            uris.getOrNull(4)?.let {
                binding.gpList5.visibility = View.VISIBLE
                Glide.with(this).load(it)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivList5)
            }

            // In double mode, once two photos exist the confirm button takes the shutter's place.
            // INVISIBLE rather than GONE keeps the shutter's layout space.
            if (type == TYPE_DOUBLE) {
                binding.ivDoubleConfirm.visibility = if (uris.size == 2) View.VISIBLE else View.GONE

                binding.ivTake.visibility = if (uris.size == 2) View.INVISIBLE else View.VISIBLE
            }
        } else {
            binding.ivDoubleConfirm.visibility = View.GONE
            binding.ivTake.visibility = View.VISIBLE
            binding.tvListTip.visibility = View.GONE
            binding.svList.visibility = View.INVISIBLE
            binding.tvList.visibility = View.VISIBLE
            binding.vList.visibility = if (type == TYPE_LIST) View.VISIBLE else View.INVISIBLE
            binding.layerList.visibility = View.VISIBLE
        }
        dealTipText()
    }

    /**
     * Tip text by mode and count. In double mode, 0 photos asks for part 1, 1 photo asks for part
     * 2, and 2 photos says the limit is reached. Any other non-single case gets the alignment
     * hint, and single mode leaves the text as it is.
     */
    private fun dealTipText() {
        if (uris.size == 2 && type == TYPE_DOUBLE) {
            binding.tvTip.text = "最多可拍2张\n点击完成进入解答"
        } else if (type == TYPE_DOUBLE && uris.isEmpty()) {
            binding.tvTip.text = "请平行于纸面拍摄\n题目第 1 部分"
        } else if (type == TYPE_DOUBLE && uris.size == 1) {
            binding.tvTip.text = "请平行于纸面拍摄\n题目第 2 部分"
        } else if (type != TYPE_SINGLE) {
            binding.tvTip.text = "请平行于纸面拍摄\n题目对齐参考线识别更准"
        }
    }

    /**
     * `isTakeing` blocks repeated taps while a capture is in flight. It is cleared only in
     * ImageSavedCallback, on either success or error.
     */
    private fun takePicture(view: View) {
        if (isTakeing) return
        isTakeing = true

        // Front-lens photos are mirrored so the saved image matches the preview.
        val metadata = ImageCapture.Metadata().apply {
            isReversedHorizontal = this@CameraTopicActivity.isReversedHorizontal()
        }

        // Create output options object which contains file + metadata
        val tempFile = createTempFile(this, 1)
        val outputOptions = ImageCapture.OutputFileOptions
            .Builder(tempFile)
            .setMetadata(metadata)
            .build()

        // Setup image capture listener which is triggered after photo has
        // been taken
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            ImageSavedCallback(this)
        )
    }

    /**
     * Single and double captures go straight to TopicResultActivity and never enter `uris`. In
     * double mode the list grows only through the URI extra or onNewIntent. List-mode captures are
     * appended under the cap, and a null savedUri changes nothing.
     */
    private fun onLoadImage(data: ImageCapture.OutputFileResults) {
        val uri = data.savedUri
        if (uri != null) {
            if (type == TYPE_SINGLE) {
                TopicResultActivity.startSingle(this, uri)
            } else if (type == TYPE_DOUBLE) {
                TopicResultActivity.startDouble(this, uri)
            } else {
                if (uris.size < 5) {
                    uris.add(uri)
                    dealListChange()
                }
            }
        }
    }

    /**
     * Receives the capture result on the main executor and reaches the activity through a weak
     * reference. On success it hands off the result first and then reopens the shutter, and on
     * error it only reopens the shutter.
     */
    inner class ImageSavedCallback(cameraActivity: CameraTopicActivity) :
        ImageCapture.OnImageSavedCallback {
        private val activityWeakReference: WeakReference<CameraTopicActivity> = WeakReference(cameraActivity)
        override fun onError(exception: ImageCaptureException) {
            Logger2.e(TAG, "onError()", exception)
            activityWeakReference.get()?.isTakeing = false
        }

        override fun onImageSaved(data: ImageCapture.OutputFileResults) {
            activityWeakReference.get()?.onLoadImage(data)
            activityWeakReference.get()?.isTakeing = false
        }
    }

    private fun isReversedHorizontal(): Boolean = lensFacing == CameraSelector.LENS_FACING_FRONT

    fun close(view: View) {
        finish()
    }

    /**
     * Reads the current torch state and requests the opposite one. When the request's future
     * completes, the icon is set from the state read again at that point, not from the value
     * requested.
     */
    fun enableTorch(view: View) {
        val torchOff = cameraInfo.torchState.value == TorchState.OFF
        cameraControl.enableTorch(torchOff).addListener({
            binding.ivLight.setImageResource(
                if (cameraInfo.torchState.value == TorchState.OFF) R.drawable.ic_light_off else R.drawable.ic_light_on
            )
        }, ContextCompat.getMainExecutor(this))

    }

    /**
     * Toggles between the front and back lens, then does a full rebind.
     */
    fun switchCamera(view: View) {
        if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
            lensFacing = CameraSelector.LENS_FACING_BACK
        } else if (lensFacing == CameraSelector.LENS_FACING_BACK) {
            lensFacing = CameraSelector.LENS_FACING_FRONT
        }
        bindCameraImageUseCases()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Gets the camera provider by blocking on its future, then binds the camera before starting
     * orientation updates, because onOrientationChanged writes to imageCapture and imageAnalyzer.
     * A URI passed at launch becomes the first list entry.
     */
    override fun initData() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProvider = cameraProviderFuture.get()
        bindCameraImageUseCases()

        orientationListener.star()

        intent.getParcelableExtra<Uri?>(EXTRA_URI)?.let {
            if (uris.size < 5) {
                uris.add(it)
            }
        }
        dealListChange()
    }

    @SuppressLint("RestrictedApi", "ClickableViewAccessibility")
    override fun initListener() {
        // In list mode the shutter refuses to fire once five photos exist and shows a toast
        // instead.
        binding.ivTake.setOnClickListener {
            if (type == TYPE_LIST && uris.size >= 5) {
                toastCenter("一次最多拍五张照片哦~")
            } else {
                takePicture(binding.ivTake)
            }
        }
        binding.ivPigai.setOnClickListener {
            launch(LaunchAction(this))
        }
        // Collapses the strip without changing `uris`. The label switches to its "view" wording,
        // and tapping it again re-expands the strip through the tvListTip toggle below.
        binding.ivListClose.setOnClickListener {
            binding.svList.visibility = View.GONE
            binding.tvListTip.text = "查看已有照片 ${NUMS[uris.lastIndex]}"
        }
        // Tapping the tab area switches to list mode. It is reachable only while the list is
        // empty, because dealListChange hides layerList otherwise.
        binding.layerList.setOnClickListener {
            type = TYPE_LIST
            dealIndicatorChange()
        }
        binding.tvListTip.setOnClickListener {
            binding.svList.visibility = if (binding.svList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (binding.svList.visibility == View.VISIBLE) {
                binding.tvListTip.text = "收起已有照片 ${NUMS[uris.lastIndex]}"
            } else {
                binding.tvListTip.text = "查看已有照片 ${NUMS[uris.lastIndex]}"
            }
        }
        // Each delete button removes its own index, so later photos shift down one slot. The
        // rebuild then reloads every visible thumbnail.
        binding.ivDelete1.setOnClickListener {
            uris.removeAt(0)
            dealListChange()
        }
        binding.ivDelete2.setOnClickListener {
            uris.removeAt(1)
            dealListChange()
        }
        binding.ivDelete3.setOnClickListener {
            uris.removeAt(2)
            dealListChange()
        }
        binding.ivDelete4.setOnClickListener {
            uris.removeAt(3)
            dealListChange()
        }
        binding.ivDelete5.setOnClickListener {
            uris.removeAt(4)
            dealListChange()
        }
        binding.ivList1.setOnClickListener(this)
        binding.ivList2.setOnClickListener(this)
        binding.ivList3.setOnClickListener(this)
        binding.ivList4.setOnClickListener(this)
        binding.ivList5.setOnClickListener(this)
        // Starts the double-mode answer flow only when both parts exist, passing them in capture
        // order.
        binding.ivDoubleConfirm.setOnClickListener {
            val uri = uris.getOrNull(0)
            val uri2 = uris.getOrNull(1)
            if (uri2 != null && uri != null) {
                launch(ConfirmDoubleAction(this, uri, uri2))
            }
        }
    }

    /**
     * Reads the mode from the intent and gives every thumbnail a clipped outline, using one shared
     * CameraTopicOutlineProvider.
     */
    override fun initView() {
        type = intent.getIntExtra(EXTRA_TYPE, TYPE_SINGLE)
        binding.vList.background = indicatorBg
        binding.ivList1.clipToOutline = true
        binding.ivList2.clipToOutline = true
        binding.ivList3.clipToOutline = true
        binding.ivList4.clipToOutline = true
        binding.ivList5.clipToOutline = true
        val outlineProvider = CameraTopicOutlineProvider()
        binding.ivList1.outlineProvider = outlineProvider
        binding.ivList2.outlineProvider = outlineProvider
        binding.ivList3.outlineProvider = outlineProvider
        binding.ivList4.outlineProvider = outlineProvider
        binding.ivList5.outlineProvider = outlineProvider

        dealIndicatorChange()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags and the black background are set before super.onCreate.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
        }
        super.onCreate(savedInstanceState)
        launch(OnCreateAction())
    }

    /**
     * Releases the focus view and stops orientation callbacks, so they no longer reach the use
     * cases after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.focusView.destroy()
        orientationListener.stop()
    }

    /**
     * Runs after every bind. The torch icon is reset to off because the new binding starts a fresh
     * camera. The zoom listener reads `cameraControl` through a lambda, so after a lens switch it
     * uses the latest control instead of the one captured here.
     */
    private fun initCameraPreviewListener(cameraSelect: Camera) {
        binding.ivLight.setImageResource(R.drawable.ic_light_off)
        val zoomState = cameraSelect.cameraInfo.zoomState
        val cameraXPreviewViewTouchListener = CameraXPreviewViewTouchListener(this)
        // 自定义缩放功能监听
        cameraXPreviewViewTouchListener.setCustomTouchListener(ZoomTouchListener(zoomState) { cameraControl })
        // 用于设置触摸监听器
        binding.preview.setOnTouchListener(cameraXPreviewViewTouchListener)
    }

    /**
     * `orientation` is used as a rotation step: the same value goes to setTargetRotation, and
     * multiplying it by 90 turns the tip overlay. For example, 1 rotates the border, text and icon
     * by 90 degrees.
     */
    override fun onOrientationChanged(orientation: Int) {
        VerifyUtils.logInfoWithNumber(orientation, "onOrientationChanged() orientation: ", TAG)
        imageCapture.setTargetRotation(orientation)
        imageAnalyzer.setTargetRotation(orientation)
        binding.vTipBorder.rotation = orientation * 90f
        binding.tvTip.rotation = orientation * 90f
        binding.ivTip.rotation = orientation * 90f
    }

    /**
     * Stacks two bitmaps into a new ARGB_8888 bitmap. A 1200x1600 top and a 1000x800 bottom give
     * 1200x2400, with the bottom drawn at x=100, y=1600. Neither input is recycled here.
     */
    fun mergeBitmapsVertically(topBitmap: Bitmap, bottomBitmap: Bitmap): Bitmap {
        // 获取宽度（通常宽度相同，取较大值即可）
        val width = Math.max(topBitmap.width, bottomBitmap.width)
        // 计算总高度
        val height = topBitmap.height + bottomBitmap.height

        // 创建一个新的空白 Bitmap
        val mergedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mergedBitmap)

        // 先绘制顶部图片（水平居中）
        canvas.drawBitmap(topBitmap, (width - topBitmap.width) / 2f, 0f, null)
        // 再绘制底部图片
        canvas.drawBitmap(bottomBitmap, (width - bottomBitmap.width) / 2f, topBitmap.height.toFloat(), null)

        return mergedBitmap
    }


    /**
     * Opens a full-screen preview of every listed photo, starting at the thumbnail that was
     * tapped. Any other view falls back to the first photo.
     */
    override fun onClick(v: View?) {
        val picturePreview = PictureSelector.create(this)
            .openPreview()
            .setSelectorUIStyle(MainActivity.selectorStyle)
            .setImageEngine(GlideEngineFactory.createGlideEngine())
            .setAttachViewLifecycle(ViewLifecycleAttacher())
            .setInjectLayoutResourceListener { _, _ -> 0 }

        val index = when (v) {
            binding.ivList1 -> 0
            binding.ivList2 -> 1
            binding.ivList3 -> 2
            binding.ivList4 -> 3
            binding.ivList5 -> 4
            else -> 0
        }

        picturePreview.startActivityPreview(
            index,
            false,
            ArrayList<LocalMedia>().apply {
                addAll(uris.map {
                    LocalMedia().apply {
                        // Content URIs are resolved to a file path. Other URIs use their path
                        // component, and an unresolved path becomes an empty string, so every
                        // listed photo keeps its position in the preview.
                        path = (if (FileUtils.isContent(it.toString())) {
                            getRealPathFromUri(it)
                        } else {
                            it.path
                        }) ?: ""
                    }
                })
            })
    }

    /**
     * For content URIs it queries the resolver and reads the MediaStore DATA column of the first
     * row. It returns null if the cursor is null, has no rows or lacks that column. File URIs
     * return their path, and any other scheme or a null URI gives null.
     */
    private fun getRealPathFromUri(uri: Uri?): String? {
        var path: String? = null
        uri?.let {
            if (uri.scheme?.startsWith("content") == true) {
                // 处理 content:// URI
                val cursor: Cursor? = glContext.contentResolver.query(uri, null, null, null, null)
                cursor?.use {
                    val idx = if (it.moveToFirst()) {
                        it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    } else -1
                    path = if (idx != -1) it.getString(idx) else null
                }
            } else if (uri.scheme?.startsWith("file") == true) {
                // 处理 file:// URI
                path = uri.path
            }
        }
        Logger2.i(TAG, "getRealPathFromUri uri = $uri, path = $path")
        return path
    }

    /**
     * Opens the image gallery without a camera entry. List mode allows multiple selection up to
     * the remaining slots, and every other mode allows a single selection.
     */
    fun openAlbum(view: View) {
        val picture = PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(false)
            .isPageStrategy(true, true)
            .setSelectorUIStyle(MainActivity.selectorStyle)
            .setImageEngine(GlideEngineFactory.createGlideEngine())
        if (type == TYPE_LIST) {
            if (uris.size >= 5) {
                toastCenter("一次最多使用五张照片哦~")
                return
            }
            // 从相册选择多图
            picture.setSelectionMode(SelectModeConfig.MULTIPLE)
            // Sets the selector's maximum count through reflection on its private config fields.
            // For example, with 3 photos already listed, at most 2 more can be picked, so `uris`
            // cannot pass five through the gallery.
            val selectionModelField = PictureSelectionModel::class.java.getDeclaredField("selectionConfig")
            val maxSelectNumField = SelectorConfig::class.java.getDeclaredField("maxSelectNum")
            selectionModelField.isAccessible = true
            maxSelectNumField.isAccessible = true
            maxSelectNumField.set(selectionModelField.get(picture), 5 - uris.size)
        } else {
            picture.setSelectionMode(SelectModeConfig.SINGLE)
        }
        picture.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onCancel() {
            }

            // An empty result does nothing. Single and double modes use only the first pick,
            // converted with the `uri` extension. List mode appends every pick with a path, in
            // selection order, then rebuilds the strip.
            override fun onResult(result: ArrayList<LocalMedia>) {
                result.firstOrNull()?.path?.let {
                    Logger2.i(TAG, "onResult() result: $it")
                    val uri = it.uri
                    if (type == TYPE_SINGLE) {
                        TopicResultActivity.startSingle(that, uri)
                    } else if (type == TYPE_DOUBLE) {
                        TopicResultActivity.startDouble(that, uri)
                    }
                    if (type == TYPE_LIST && uris.size < 5) {
                        val originalSize = uris.size
                        result.forEachIndexed { _, media ->
                            media?.path?.uri?.let {
                                uris.add(it)
                            }
                        }
                        dealListChange()
                    }
                }
            }
        })
    }

}
