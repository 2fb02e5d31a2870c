/*
 * Calls the presenter's loadMoreList when scrolling stops near the end of the list.
 */
package com.selsarix.agent.butler.activity.moviecollection

import androidx.recyclerview.widget.RecyclerView
import com.selsarix.engine.ui.widget.recycleview.CCLayoutManager
import app.player.log.Logger2

class MovieCollectScrollListener(private val listView: RecyclerView, private val presenter: MovieCollectPresenter): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Assumes the list uses CCLayoutManager; any other layout manager makes this cast
            // throw.
            val lastPosition = (listView.layoutManager as CCLayoutManager).findLastVisibleItemPosition()
            Logger2.i("MovieCollectPresenter", "onScrollStateChanged position = $lastPosition, size = ${presenter.dataList.size}")
            // More items load once the last visible position passes size minus six. With 20 items,
            // positions 15 and up qualify.
            if (lastPosition > presenter.dataList.size - 6) {
                presenter.loadMoreList()
            }
        }
    }
}
