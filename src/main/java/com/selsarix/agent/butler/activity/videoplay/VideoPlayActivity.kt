/*
 * Plays a video by handing its view and listeners to a VideoPlayerPresenter built from the
 * video_url extra. The presenter is created lazily at first use and is registered as a lifecycle
 * observer at that point.
 */
package com.selsarix.agent.butler.activity.videoplay

import android.app.Activity
import android.content.Intent
import android.view.View
import com.ralvifen.cooui.component.base.BaseActivity

class VideoPlayActivity : BaseActivity() {

    /**
     * Read once on first access, and throws if the URL extra is missing.
     */
    private val videoUrl: String by lazy(LazyThreadSafetyMode.NONE, ExtraValueReader(this, EXTRA_VIDEO_URL))

    private val presenter: VideoPlayerPresenter by lazy {
        VideoPlayerPresenter(this, videoUrl).also { presenter ->
            lifecycle.addObserver(presenter)
        }
    }

    override fun onBindLayout(): View {
        return presenter.view
    }

    override fun initView() {}
    override fun initListener() {
        presenter.initListener()
    }
    override fun initData() {}

    companion object {
        private const val TAG = "VideoPlayActivity"
        private const val EXTRA_VIDEO_URL = "video_url"

        fun start(context: Activity, videoUrl: String) {
            val intent = Intent(context, VideoPlayActivity::class.java).putExtra(EXTRA_VIDEO_URL, videoUrl)
            context.startActivity(intent)
            // Passing zero for both animations after startActivity turns off the open transition.
            @Suppress("DEPRECATION")
            context.overridePendingTransition(0, 0)
        }
    }
}
