// Stand-in for BitmapCropCallback of PictureSelector's uCrop fork (io.github.lucksiege:ucrop, not
// served), whose onBitmapCropped also gets the crop's offset in the picture. The served com.yalantis
// ucrop 2.2.0 reports only the size; CropImageView.cropAndSaveImage in UCropViewFork.kt bridges them.
package com.yalantis.ucrop.callback

import android.net.Uri

interface BitmapCropCallbackFork {
    fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int)

    fun onCropFailure(t: Throwable)
}
