/*
 * Serves as a RecyclerView holder that wraps one MovieCardLayout in a ConstraintLayout root and
 * fills it from a WidgetBean. bindData stores the bean, picks a poster, sets the text, passes both
 * actions on and shows the play button only when apkAction is non-empty. The screen-projection
 * button's click reads the last bound bean. Until bindData has run, a click returns at once.
 */
package com.selsarix.agent.butler.activity.moviecollection

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.agent.butler.chat.view.MovieCardLayout
import com.selsarix.agent.butler.push.SendPush

class MovieCollectionItemHolder(context: Context) :
    RecyclerView.ViewHolder(ConstraintLayout(context)) {
    /**
     * The card is built on first access, which happens in the init block, so each holder owns
     * exactly one card.
     */
    private val cardLayout by lazy { createLayout(context) }

    init {
        (itemView as ConstraintLayout).apply {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)

            val innerParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                startToStart = 0
            }

            // 添加到布局
            addView(cardLayout, innerParams)
            cardLayout.btnScreenProjection.setOnClickListener { onPlayClicked(it) }
        }
    }

    private var data: WidgetBean? = null

    companion object {

        private fun createLayout(context: Context): MovieCardLayout =
            MovieCardLayout(context).apply {
                // 设置布局参数
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

    }

    fun bindData(data: WidgetBean) {
        this.data = data
        val movieWidget = data.poster
        // Prefer the vertical poster, otherwise fall back to the first one
        val posterUrl = movieWidget?.firstOrNull { it.imageStyle == "v" }?.url ?: movieWidget?.firstOrNull()?.url
        Log.d("MovieCollectionItemHolder", "bindData: posterUrl: $posterUrl")
        posterUrl?.let { cardLayout.setPost(it) }
        cardLayout.tvTitle.text = data.title
        // Joined tags win, so [Drama, 2020] gives "Drama | 2020". A null or empty tag list falls
        // back to subTitle, and a null subTitle leaves the text empty.
        cardLayout.tvSubTitle.text =
            data.tags?.joinToString(" | ")?.takeIf { it.isNotEmpty() } ?: (data.subTitle ?: "")
        cardLayout.action = data.clickAction
        cardLayout.apkAction = data.apkAction
        // The button is set visible again on each bind because holders are recycled. Without this,
        // a GONE from an earlier item would carry over.
        cardLayout.btnPlay.visibility = View.VISIBLE
        if (data.apkAction.isNullOrEmpty()) {
            cardLayout.btnPlay.visibility = View.GONE
        }
    }

    private fun onPlayClicked(view: View) {
        val data = data ?: return
        launch {
            // The click sends clickAction, not apkAction, as a tv_play_control message. A null
            // action sends nothing.
            data.clickAction?.let { action -> SendPush.sendTVMsg("tv_play_control", action) }
        }
    }
}
