// Stand-in for the OverlayView members that PictureSelector's uCrop fork (io.github.lucksiege:ucrop,
// not served) adds, mapped onto the served com.yalantis ucrop 2.2.0 OverlayView.
package com.yalantis.ucrop.view

import android.graphics.Paint

const val FREESTYLE_CROP_MODE_DISABLE = 0
const val FREESTYLE_CROP_MODE_ENABLE = 1
const val FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH = 2

/**
 * ucrop 2.2.0 only switches freestyle on or off. Switched on, its corners resize the frame, a touch
 * inside moves it and a touch outside passes through to the picture, so any mode but DISABLE turns it on.
 */
fun OverlayView.setFreestyleCropMode(mode: Int) = setFreestyleCropEnabled(mode != FREESTYLE_CROP_MODE_DISABLE)

/** ucrop 2.2.0 can't ease a dragged frame back to the centre: the frame stays where it is dropped. */
@Suppress("UNUSED_PARAMETER")
fun OverlayView.setDragSmoothToCenter(isDragSmoothToCenter: Boolean) = Unit

/** Colour of the outline ucrop 2.2.0 draws round the circle dimmed layer. */
fun OverlayView.setCircleStrokeColor(color: Int) {
    dimmedStrokePaint.color = color
}

/** Width of the outline ucrop 2.2.0 draws round the circle dimmed layer. */
fun OverlayView.setDimmedStrokeWidth(width: Int) {
    dimmedStrokePaint.strokeWidth = width.toFloat()
}

/** ucrop 2.2.0 keeps that outline's paint private. */
private val OverlayView.dimmedStrokePaint: Paint
    get() = OverlayView::class.java.getDeclaredField("mDimmedStrokePaint").apply { isAccessible = true }.get(this) as Paint
