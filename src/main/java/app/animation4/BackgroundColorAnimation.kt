/*
 * Builds a ValueAnimator that fades a view's background from its current color to finalValue,
 * using ArgbTypeEvaluator to apply each frame.
 */
package app.animation4

import android.animation.ValueAnimator
import android.view.View

import app.view.getHrBackgroundColor
import app.view.toColor

class BackgroundColorAnimation: AnimationBase() {
    override fun createValueAnimator(target: View): ValueAnimator {
        val typeEvaluator = ArgbTypeEvaluator(target)
        // finalValue must be a String here; any other type throws ClassCastException.
        val animValue = arrayOf<Any?>(getHrBackgroundColor(target),
            (finalValue as String).toColor())
        return ValueAnimator.ofObject(typeEvaluator, *animValue)
    }
}
