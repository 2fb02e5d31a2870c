/*
 * Shows a dimmed, full-screen activity with a presenter-supplied panel pinned to its bottom edge.
 * The presenter is created lazily and registered as a lifecycle observer, and the BaseActivity
 * setup hooks hand data and listener setup to it. A tap on the dimmed area clears the dim and asks
 * the presenter to finish.
 */
package com.selsarix.agent.butler.activity.audio

import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.core.view.WindowInsetsControllerCompat
import com.ralvifen.cooui.component.base.BaseActivity
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.engine.ext.dp

@RequiresApi(Build.VERSION_CODES.N)
class AudioMessageActivity : BaseActivity() {

    private val root: FrameLayout by lazy {
        FrameLayout(this).apply {
            id = android.R.id.content
            setBackgroundColor("#8A000000".getColor())
            setOnClickListener {
                // Clearing the background first removes the dim at once, before the presenter
                // finishes the screen.
                background = null
                presenter.finish()
            }
        }
    }
    private val presenter: AudioMessagePresenter by lazy {
        // Because this is lazy, the presenter joins the lifecycle only when first read, which here
        // is during setup.
        AudioMessagePresenter(this).apply { this@AudioMessageActivity.lifecycle.addObserver(this) }
    }

    override fun initView() {
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    override fun initData() {
        presenter.initData()
    }

    override fun initListener() {
        presenter.initListener()
    }

    override fun onBindLayout(): View {
        // The panel is a fixed 372dp tall and bottom-aligned, so the rest of root stays visible as
        // the dimmed, tappable backdrop.
        root.addView(presenter.layout, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            372.dp
        ).apply { gravity = Gravity.BOTTOM })
        return root
    }

    override fun finish() {
        super.finish()
    }

}
