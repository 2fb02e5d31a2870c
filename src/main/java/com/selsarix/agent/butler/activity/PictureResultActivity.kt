/*
 * Shows a picture passed as a Uri extra, with a preview, a uCrop crop view and chat entry chips,
 * and hands the picture or its cropped copy to the chat controller. start and startStudy store the
 * Uri and a from value of 0 or 1. initData loads the preview, installs a global uCrop image engine
 * whose bitmap loads go through CropBitmapTarget, and then loads the Uri into the crop view. With
 * from 1, that bitmap goes through ML Kit text recognition, and the crop frame is moved onto the
 * largest text block. A successful crop stores its path in cropPath, which then takes priority
 * over the original path when sending or saving.
 */
package com.selsarix.agent.butler.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.core.net.toUri
import androidx.core.view.WindowInsetsControllerCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.withIO
import com.selsarix.agent.butler.databinding.ActivityPictureResultBinding
import com.selsarix.agent.butler.input.ChatInputLayout
import com.selsarix.agent.butler.input.EntranceItemData
import com.selsarix.agent.butler.view.GlideEngineFactory
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.Media
import com.selsarix.engine.ext.dp
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.luck.lib.camerax.utils.CameraUtils
import com.luck.lib.camerax.utils.FileUtils
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.yalantis.ucrop.UCropDevelopConfig
import com.yalantis.ucrop.UCropImageEngine
import com.yalantis.ucrop.callback.BitmapCropCallbackFork
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.cropAndSaveImage
import com.yalantis.ucrop.view.resetCropImageView
import com.yalantis.ucrop.view.setCircleStrokeColor
import com.yalantis.ucrop.view.setDimmedStrokeWidth
import com.yalantis.ucrop.view.setDragSmoothToCenter
import com.yalantis.ucrop.view.setFreestyleCropMode
import com.yalantis.ucrop.view.setImageUri

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import app.player.log.Logger2

/**
 * Passed as the callback to cropAndSaveImage, so crop results arrive in onBitmapCropped or
 * onCropFailure.
 */
class PictureResultActivity : BaseVBActivity<ActivityPictureResultBinding>(), BitmapCropCallbackFork {

