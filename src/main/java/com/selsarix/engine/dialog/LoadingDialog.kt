/*
 * Shows a loading spinner that the Back key cannot close: a looping Lottie animation, 80 dp wide
 * and centred in a full-height frame. The animation starts playing in onStart and is cancelled in
 * dismiss, so it runs only while the dialog is up.
 */
package com.selsarix.engine.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.R

class LoadingDialog(context: Context) : BaseDialog(context, R.style.dimEnabled_dialog, false) {
    private lateinit var view: LottieAnimationView

    override fun createContentView(): View {
        val root = FrameLayout(context)
        view = LottieAnimationView(context).apply {
            setAnimation("anim/loading.json")
            repeatCount = LottieDrawable.INFINITE
            clipToCompositionBounds = false
        }
        root.addView(
            view,
            FrameLayout.LayoutParams(80.dp, FrameLayout.LayoutParams.MATCH_PARENT).apply { gravity = Gravity.CENTER })
        return root
    }

    override fun onBackPressed() {
        //堵住back键
    }

    /**
     * Relies on createContentView having run first: view is lateinit, and reading it before
     * assignment throws.
     */
    override fun onStart() {
        super.onStart()

        view.playAnimation()
    }

    override fun dismiss() {
        super.dismiss()

        view.cancelAnimation()
    }
}
