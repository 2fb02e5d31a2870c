/*
 * Builds a fixed-size Lottie animation view centred in a constraint layout with a background
 * drawable. It exposes calls to start the animation, cancel it and register a listener. The
 * animation JSON and its image folder are loaded from the app's assets.
 */
package com.selsarix.agent.butler.shake

import android.animation.Animator
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.ralvifen.cooui.component.ext.getDrawable
import com.selsarix.agent.butler.R
import com.selsarix.engine.ext.dp

class ShakeLoadingLayout(context: Context) : ConstraintLayout(context) {

    private val animView: LottieAnimationView = LottieAnimationView(context)

    init {
        background = getDrawable(R.drawable.bg_global_1)
        // Constraining all four edges to the parent centres the 220x208 dp view both horizontally
        // and vertically.
        val params = LayoutParams(220.dp, 208.dp)
        params.topToTop = LayoutParams.PARENT_ID
        params.rightToRight = LayoutParams.PARENT_ID
        params.bottomToBottom = LayoutParams.PARENT_ID
        params.leftToLeft = LayoutParams.PARENT_ID

        addView(animView, params)
        animView.setAnimation("anim/shake_loading_anim.json")
        animView.setImageAssetsFolder("anim/images/shake/")
    }

    fun addAnimListener(listener: Animator.AnimatorListener) {
        animView.addAnimatorListener(listener)
    }

    fun startAnim() {
        animView.playAnimation()
    }

    fun stopAnim() {
        animView.cancelAnimation()
    }
}
