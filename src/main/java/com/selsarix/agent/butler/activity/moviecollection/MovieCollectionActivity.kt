/*
 * An activity that reads a video id list and a title from string extras and passes them, possibly
 * null, to a MovieCollectPresenter. The presenter is built lazily on first use and is registered
 * as a lifecycle observer at that moment. The back button finishes the activity.
 */
package com.selsarix.agent.butler.activity.moviecollection

import android.view.View
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.selsarix.agent.butler.databinding.ActivityMovieCollectionBinding

class MovieCollectionActivity : BaseVBActivity<ActivityMovieCollectionBinding>() {
    private val presenter: MovieCollectPresenter by lazy {
        createPresenter(this)
    }

    companion object {
        const val EXTRA_VIDEO_LIST = "videoIdList"
        const val EXTRA_COLLECTION_TITLE = "collectTitle"

        internal fun createPresenter(activity: MovieCollectionActivity) =
            MovieCollectPresenter(activity, activity.binding, activity).also {
                activity.lifecycle.addObserver(it)
            }

        @JvmStatic
        fun onViewClick(activity: MovieCollectionActivity, view: View) {
            // Every click routed here closes the activity, whatever view was clicked.
            activity.finish()
        }
    }

    override fun initData() {
        val videoIdList = intent.getStringExtra(EXTRA_VIDEO_LIST)
        val title = intent.getStringExtra(EXTRA_COLLECTION_TITLE)
        presenter.initData(videoIdList, title)
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { onViewClick(this, it) }
    }

    override fun initView() {
        presenter.initView()
    }
}
