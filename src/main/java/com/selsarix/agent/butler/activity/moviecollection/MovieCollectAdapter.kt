/*
 * Binds the presenter's dataList to MovieCollectItemView rows and opens MovieDetailActivity for a
 * clicked item. The item count and the bound data both read the shared list directly, so the list
 * must be changed before the adapter is notified.
 */
package com.selsarix.agent.butler.activity.moviecollection

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.ext.makeParams
import app.player.log.Logger2

class MovieCollectAdapter(private val recyclerView: RecyclerView, private val presenter: MovieCollectPresenter): RecyclerView.Adapter<MovieCollectItemView>() {

    override fun getItemCount(): Int {
        return presenter.dataList.size
    }

    override fun onBindViewHolder(holder: MovieCollectItemView, position: Int) {
        holder.bindData(presenter.dataList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieCollectItemView {
        val context = recyclerView.context
        val holder = MovieCollectItemView(context)
        holder.itemView.setOnClickListener {
            // The position comes from itemView.tag, which must hold an Int that is a current
            // dataList index. Otherwise the cast or the lookup throws.
            val id = presenter.dataList[holder.itemView.tag as Int].mediaId
            Logger2.i("MovieCollectPresenter", "position = ${holder.itemView.tag}, id = $id")
            val itemContext = holder.itemView.context
            val intent = Intent(itemContext, MovieDetailActivity::class.java)
            // Passes the clicked item's mediaId under the videoIdList key.
            intent.makeParams("videoIdList" to id)
            itemContext.startActivity(intent)
        }
        return holder
    }
}
