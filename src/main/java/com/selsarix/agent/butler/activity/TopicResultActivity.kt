/*
 * Shows a picture in a uCrop crop view, moves the crop frame onto the largest block of Chinese
 * text that ML Kit finds, and crops the picture to a JPEG when the user confirms. The activity is
 * opened through startSingle or startDouble, and the "from" extra picks what happens after the
 * crop. In single mode the result is compressed, passed to IChatControler, and the app returns to
 * MainActivity. In double mode the cropped uri goes to CameraTopicActivity. initData installs an
 * image engine in the global UCropDevelopConfig, and onDestroy removes it. isCroping blocks
 * repeated crop taps between crop and the callbacks.
 */
package com.selsarix.agent.butler.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.core.view.WindowInsetsControllerCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.transition.Transition
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.ext.color
import com.ralvifen.cooui.component.ext.currentTime
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.ActivityTopicResultBinding
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.Media
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.luck.lib.camerax.utils.CameraUtils
import com.luck.lib.camerax.utils.FileUtils
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.yalantis.ucrop.UCropDevelopConfig
import com.yalantis.ucrop.UCropImageEngine
import com.yalantis.ucrop.callback.BitmapCropCallbackFork
import com.yalantis.ucrop.view.FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.cropAndSaveImage
import com.yalantis.ucrop.view.resetCropImageView
import com.yalantis.ucrop.view.setCircleStrokeColor
import com.yalantis.ucrop.view.setDimmedStrokeWidth
import com.yalantis.ucrop.view.setDragSmoothToCenter
import com.yalantis.ucrop.view.setFreestyleCropMode
import com.yalantis.ucrop.view.setImageUri

import com.bumptech.glide.request.target.CustomTarget as DrawableTarget

import app.player.log.Logger2

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

import kotlin.LazyThreadSafetyMode

/**
 * Implements BitmapCropCallbackFork so that cropAndSaveImage reports its result to onBitmapCropped
 * or onCropFailure.
 */
class TopicResultActivity : BaseVBActivity<ActivityTopicResultBinding>(), BitmapCropCallbackFork {
    companion object Launcher {
        private const val FROM_SINGLE = 0
        private const val FROM_DOUBLE = 1

        private const val TAG = "TopicResultActivity"

        private const val EXTRA_RESULT = "result"
        private const val EXTRA_FROM = "from"
        /**
         * Both starters put the picture uri under EXTRA_RESULT and the mode flag under EXTRA_FROM.
         */
        fun startSingle(context: Activity, uri: Uri) {
            val starter = Intent(context, TopicResultActivity::class.java)
                .putExtra(EXTRA_RESULT, uri)
                .putExtra(EXTRA_FROM, FROM_SINGLE)
            context.startActivity(starter)
            // Passing zero for both animations shows the screen with no transition; finish does
            // the same on exit.
            context.overridePendingTransition(0, 0)
        }
        fun startDouble(context: Activity, uri: Uri) {
            val starter = Intent(context, TopicResultActivity::class.java)
                .putExtra(EXTRA_RESULT, uri)
                .putExtra(EXTRA_FROM, FROM_DOUBLE)
            context.startActivity(starter)
            context.overridePendingTransition(0, 0)
        }
    }

    /**
     * Set in crop and cleared only on the failure paths, so after a successful single-mode send it
     * stays set.
     */
    private var isCroping = false
    private var cropImageEngine: UCropImageEngine? = null
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, and the intent extra is read on first
     * access.
     */
    private val uri by lazy(LazyThreadSafetyMode.NONE, UriExtraProvider(this, EXTRA_RESULT))
    private val from by lazy(LazyThreadSafetyMode.NONE, IntExtraProvider(this, EXTRA_FROM))
    /**
     * These getters go through binding each time, so they must not be read before the binding
     * exists.
     */
    private val cropOverlay
        get() = binding.cropView.overlayView
    private val ivCrop
        get() = binding.cropView.cropImageView
    private val bg by lazy {
        CCDefultBackground(this).apply {
            setBgColor("#1CCCE2FF".color)
            setRadius(8F.dp)
            setBorderWidth(0)
        }
    }
    private val focusBg by lazy {
        CCDefultBackground(this).apply {
            setBgColor(R.color.brand_text1.color)
            setRadius(8F.dp)
            setBorderWidth(0)
        }
    }
    /**
     * Strips the extension from the resolved input path and appends "crop.jpg", so /x/photo.jpg
     * becomes /x/photocrop.jpg. The value is null when the path cannot be resolved. The path must
     * contain a dot, because lastIndexOf returns -1 otherwise and substring then throws.
     */
    private val outputUri by lazy {
        val path = PictureResultActivity.getRealPathFromUri(uri)
        if (path == null) {
            null
        } else {
            val targetPath = "${path.substring(0, path.lastIndexOf("."))}crop.jpg"
            Uri.fromFile(File( targetPath))
        }
    }


