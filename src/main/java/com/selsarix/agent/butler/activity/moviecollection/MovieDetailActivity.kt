/*
 * Shows movie details by handing intent extras, view setup and listener setup to a
 * MovieDetailPresenter; this activity itself handles only the back button.
 */
package com.selsarix.agent.butler.activity.moviecollection

import android.view.View
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.selsarix.agent.butler.databinding.ActivityMovieDetailBinding

class MovieDetailActivity : BaseVBActivity<ActivityMovieDetailBinding>() {

    companion object {
        const val EXTRA_VIDEO_FOCUS = "videoId"
        const val EXTRA_VIDEO_LIST = "videoIdList"

        internal fun createPresenter(activity: MovieDetailActivity): MovieDetailPresenter {
            // The presenter becomes a lifecycle observer here. Because the presenter property is
            // lazy, this registration runs only once.
            return MovieDetailPresenter(activity, activity.binding, activity).apply {
                activity.lifecycle.addObserver(this)
            }
        }

        @JvmStatic
        fun onViewClick(activity: MovieDetailActivity, view: View) {
            activity.onBackPressed()
        }
    }

    private val presenter: MovieDetailPresenter by lazy { createPresenter(this) }

    override fun initData() {
        val videoIdList = intent.getStringExtra(EXTRA_VIDEO_LIST)
        val videoId = intent.getStringExtra(EXTRA_VIDEO_FOCUS)
        // A null or empty video list leaves the presenter without data. The focus videoId may be
        // null and is passed through as is.
        if (videoIdList != null && videoIdList.length > 0) {
            presenter.initData(videoIdList, videoId)
        }
    }

    override fun initListener() {
        presenter.initListener()
        binding.ivBack.setOnClickListener { onViewClick(this, it) }

    }

    override fun initView() {
        presenter.initView()
    }

}
