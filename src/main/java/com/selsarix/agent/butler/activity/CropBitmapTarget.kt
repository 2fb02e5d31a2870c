/*
 * Glide bitmap target that hands each loaded bitmap to a uCrop engine callback, and also passes it
 * to dealOcr when the activity's from value is 1.
 */
package com.selsarix.agent.butler.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.transition.Transition
import com.yalantis.ucrop.UCropImageEngine

import com.bumptech.glide.request.target.CustomTarget as DrawableTarget

class CropBitmapTarget(
    private val listener: UCropImageEngine.OnCallbackListener<Bitmap>,
    val activity: PictureResultActivity
) : DrawableTarget<Bitmap>() {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        listener.onCall(resource)
        // In study mode the loaded image is also run through text recognition
        if (activity.from == 1){
            activity.dealOcr(resource)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Glide calls this when the request is cleared, so the callback receives null instead of a
        // bitmap.
        listener.onCall(null)
    }
}