    override fun initView() {
        ivCrop.isRotateEnabled = false
        ivCrop.targetAspectRatio = 0F

        with (cropOverlay) {
            setFreestyleCropMode(FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH)
            // The smooth drag back to the center is only turned on in single mode.
            setDragSmoothToCenter(from == FROM_SINGLE)

            // dim layer
            setDimmedColor("#8c000000".color)
            setCircleStrokeColor("#8c000000".color)
            setCircleDimmedLayer(false)

            // crop frame
            setShowCropFrame(true)
            setCropFrameColor("#ffffff".color)
            setCropFrameStrokeWidth(1.dp)

            // crop grid
            setShowCropGrid(false)
            // The 2x2 grid is set up but hidden; initListener shows it only while a touch is in
            // progress.
            setCropGridRowCount(2)
            setCropGridColumnCount(2)
            setCropGridColor("#80ffffff".color)
            setCropGridStrokeWidth(1.dp)

            setDimmedStrokeWidth(1.dp)
        }

        // Cancel gets the translucent background and confirm gets the brand-colored one.
        binding.tvCancel.background = bg
        binding.tvConfirm.background = focusBg
    }

    override fun initData() {
        // Replaces the global engine, so every uCrop view that loads through it uses these
        // settings while this activity lives.
        UCropDevelopConfig.imageEngine = object : UCropImageEngine {
            override fun loadImage(context: Context, url: String, imageView: ImageView) {
                // Skips the load when the context can no longer take a request.
                if (!ActivityCompatHelper.assertValidRequest(context)) {
                    return
                }
                // Loads with no memory or disk cache at a fixed 180x180 size.
                Glide.with(context).load(url).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).override(180, 180)
                    .into(imageView)
            }

            override fun loadImage(
                context: Context,
                url: Uri,
                maxWidth: Int,
                maxHeight: Int,
                call: UCropImageEngine.OnCallbackListener<Bitmap>
            ) {
                // Also skips both caches, so each load decodes the image again, scaled to at most
                // maxWidth by maxHeight.
                Glide.with(context).asBitmap().load(url).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(maxWidth, maxHeight)
                    .into(object : DrawableTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // OCR starts only after the bitmap reaches the crop view. Its success
                            // listener later reads the view's matrix and drawable, so every
                            // successful load, including the one from reset, runs recognition
                            // again.
                            call.onCall(resource)
                            dealOcr(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // When Glide clears the target, the crop view is told that there is no
                            // bitmap.
                            call.onCall(null)
                        }
                    })
            }
        }
        // Keeps this instance's engine so onDestroy can check whether the global still holds it.
        cropImageEngine = UCropDevelopConfig.imageEngine
        // outputUri is the file the crop is saved into.
        ivCrop.setImageUri(uri, outputUri, true)
    }

    override fun initListener() {
        // The grid stays visible while a finger is down or moving and is hidden on ACTION_UP or
        // ACTION_CANCEL.
        binding.clEvent.onDispatchTouchEvent = { ev ->
            cropOverlay.setShowCropGrid(ev.action != MotionEvent.ACTION_UP && ev.action != MotionEvent.ACTION_CANCEL)
            cropOverlay.invalidate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window background and status-bar icon style are set before super.onCreate.
        window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        // The identity check keeps an engine installed by a newer instance from being cleared when
        // an older instance is destroyed.
        if (UCropDevelopConfig.imageEngine === cropImageEngine) UCropDevelopConfig.imageEngine = null
        super.onDestroy()
    }

    override fun onCropFailure(t: Throwable) {
        Logger2.e(TAG, "onCropFailure()", t)
        // Clearing the flag lets the user press crop again.
        isCroping = false
    }

    override fun onBitmapCropped(
        resultUri: Uri,
        offsetX: Int,
        offsetY: Int,
        imageWidth: Int,
        imageHeight: Int
    ) {
        Logger2.i(
            TAG,
            "onBitmapCropped() resultUri: $resultUri, offsetX: $offsetX, offsetY: $offsetY, imageWidth: $imageWidth, imageHeight: $imageHeight"
        )
        if (from == FROM_SINGLE) {
            launch {
                runCatching {
                    // A content uri is resolved through the MediaStore "_data" column; any other
                    // uri uses its path directly.
                    val path = if (FileUtils.isContent(resultUri.toString())) {
                        getRealPathFromUri(resultUri)
                    } else {
                        resultUri.path
                    }
                    val tempFile = createTempFile(this@TopicResultActivity)
                    // When compression returns null, the coroutine ends with no toast and
                    // isCroping stays set.
                    val compressedPath = PictureResultActivity.compressImageToPixelLimit(path ?: "", outputFile = tempFile)
                        ?: return@launch
                    IChatControler.get().input(
                        "帮我看下这个题怎么做",
                        medias = listOf(
                            Media("", compressedPath)
                        ),
                        isSend = false,
                        agentType = "taskProblemSearch"
                    )
                    // CLEAR_TOP brings an existing MainActivity forward and removes the activities
                    // above it in the task.
                    startActivity(Intent(this@TopicResultActivity,MainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    })
                    overridePendingTransition(0, 0)
                }.onFailure {
                    // Any exception thrown in the block ends here, including a null external files
                    // dir in createTempFile. The flag is reset so the user can retry.
                    Logger2.e(TAG, "onBitmapCropped()", it)
                    isCroping = false
                    ToastUtils.showLong("网络异常")
                }
            }
        } else {
            // Double mode hands the cropped uri to CameraTopicActivity and closes this screen.
            CameraTopicActivity.start(this, resultUri)
            finish()
        }
    }

    /**
     * The file goes in a ".TemporaryCamera" folder under the app's external files dir, which is
     * created if missing. The current time in the name keeps each file distinct.
     * getExternalFilesDir can return null, and the !! then throws.
     */
    private fun createTempFile(context: Context): File {
        val external = context.getExternalFilesDir("")
        val cameraFile = File(external!!.absolutePath, ".TemporaryCamera")
        if (!cameraFile.exists()) {
            cameraFile.mkdirs()
        }
        return File(
            cameraFile.absolutePath,
            "crop_pixel_compressed_${currentTime}.jpg"
        )
    }

    /**
     * Returns null for a null uri, for a scheme other than content or file, for an empty cursor,
     * or when there is no "_data" column.
     */
    private fun getRealPathFromUri(uri: Uri?): String? {
        var path: String? = null
        if (uri != null) {
            if (uri.scheme.equals("content", true)) {
                glContext.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    val columnIndex = if (cursor.moveToFirst()) cursor.getColumnIndex("_data") else -1
                    path = if (columnIndex != -1) cursor.getString(columnIndex) else null
                }
            } else if (uri.scheme.equals("file", true)) {
                path = uri.path
            }
        }
        Logger2.i(TAG, "getRealPathFromUri uri = $uri, path = $path")
        return path
    }

    // copies the file at outputPath into the shared image collection and deletes the original
    @Throws(FileNotFoundException::class)
    private fun isMergeExternalStorageState(outputPath: String) {
        val values = CameraUtils.buildImageContentValues("", "")
        // The method returns without copying when MediaStore refuses the insert. The source file
        // is deleted only when the copy reports success.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        val stream = contentResolver.openOutputStream(uri)
        if (FileUtils.writeFileFromIS(FileInputStream(outputPath), stream)) {
            FileUtils.deleteFile(this, outputPath)
        }
    }

    fun cancel(view: View) {
        finish()
    }

    fun crop(view: View) {
        // Only one crop runs at a time. A failed crop or send clears the flag so the user can retry.
        if (isCroping) return
        isCroping = true
        // Quality 100 JPEG, written to the output uri. The result comes back through the
        // BitmapCropCallbackFork methods.
        ivCrop.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 100, this)
    }

    /**
     * Puts the view back to free ratio with no rotation and 16dp padding, then reloads the same
     * image. The reload goes through the engine and so reruns OCR.
     */
    fun reset(view: View) {
        binding.cropView.resetCropImageView()
        with (ivCrop) {
            targetAspectRatio = 0F
            isRotateEnabled = false
            val margin = 16.dp
            setPadding(margin, margin, margin, margin)
            setImageUri(uri, outputUri, true)
        }
    }

    fun rotate(view: View) {
        // Each tap turns the image another 90 degrees.
        ivCrop.postRotate(90F)
    }

    /**
     * A new recognizer is made on every call and closed in the complete listener.
     */
    private fun dealOcr(resource: Bitmap) {
        val recognizer = TextRecognition.getClient(
            ChineseTextRecognizerOptions
                .Builder()
                .build()
        )
        // Rotation 0 is passed, so the bitmap is read as decoded.
        recognizer.process(InputImage.fromBitmap(resource, 0))
            .addOnSuccessListener { visionText ->
                Logger2.i(TAG, "dealOcr() process: ${visionText.textBlocks.size}")
                // the text block with the largest bounding box area
                val text = visionText
                    .textBlocks
                    .maxByOrNull { (it.boundingBox?.width() ?: 0) * (it.boundingBox?.height() ?: 0) }
                    ?: return@addOnSuccessListener
                Logger2.i(TAG, "dealOcr() boundingBox: ${text.boundingBox}")
                // Maps the block's rectangle from bitmap pixels into view space through the image
                // matrix. Blocks smaller than a quarter of the overlay in either size are ignored.
                // For example, on a 1080x1600 overlay the mapped box must be at least 270 wide and
                // 400 tall.
                val mapped = text.boundingBox?.let { RectF(it) } ?: return@addOnSuccessListener
                ivCrop.imageMatrix.mapRect(mapped)
                if (mapped.width() < cropOverlay.width / 4F) {
                    return@addOnSuccessListener
                }
                if (mapped.height() < cropOverlay.height / 4F) {
                    return@addOnSuccessListener
                }
                val matrix = ivCrop.imageMatrix
                // The mapping is done again on a fresh copy, because the earlier rectangle was
                // only used for the size check.
                val rect1 = text.boundingBox?.let { RectF(it) } ?: return@addOnSuccessListener
                Logger2.i(TAG, "dealOcr() rect1: $rect1")
                matrix.mapRect(rect1)
                Logger2.i(TAG, "dealOcr() rect1: $rect1")
                val width = ivCrop.drawable.intrinsicWidth
                val height = ivCrop.drawable.intrinsicHeight
                Logger2.i(TAG, "dealOcr() currentScale: ${ivCrop.currentScale}")
                Logger2.i(TAG, "dealOcr() intrinsicWidth: $width")
                Logger2.i(TAG, "dealOcr() intrinsicHeight: $height")
                Logger2.i(TAG, "dealOcr() height: ${cropOverlay.cropViewRect.height()}")
                Logger2.i(TAG, "dealOcr() width: ${cropOverlay.cropViewRect.width()}")
                // The rectangle is shifted by the overlay's left and top padding before it becomes
                // the crop frame.
                rect1.offset(cropOverlay.paddingLeft.toFloat(), cropOverlay.paddingTop.toFloat())
                cropOverlay.cropViewRect.set(rect1)
                // the overlay's grid points are private, refresh them through reflection
                OverlayView::class.java.getDeclaredMethod("updateGridPoints").apply {
                    isAccessible = true
                }.invoke(cropOverlay)
                cropOverlay.invalidate()
                // Passes the new frame to the image view so that the crop works on the same area.
                ivCrop.setCropRect(cropOverlay.cropViewRect)
            }
            .addOnFailureListener { e ->
                Logger2.e(TAG, "initData()", e)
            }
            .addOnCompleteListener { recognizer.close() }
    }

}
