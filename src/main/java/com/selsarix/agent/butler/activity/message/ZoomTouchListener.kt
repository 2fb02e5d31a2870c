package com.selsarix.agent.butler.activity.message

import androidx.camera.core.CameraControl
import androidx.camera.core.ZoomState
import androidx.lifecycle.LiveData
import com.luck.lib.camerax.listener.CameraXPreviewViewTouchListener

class ZoomTouchListener(
    private val zoomState: LiveData<ZoomState>,
    /** The camera's control as its owner (the family video layout or the camera topic screen) holds it now. */
    private val cameraControl: () -> CameraControl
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
            cameraControl().setZoomRatio(value.zoomRatio * scale)
        }
    }
}
