/*
 * Shows a single media card for MovieRecData items; any other ChatData type is bound through the
 * base class and leaves the card unchanged. Only the first element of the movie data's dataList
 * reaches the card, and a long press on it opens the holder's context menu.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.View
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.itemdata.MovieRecData
import com.selsarix.agent.butler.chat.view.media.SingleMediaCardLayout

class SingleMediaViewHolder<T : ChatData<*>>(context: Context) :
    BaseLeftViewHolder<T>(
        MovieCollectionViewFactory.createConstraintLayout(
            context, context, "context"
        )
    ) {
    /**
     * Built on first access, which is when the base class asks for the content layout.
     */
    private val layout: SingleMediaCardLayout by lazy {
        createLayout(context)
    }

    override fun bindData(data: T) {
        super.bindData(data)
        if (data is MovieRecData) {
            val movieData = data.data
            // When data.data is null nothing here runs, so the card keeps whatever visibility and
            // content it last had.
            movieData?.let {
                // Only the first entry is shown as a single card
                val filterList = it.dataList.filterIndexed { index, widgetBean ->
                    index == 0
                }
                // With an empty dataList, the card is hidden so a reused card does not show its
                // earlier content.
                if (!filterList.isNullOrEmpty()) {
                    layout.visibility = View.VISIBLE
                    layout.setCardData(filterList)
                    // The listener passes the long-pressed entry from the card on to
                    // showContextMenu, anchored on the card view.
                    layout.setItemLongClickListener {
                        showContextMenu(layout, it)
                    }
                } else {
                    layout.visibility = View.GONE
                }
            }
        }

    }

    override fun initView() {
        super.initView()
    }

    override fun getContentLayout(): View {
        return layout
    }

    companion object {
        private fun createLayout(context: Context): SingleMediaCardLayout {
            return SingleMediaCardLayout(context)
        }
    }
}
