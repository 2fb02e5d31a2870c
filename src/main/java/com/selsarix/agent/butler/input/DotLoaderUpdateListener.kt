/*
 * On each animator frame, recomputes the loader's three dot alphas from the animated fraction,
 * offsetting the dots by 0, 0.2 and 0.4, then requests a redraw.
 */
package com.selsarix.agent.butler.input

import android.animation.ValueAnimator

class DotLoaderUpdateListener(val loader: VoiceInputAnimate.DotLoaderView): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.getAnimatedFraction()
        loader.dotAlphas[0] = loader.computeDotAlpha(fraction, 0f)
        loader.dotAlphas[1] = loader.computeDotAlpha(fraction, 0.2f)
        loader.dotAlphas[2] = loader.computeDotAlpha(fraction, 0.4f)
        loader.invalidate()
    }
}
