/*
 * Supplies the row views for the music collection list that MusicCollectionPresenter fills with
 * ShortMusicBean data. Each row is a new ItemMusicLayout built from the presenter's context, given
 * the full list width and a height that wraps its content.
 */
package com.selsarix.agent.butler.activity.musicollection.collection

import androidx.recyclerview.widget.CCRecycleAdapter
import androidx.recyclerview.widget.RecyclerView

import com.selsarix.agent.butler.activity.musicollection.ShortMusicBean
import com.selsarix.agent.butler.chat.view.media.ItemMusicLayout
import com.selsarix.engine.ui.widget.recycleview.CCRecycleAdapterItem

class MusicCollectionFeedAdapter(private val presenter: MusicCollectionPresenter) :
    CCRecycleAdapter<ShortMusicBean>() {

    override fun onCreateItem(viewType: Any?): CCRecycleAdapterItem<ShortMusicBean> {
        return ItemMusicLayout(presenter.context).apply {
            setItemAttr(false, true)
        }.apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
