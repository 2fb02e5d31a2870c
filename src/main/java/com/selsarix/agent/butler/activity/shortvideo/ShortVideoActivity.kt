package com.selsarix.agent.butler.activity.shortvideo

import android.view.View
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.selsarix.agent.butler.databinding.ActivityShortVideoBinding

/**
 * Short video screen: category tabs, a pager of video lists and the chat input under them.
 */
class ShortVideoActivity : BaseVBActivity<ActivityShortVideoBinding>() {

    companion object {
        const val EXTRA_VIDEO_LIST = "videoIdList"

        /**
         * The presenter reads binding when it is created, so its first use must come after binding
         * is set up.
         */
        @JvmStatic
        fun resolvePresenter(activity: ShortVideoActivity) =
            ShortVideoPresenter(activity, activity.binding, activity).also {
                activity.lifecycle.addObserver(it)
            }

        @JvmStatic
        fun onInitWidgetClick(activity: ShortVideoActivity, view: View) {
            activity.finish()
        }
    }

    private val presenter: ShortVideoPresenter by lazy { resolvePresenter(this) }

    override fun initView() {
        presenter.initView()
    }

    override fun initListener() {
        presenter.initListener()
        binding.ivBack.setOnClickListener { onInitWidgetClick(this, it) }
    }

    override fun initData() {
        presenter.initData(intent.getStringExtra(EXTRA_VIDEO_LIST) ?: "")
    }
}
