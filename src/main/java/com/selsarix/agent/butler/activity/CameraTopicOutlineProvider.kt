package com.selsarix.agent.butler.activity

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import com.selsarix.engine.ext.dp

/**
 * Rounds the corners of the photo thumbnails in CameraTopicActivity; the views clip to this
 * outline, so the image is cut along it.
 */
class CameraTopicOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, 8f.dp)
    }
}
