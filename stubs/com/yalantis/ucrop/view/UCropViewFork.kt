// Stand-in for the UCropView / TransformImageView / CropImageView members that PictureSelector's
// uCrop fork (io.github.lucksiege:ucrop, not served) adds, mapped onto the served com.yalantis ucrop
// 2.2.0, which loads, lays out and crops the picture.
package com.yalantis.ucrop.view

import android.graphics.Bitmap
import android.graphics.RectF
import android.media.ExifInterface
import android.net.Uri
import com.yalantis.ucrop.UCropDevelopConfig
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.callback.BitmapCropCallbackFork
import com.yalantis.ucrop.model.ExifInfo
import com.yalantis.ucrop.util.FileUtils
import com.yalantis.ucrop.util.RectUtils

/**
 * The fork puts a fresh image view in place. ucrop 2.2.0 keeps its one view, so it is brought back to
 * that state: animations stop, the picture is dropped, and the next picture is laid out anew (initial
 * scale, no rotation, crop bounds from the aspect ratio set before it arrives).
 */
fun UCropView.resetCropImageView() = with(cropImageView) {
    cancelAllAnimations()
    setImageDrawable(null)
    mBitmapDecoded = false
    mBitmapLaidOut = false
}

/**
 * With isUseCustomBitmap and an engine in UCropDevelopConfig the picture loads through the engine and
 * gets the input/output paths ucrop 2.2.0's own loader would set (its crop reads them). Otherwise ucrop
 * 2.2.0 loads it. A null bitmap means the engine dropped its load, so the view drops the picture too.
 */
fun TransformImageView.setImageUri(imageUri: Uri, outputUri: Uri?, isUseCustomBitmap: Boolean) {
    val engine = UCropDevelopConfig.imageEngine
    if (!isUseCustomBitmap || engine == null) return setImageUri(imageUri, outputUri)
    engine.loadImage(context, imageUri, maxBitmapSize, maxBitmapSize) { bitmap ->
        mBitmapDecoded = bitmap != null
        if (bitmap == null) return@loadImage setImageDrawable(null)
        setPrivate("mImageInputPath", FileUtils.getPath(context, imageUri))
        setPrivate("mImageOutputPath", outputUri?.path)
        // the engine hands over the picture already turned upright
        setPrivate("mExifInfo", ExifInfo(ExifInterface.ORIENTATION_NORMAL, 0, 1))
        setImageBitmap(bitmap)
        requestLayout()
    }
}

private fun TransformImageView.setPrivate(name: String, value: Any?) =
    TransformImageView::class.java.getDeclaredField(name).apply { isAccessible = true }.set(this, value)

/**
 * ucrop 2.2.0's BitmapCropTask crops at round((crop - picture) / scale) but reports only the size, so
 * the offset is worked out the same way here before its crop starts.
 */
fun CropImageView.cropAndSaveImage(format: Bitmap.CompressFormat, quality: Int, callback: BitmapCropCallbackFork) {
    cancelAllAnimations()
    setImageToWrapCropBounds(false)
    val cropRect = CropImageView::class.java.getDeclaredField("mCropRect").apply { isAccessible = true }.get(this) as RectF
    val imageRect = RectUtils.trapToRect(mCurrentImageCorners)
    val offsetX = Math.round((cropRect.left - imageRect.left) / currentScale)
    val offsetY = Math.round((cropRect.top - imageRect.top) / currentScale)
    cropAndSaveImage(format, quality, object : BitmapCropCallback {
        override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) =
            callback.onBitmapCropped(resultUri, offsetX, offsetY, imageWidth, imageHeight)

        override fun onCropFailure(t: Throwable) = callback.onCropFailure(t)
    })
}
