/*
 * Shows a horizontally scrolling row of media cards inside a constraint layout. The list view, its
 * adapter and its horizontal layout manager are all created lazily, and the list view's builder
 * reads the other two, so adding it in init builds all three. Callers pass widgets to setCardData,
 * which sizes the row by the first widget's style and hands the list to the adapter; a long-click
 * callback is forwarded to the adapter as well.
 */
package com.selsarix.agent.butler.chat.view.media

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.agent.butler.bean.WidgetStyle
import com.selsarix.engine.ext.getDp2
import app.player.log.Logger2

class SingleMediaCardLayout(context: Context) : ConstraintLayout(context) {

    private val hScrollView: RecyclerView by lazy { newHScrollView(context, this) }
    private val cardAdapter: SingleCardAdapter by lazy { newCardAdapter() }
    private val lm: LinearLayoutManager by lazy { newLayoutManager(context) }

    init {
        addView(
            hScrollView, LayoutParams(
                LayoutParams.MATCH_PARENT,
                getDp2(80)
            )
        )
    }


    fun setCardData(containers: List<WidgetBean>) {
        Logger2.i(TAG, "setCardData: containers ${containers}")
        // The list must not be empty, and only its first entry's type decides the height of the
        // whole row.
        val style =  containers.get(0).type
        // Music styles give an 80dp row; movie styles and any other style give 162dp.
        val isSmall = if (style == WidgetStyle.WIDGET_MUSIC.style
            || style == WidgetStyle.WIDGET_MUSIC_SINGLE.style ){
            true
        }else if (style == WidgetStyle.WIDGET_MOVIE.style
            || style == WidgetStyle.WIDGET_MOVIE_SINGLE.style
            || style == WidgetStyle.WIDGET_MOVIE_HORIZONTAL.style
            || style == WidgetStyle.WIDGET_NOT_AVAILABLE_MOVIE.style){
            false
        }else {
            false // 默认
        }
        hScrollView.updateLayoutParams {
            height = if (isSmall) {
                getDp2(80)
            } else {
                getDp2(162)
            }
        }
        cardAdapter.setData(containers)
    }

    fun setItemLongClickListener(listener: ((Int) -> Unit)?) {
        // Passing null clears the adapter's long-click callback.
        cardAdapter.itemLongClickListener = listener
    }

    class ItemDecoration(
        private val firstHSpace: Int,
        private val hSpace: Int,
    ) : RecyclerView.ItemDecoration() {
        /**
         * Only a left offset is set: 16dp before the first card and 8dp before each later one; the
         * trailing gap comes from the list view's 16dp right padding.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // A view with no adapter position yields -1 and so gets the regular gap.
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.left = firstHSpace
                return
            }
            outRect.left = hSpace
        }
    }

    companion object {
        private const val TAG = "VideoCollectionCardLayout"

        private fun newCardAdapter() = SingleCardAdapter()

        private fun newLayoutManager(context: Context) =
            LinearLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
            }

        private fun newHScrollView(context: Context, layout: SingleMediaCardLayout) =
            RecyclerView(context).apply {
                id = View.generateViewId()
                clipChildren = false
                clipToPadding = false //使第一个显示成为可能以及最后一个显示成为可能
                // Reading the lazy adapter and layout manager here creates them before they are
                // attached.
                adapter = layout.cardAdapter
                addItemDecoration(ItemDecoration(getDp2(16), getDp2(8)))
                layoutManager = layout.lm
                isHorizontalScrollBarEnabled = true
                setPadding(0, 0, getDp2(16), 0)
                // With no animator, data changes redraw the cards without animating them.
                itemAnimator = null
            }
    }
}
