package com.selsarix.agent.butler.activity

import androidx.camera.core.ZoomState
import androidx.lifecycle.LiveData
import com.luck.lib.camerax.listener.CameraXPreviewViewTouchListener

/**
 * Pinch zoom on the camera preview of CameraTopicActivity.
 */
class ZoomTouchListener(
    private val zoomState: LiveData<ZoomState>,
    private val activity: CameraTopicActivity
) : CameraXPreviewViewTouchListener.CustomTouchListener {
    /**
     * Taps do nothing here; only pinch zoom acts.
     */
    override fun click(x: Float, y: Float) {}

    override fun doubleClick(x: Float, y: Float) {}

    /**
     * Scale multiplies the current ratio, and nothing happens before the zoom state has a value.
     */
    override fun zoom(scale: Float) {
        val value = zoomState.value
        if (value != null) {
            activity.cameraControl.setZoomRatio(value.zoomRatio * scale)
        }
    }
}
