/*
 * Blends two packed ARGB colors for a ValueAnimator and, on every frame, also paints the blended
 * color onto the target view's decorator.
 */
package app.animation4

import android.animation.ArgbEvaluator
import android.animation.TypeEvaluator
import android.view.View

import app.view.getViewDecorator

class ArgbTypeEvaluator(private val targetView: View) : TypeEvaluator<Int> {
    private val argbEvaluator = ArgbEvaluator()
    override fun evaluate(fraction: Float, startValue: Int?, endValue: Int?): Int {
        val color = argbEvaluator.evaluate(fraction, startValue,endValue) as Int
        val decorator = getViewDecorator(targetView)
        // The decorator may be null; the color is then still returned, but nothing is painted.
        decorator?.setBackgroundColor(color)
        return color
    }

}
