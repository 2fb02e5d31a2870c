/*
 * Shows a chat card that holds the item's text and a list of videos, drawn by
 * VideoCollectionCardLayout. bindData passes the text and the list's dataList to the card, and a
 * long press on an entry opens this holder's context menu.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.View
import com.selsarix.agent.butler.chat.itemdata.MoviePlayListData
import com.selsarix.agent.butler.chat.view.collection.VideoCollectionCardLayout

/**
 * 影视列表VH
 *
 * 包含【text】，以及影视列表
 */
class MoviePlayListViewHolder(context: Context): BaseLeftViewHolder<MoviePlayListData>(context) {

    private val layout: VideoCollectionCardLayout by lazy { createLayout(context) }

    override fun getContentLayout(): View = layout


    override fun initView() {
        super.initView()
    }

    override fun bindData(data: MoviePlayListData) {
        super.bindData(data)
        // If data is null, binding stops after the base bind, and the card keeps any content and
        // listener from an earlier bind.
        val listData = data.data ?: return
        layout.setCardData(data.text, listData.dataList)
        // Set again on every bind. It passes the layout and the long-pressed value to
        // showContextMenu.
        layout.setItemLongClickListener {
            showContextMenu(layout, it)
        }
    }

    private companion object {

        fun createLayout(context: Context): VideoCollectionCardLayout {
            return VideoCollectionCardLayout(context)
        }

    }
}
