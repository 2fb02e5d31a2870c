/*
 * Interpolates a view's frame rectangle for a ValueAnimator and writes each intermediate Rect to
 * the view as its "frame" property.
 */
package app.animation4

import android.animation.RectEvaluator
import android.animation.TypeEvaluator
import android.graphics.Rect
import android.view.View

import app.view.setCommonProp

class RectTypeEvaluator(private val targetView: View) : TypeEvaluator<Rect> {
    private val rectEvaluator = RectEvaluator()

    override fun evaluate(fraction: Float, startValue: Rect, endValue: Rect): Rect {
        // The no-argument RectEvaluator returns a new Rect on each call, so frames do not share
        // one instance.
        val rect = rectEvaluator.evaluate(fraction, startValue, endValue)
        setCommonProp(targetView, "frame", rect)
        return rect
    }
}