    companion object {
        private const val TAG = "PictureResultActivity"
        private const val EXTRA_RESULT = "result"
        private const val EXTRA_FROM = "from"

        /**
         * Normal mode (from 0), launched with the window transition animation turned off.
         */
        fun start(context: Activity, uri: Uri) {
            val intent = Intent(context, PictureResultActivity::class.java)
                .putExtra(EXTRA_RESULT, uri)
                .putExtra(EXTRA_FROM, 0)
            context.startActivity(intent)
            context.overridePendingTransition(0, 0)
        }

        /**
         * Study mode (from 1) enables text recognition of the loaded image and disables the
         * overlay's drag-smooth-to-center setting.
         */
        fun startStudy(context: Activity, uri: Uri) {
            val intent = Intent(context, PictureResultActivity::class.java)
                .putExtra(EXTRA_RESULT, uri)
                .putExtra(EXTRA_FROM, 1)
            context.startActivity(intent)
            context.overridePendingTransition(0, 0)
        }

        /**
         * These match the from values written by start and startStudy; CropBitmapTarget compares
         * against the literal 1.
         */
        private const val FROM_NORMAL = 0
        private const val FROM_STUDY = 1

        /**
         * Called from a Task success listener added without an executor, so it runs on the main
         * thread and can touch views. The largest block's box is mapped from image pixels to view
         * coordinates through the crop image view's matrix. It is rejected if it would be narrower
         * or shorter than a quarter of the overlay: a box mapped to 200 px wide is dropped against
         * a 1000 px overlay, because the threshold is 250. Otherwise it becomes both the overlay's
         * crop rect and the image view's crop bounds.
         */
        private fun onOcrSuccess(task: Task<Text>, activity: PictureResultActivity, text: Text) {
            Logger2.i(TAG, "dealOcr() process: ${task.result.textBlocks.size}")
            // Area is width times height, and a missing box counts as 0; an empty block list gives
            // null and skips the whole let block.
            val bestTextBlock = task.result.textBlocks.maxByOrNull { textBlock ->
                (textBlock.boundingBox?.width() ?: 0) * (textBlock.boundingBox?.height() ?: 0)
            }
            bestTextBlock?.let { textBlock ->
                Logger2.i(TAG, "dealOcr() boundingBox: ${textBlock.boundingBox}")
                val mapped = RectF(textBlock.boundingBox ?: return@let).also { activity.ivCrop.imageMatrix.mapRect(it) }
                if (mapped.width() < activity.cropOverlay.width / 4f) return@let
                if (mapped.height() < activity.cropOverlay.height / 4f) return@let

                val matrix = activity.ivCrop.imageMatrix
                textBlock.boundingBox?.let { box ->
                    val rect1 = RectF(box)
                    Logger2.i(TAG, "dealOcr() rect1: $rect1")
                    matrix.mapRect(rect1)
                    Logger2.i(TAG, "dealOcr() rect1: $rect1")

                    val w = activity.ivCrop.drawable.intrinsicWidth
                    val h = activity.ivCrop.drawable.intrinsicHeight
                    val scale = activity.ivCrop.currentScale
                    Logger2.i(TAG, "dealOcr() currentScale: $scale")
                    Logger2.i(TAG, "dealOcr() intrinsicWidth: $w")
                    Logger2.i(TAG, "dealOcr() intrinsicHeight: $h")
                    Logger2.i(TAG, "dealOcr() height: ${activity.cropOverlay.cropViewRect.height()}")
                    Logger2.i(TAG, "dealOcr() width: ${activity.cropOverlay.cropViewRect.width()}")
                    rect1.offset(activity.cropOverlay.paddingLeft.toFloat(), activity.cropOverlay.paddingTop.toFloat())
                    activity.cropOverlay.cropViewRect.set(rect1.left, rect1.top, rect1.right, rect1.bottom)
                    // The overlay only recalculates its grid in a private method, so call it reflectively
                    val method = OverlayView::class.java.getDeclaredMethod("updateGridPoints")
                    method.isAccessible = true
                    method.invoke(activity.cropOverlay)
                    activity.cropOverlay.invalidate()
                    // Hands the same rect to the image view so its crop bounds match the frame
                    // just drawn.
                    activity.ivCrop.setCropRect(activity.cropOverlay.cropViewRect)
                }
            }
        }

        /**
         * Content Uris are queried for the _data column of the first row, and file Uris return
         * their path. Any other case gives null, including a null Uri, a missing column or an
         * empty cursor. The query uses glContext's content resolver, not the caller's.
         */
        fun getRealPathFromUri(uri: Uri?): String? {
            var path: String? = null
            if (uri != null) {
                // A null scheme matches neither branch, because equals on a nullable String
                // returns false for null.
                if (uri.scheme.equals("content")) {
                    glContext.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                        path = if (cursor.moveToFirst()) {
                            val columnIndex = cursor.getColumnIndex("_data")
                            if (columnIndex != -1) cursor.getString(columnIndex) else null
                        } else {
                            null
                        }
                    }
                } else if (uri.scheme.equals("file")) {
                    path = uri.path
                }
            }
            Logger2.i(TAG, "getRealPathFromUri uri = $uri, path = $path")
            return path
        }

