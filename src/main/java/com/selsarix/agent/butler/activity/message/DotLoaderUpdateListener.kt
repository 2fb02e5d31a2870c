/*
 * Fills the view's dotAlphas array on every animator frame from one shared animated fraction, then
 * invalidates the view so it redraws with them.
 */
package com.selsarix.agent.butler.activity.message

import android.animation.ValueAnimator

class DotLoaderUpdateListener(private val dotLoaderView: FamilyAudioMsgItemLayout.DotLoaderView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedFraction = animation.getAnimatedFraction()
        val dotAlphas = this@DotLoaderUpdateListener.dotLoaderView.dotAlphas
        // All three dots use the same fraction but pass offsets 0, 0.2 and 0.4 to computeAlpha,
        // staggering them by 0.2 each.
        dotAlphas[0] = this@DotLoaderUpdateListener.dotLoaderView.computeAlpha(
            animatedFraction,
            0.0f
        )
        dotAlphas[1] = this@DotLoaderUpdateListener.dotLoaderView.computeAlpha(
            animatedFraction,
            0.2f
        )
        dotAlphas[2] = this@DotLoaderUpdateListener.dotLoaderView.computeAlpha(
            animatedFraction,
            0.4f
        )
        this@DotLoaderUpdateListener.dotLoaderView.invalidate()
    }
}