        /**
         * Returns imagePath unchanged when the image is within maxPixels; otherwise writes a
         * downscaled JPEG to outputFile and returns that path, or null if writing fails. Example:
         * 4000x3000 (12M pixels) against the default 3M gives scale sqrt(0.25) = 0.5, a target of
         * 2000x1500 and inSampleSize 2, so decoding already yields 2000x1500.
         */
        suspend fun compressImageToPixelLimit(
            imagePath: String,
            maxPixels: Int = 3_000_000,
            outputFile: File = File(imagePath.substring(0, imagePath.lastIndexOf(".")) + "_pixel_compressed.jpg"),
        ): String? = withIO {
            val options = BitmapFactory.Options().apply {
                // 先解码获取图片尺寸
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(imagePath, options)
            val width = options.outWidth
            val height = options.outHeight
            val currentPixels = width * height
            if (currentPixels <= maxPixels) {
                return@withIO imagePath
            }
            // 计算缩放比例
            val scale = Math.sqrt(maxPixels.toDouble() / currentPixels)
            val targetWidth = (width * scale).toInt()
            val targetHeight = (height * scale).toInt()

            // 重新解码，设置目标尺寸
            options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight)
            options.inJustDecodeBounds = false
            val decodedBitmap = BitmapFactory.decodeFile(imagePath, options)
            // The power-of-two sample size only gets near the target; this exact scale reaches it.
            val scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, targetWidth, targetHeight, true)
            // createScaledBitmap can return its source when the size already matches, so the
            // decoded bitmap is recycled only when a new one was made.
            if (decodedBitmap != scaledBitmap && !decodedBitmap.isRecycled) {
                decodedBitmap.recycle()
            }
            saveBitmapToFile(scaledBitmap, outputFile.absolutePath)
        }

        /**
         * Always writes to outputFile, scaling first when the bitmap exceeds maxPixels, and
         * returns nothing, so a failed write goes unreported. The input bitmap is recycled on
         * every path, here or by saveBitmapToFile, so callers must not use it afterwards.
         */
        suspend fun compressImageToPixelLimit(
            bitmap: Bitmap,
            maxPixels: Int = 3_000_000,
            outputFile: File,
        ) {
            withIO {
                val width = bitmap.width
                val height = bitmap.height
                val currentPixels = width * height
                if (currentPixels <= maxPixels) {
                    saveBitmapToFile(bitmap, outputFile.absolutePath)
                    return@withIO
                }
                val scale = Math.sqrt(maxPixels.toDouble() / currentPixels)
                val scaledBitmap =
                    Bitmap.createScaledBitmap(bitmap, (width * scale).toInt(), (height * scale).toInt(), true)
                if (bitmap != scaledBitmap && !bitmap.isRecycled) {
                    bitmap.recycle()
                }
                saveBitmapToFile(scaledBitmap, outputFile.absolutePath)
            }
        }

        /**
         * Writes JPEG at quality 90 and returns the absolute path, or null on any exception. The
         * finally block recycles the bitmap whether or not the write succeeded.
         */
        private fun saveBitmapToFile(bitmap: Bitmap, path: String): String? {
            return try {
                val file = File(path)
                val fos = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
                fos.close()
                file.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } finally {
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
        }

        /**
         * Returns the largest power of two that keeps both full dimensions divided by it at or
         * above the request, or 1 when the image already fits. For 4000x3000 against 2000x1500,
         * the halves 2000x1500 pass with 1 and fail with 2, so the result is 2.
         */
        private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1

            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2

                while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }
    }

    private var voiceInputEnd = false
    private var fromCancel = false
    /**
     * Initialized with no locking, so it must be read on a single thread; UriExtraProvider throws
     * when the extra is missing.
     */
    private val uri: Uri by lazy(LazyThreadSafetyMode.NONE, UriExtraProvider(this, EXTRA_RESULT))

    /**
     * Defaults to 0 (normal mode) when the extra is missing; it is public because CropBitmapTarget
     * reads it.
     */
    val from: Int by lazy(LazyThreadSafetyMode.NONE, IntExtraProvider(this, EXTRA_FROM))

    /**
     * A new recognizer is created on each call and closed once the task completes, whether it
     * succeeded or failed. Rotation 0 means the bitmap is recognized as it is stored.
     */
    fun dealOcr(it: Bitmap) {
        val recognizer = TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())
        val inputImage: InputImage = InputImage.fromBitmap(it, 0)
        val task = recognizer.process(inputImage)
        task.addOnSuccessListener { text ->
            onOcrSuccess(task, this, text)
        }.addOnFailureListener { e ->
            Logger2.e(TAG, "initData()", e)
        }.addOnCompleteListener {
            recognizer.close()
        }
    }

    private var startTime = 0L

    /**
     * Setting isAppearanceLightStatusBars to false requests light status-bar icons over the black
     * window background.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.BLACK))
        //设置为状态栏字体颜色
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = false
        super.onCreate(savedInstanceState)
    }

    private val cropOverlay: OverlayView get() = binding.cropView.getOverlayView()
    private val ivCrop: GestureCropImageView get() = binding.cropView.getCropImageView()
    /**
     * Empty until a crop succeeds; onTextInput and save use it over path once it is set.
     */
    private var cropPath = ""
    /**
     * Set together with cropPath; reset reloads from it, so a new edit starts from the last crop.
     */
    private var cropUri: Uri? = null
    /**
     * Resolved once from uri, and empty when no path can be obtained.
     */
    private val path by lazy {
        val realPathFromUri = if (FileUtils.isContent(uri.toString())) {
            getRealPathFromUri(uri)
        } else {
            uri.path
        }
        realPathFromUri ?: ""
    }

    private val chatControler by lazy { IChatControler.get() }

    private var cropImageEngine: UCropImageEngine? = null

    private var currentId = ""

    /**
     * The grid is configured here but starts hidden; onCropTouch shows it only while a finger is
     * down.
     */
    override fun initView() {
        ivCrop.setRotateEnabled(false)
        ivCrop.setTargetAspectRatio(0f)

        cropOverlay.setFreestyleCropMode(2)
        cropOverlay.setDragSmoothToCenter(from == FROM_NORMAL)

        cropOverlay.setDimmedColor("#8c000000".getColor())
        cropOverlay.setCircleStrokeColor("#8c000000".getColor())

        cropOverlay.setCircleDimmedLayer(false)
        cropOverlay.setShowCropFrame(true)
        cropOverlay.setCropFrameColor("#ffffff".getColor())
        cropOverlay.setCropFrameStrokeWidth(1.dp)

        cropOverlay.setShowCropGrid(false)
        cropOverlay.setCropGridRowCount(2)
        cropOverlay.setCropGridColumnCount(2)
        cropOverlay.setCropGridColor("#80ffffff".getColor())
        cropOverlay.setCropGridStrokeWidth(1.dp)

        cropOverlay.setDimmedStrokeWidth(1.dp)

        // Each chip sends its defIntention as the message text through onEntranceItemSelected.
        binding.chatInput.setEntranceItems(
            listOf(
                EntranceItemData(
                    title = "这是什么→",
                    defIntention = "这是什么"
                ),
                EntranceItemData(
                    title = "提取图中文字→",
                    defIntention = "提取图中文字"
                ),
                EntranceItemData(
                    title = "翻译图中文字→",
                    defIntention = "翻译图中文字"
                ),
                EntranceItemData(
                    title = "图片配文→",
                    defIntention = "图片配文"
                )
            )
        )
        binding.chatInput.setEntranceClick(::onEntranceItemSelected)
    }

    override fun initListener() {
        // Every touch dispatched through clEvent reaches onCropTouch, which toggles the crop grid.
        binding.clEvent.onDispatchTouchEvent = ::onCropTouch
        binding.chatInput.setLayoutCallback(object : ChatInputLayout.ChatInputLayoutCallback {
            override fun onTextInput(text: String, isVoice: Boolean, agentType: String?): Boolean {
                return this@PictureResultActivity.onTextInput(text)
            }
        })
    }

    private fun onEntranceItemSelected(
        entranceItemData: EntranceItemData,
    ): Boolean {
        // A null defIntention becomes an empty string, which onTextInput replaces with its default
        // prompt.
        onTextInput(entranceItemData.defIntention ?: "")
        return true
    }

    /**
     * Passes the text and one image to the chat controller with isSend false, then brings
     * MainActivity forward. The image is the cropped file if a crop succeeded, otherwise the
     * original path, which is empty when the Uri could not be resolved.
     */
    fun onTextInput(textStr: String): Boolean {
        Logger2.i(TAG, "InputCallback onTextInput textStr = $textStr")
        val media = Media(
            "",
            localPath = cropPath.takeIf { it.isNotEmpty() } ?: path
        )
        chatControler.input(
            text = textStr.takeIf { it.isNotEmpty() } ?: "这是我的图片",
            medias = mutableListOf(media),
            isSend = false,
        )

        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP closes the activities above an existing MainActivity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        overridePendingTransition(0, 0)

        return true
    }

    /**
     * The grid shows for every action except ACTION_UP, so it appears while dragging and
     * disappears when the finger lifts.
     */
    private fun onCropTouch(event: MotionEvent) {
        cropOverlay.setShowCropGrid(event.action != MotionEvent.ACTION_UP)
        cropOverlay.invalidate()
    }

    /**
     * The preview skips both the memory and disk caches, so a file rewritten at the same path is
     * read again. The engine is made global before setImageUri, and its Uri overload routes the
     * crop view's bitmap through CropBitmapTarget, which is where study mode calls dealOcr.
     */
    override fun initData() {
        val path = path
        Glide.with(this)
            .load(path)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.ivPreview)

        UCropDevelopConfig.imageEngine = object : UCropImageEngine {
            override fun loadImage(context: Context, url: String, imageView: ImageView) {
                if (!ActivityCompatHelper.assertValidRequest(context)) return;
                Glide.with(context).load(url).override(180, 180).into(imageView);
            }

            override fun loadImage(
                context: Context,
                url: Uri,
                maxWidth: Int,
                maxHeight: Int,
                callback: UCropImageEngine.OnCallbackListener<Bitmap>,
            ) {
                Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight)
                    .into(CropBitmapTarget(callback, this@PictureResultActivity));
            }
        }
        cropImageEngine = UCropDevelopConfig.imageEngine
        ivCrop.setImageUri(uri, outputUri, true)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        // Clears the global engine only if it is still the one this activity installed, so an
        // engine set by a newer instance stays in place.
        if (UCropDevelopConfig.imageEngine === cropImageEngine) UCropDevelopConfig.imageEngine = null
        super.onDestroy()
    }


    /**
     * Each read creates a new temp file, so initData and every reset get their own crop
     * destination.
     */
    private val outputUri
        get() = FileUtils.createTempFile(this, false).toUri()

    /**
     * Copies the file at outputFile into a new MediaStore image entry; an empty path returns
     * early, and a failed insert writes nothing.
     */
    private fun isMergeExternalStorageState(outputFile: String) {
        if (outputFile.isEmpty()) return
        val contentValues = CameraUtils.buildImageContentValues("", "")
        val insertUri =
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        if (insertUri != null) {
            val out = contentResolver.openOutputStream(insertUri)
            FileUtils.writeFileFromIS(FileInputStream(outputFile), out);
        }
    }

    /**
     * Resolves the result Uri the same way as path; if it cannot be resolved, cropPath becomes
     * empty and sending or saving falls back to the original. The offsets and size are only
     * logged.
     */
    override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
        Logger2.i(TAG, "onBitmapCropped() resultUri: $resultUri, offsetX: $offsetX, offsetY: $offsetY, imageWidth: $imageWidth, imageHeight: $imageHeight")
        val realPathFromUri = if (FileUtils.isContent(resultUri.toString())) {
            getRealPathFromUri(resultUri)
        } else {
            resultUri.path
        }
        cropPath = realPathFromUri ?: ""
        cropUri = resultUri

        GlideEngineFactory.createGlideEngine().loadImage(this, cropPath, binding.ivPreview)
    }

    /**
     * Only logs the failure; cropPath keeps its previous value, so sending uses the last
     * successful crop or the original.
     */
    override fun onCropFailure(t: Throwable) {
        Logger2.e(TAG, "onCropFailure()", t)
    }

    fun cancel(view: View) {
        finish()
    }

    fun rotate(view: View) {
        // Each call adds 90 degrees clockwise to the current angle.
        ivCrop.postRotate(90f)
    }

    fun crop(view: View) {
        // The result reaches onBitmapCropped or onCropFailure; the crop panel hides immediately
        // without waiting for it.
        ivCrop.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 100, this)
        binding.clCrop.visibility = View.GONE
    }

    fun save(view: View) {
        isMergeExternalStorageState(cropPath.takeIf { it.isNotEmpty() } ?: path)
        Logger2.i(TAG, "save() mergeExternalStorageState: $Unit")
    }

    /**
     * After the crop view is reset, the rotation, aspect-ratio and 16 dp padding settings are
     * applied again. The image then reloads from cropUri if a crop succeeded, otherwise from the
     * original uri.
     */
    fun reset(view: View) {
        binding.cropView.resetCropImageView()
        ivCrop.setTargetAspectRatio(0f)
        ivCrop.setRotateEnabled(false)
        val padding = 16.dp
        ivCrop.setPadding(padding, padding, padding, padding)
        ivCrop.setImageUri(
            cropUri ?: uri, outputUri, true
        )
    }

    fun edit(view: View) {
        // Reset runs before the panel is shown, so editing always starts from a freshly loaded
        // image.
        reset(view)
        binding.clCrop.visibility = View.VISIBLE
    }
}
