/*
 * RecyclerView adapter that shows WidgetBean entries either as movie cards (SingleMovieItem,
 * 328x162dp) or as music rows (ItemMusicLayout, 328x80dp). getItemViewType maps each widget type
 * to MOVIE or MUSIC with MOVIE as the default, onCreateViewHolder builds the matching view, and
 * onBindViewHolder resets its size and hands the bean to ItemHolder. setData replaces the whole
 * list, requests a full refresh and records a comma-joined string of media ids from movie-like
 * widgets. Long presses are reported through itemLongClickListener with the bound position.
 */
package com.selsarix.agent.butler.chat.view.media

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.agent.butler.bean.WidgetStyle
import com.selsarix.engine.ext.getDp2
import app.player.log.Logger2

/**
 * 单个多媒体卡片内部的电影的adapter
 */
class SingleCardAdapter() :
    RecyclerView.Adapter<SingleCardAdapter.ItemHolder>() {


    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        const val MOVIE = 0
        const val MUSIC = 1
    }

    // 适配器要展示的数据
    private var containers: MutableList<WidgetBean> = arrayListOf()
    /**
     * Comma-joined media ids from the last setData; two movie widgets with ids m1 and m2 plus a
     * music widget give "m1,m2".
     */
    private var videoListStr: String? = null
    /**
     * Receives the adapter position captured when the row was bound.
     */
    var itemLongClickListener: ((Int) -> Unit)? = null

    override fun getItemCount() = containers.size

    /**
     * The four movie styles map to MOVIE and the two music styles to MUSIC; any other type,
     * including WIDGET_A to WIDGET_E, falls back to MOVIE.
     */
    override fun getItemViewType(position: Int): Int {
        Logger2.i(
            "Collection",
            "getItemViewType() position : $position, type-> ${containers[position].type}"
        )
        val contentType = containers[position].extraParam?.get("contentType")

        val type = containers[position].type
        if (type == WidgetStyle.WIDGET_MOVIE.style
            || type == WidgetStyle.WIDGET_MOVIE_SINGLE.style
            || type == WidgetStyle.WIDGET_MOVIE_HORIZONTAL.style
            || type == WidgetStyle.WIDGET_NOT_AVAILABLE_MOVIE.style
        ) return MOVIE
        if (type == WidgetStyle.WIDGET_MUSIC.style || type == WidgetStyle.WIDGET_MUSIC_SINGLE.style) return MUSIC
        return MOVIE
    }

    /**

     * 设置要展示的数据
     */
    fun setData(datas: List<WidgetBean>) {
        // Clears and then copies, so later changes to the caller's list do not reach the adapter.
        containers.clear()
        containers.addAll(datas)
        notifyDataSetChanged()

        val mediaIdList = mutableListOf<String>()
        containers.forEach {
            val type = it.type
            Logger2.i(
                "SingleCardAdapter",
                "setData() contentType->${type}"
            )
            // This set is wider than the MOVIE view-type set because it also includes WIDGET_A to
            // WIDGET_E; entries with a null mediaId are skipped.
            if (type == WidgetStyle.WIDGET_MOVIE.style
                || type == WidgetStyle.WIDGET_A.style
                || type == WidgetStyle.WIDGET_B.style
                || type == WidgetStyle.WIDGET_C.style
                || type == WidgetStyle.WIDGET_D.style
                || type == WidgetStyle.WIDGET_E.style
                || type == WidgetStyle.WIDGET_MOVIE_SINGLE.style
                || type == WidgetStyle.WIDGET_MOVIE_HORIZONTAL.style
                || type == WidgetStyle.WIDGET_NOT_AVAILABLE_MOVIE.style
            ) it.mediaId?.let { mediaId -> mediaIdList.add(mediaId) }
        }
        videoListStr = mediaIdList.joinToString(",")
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Returns early for a position outside the current list.
        if (position < 0 || position >= containers.size) {
            return
        }

        // Layout params are applied again on every bind, so a recycled view keeps the fixed size
        // for its type.
        when (holder.itemView) {
            is SingleMovieItem -> {
                holder.itemView.layoutParams =
                    RecyclerView.LayoutParams(getDp2(328), getDp2(162))
            }

            is ItemMusicLayout -> {
                holder.itemView.layoutParams =
                    RecyclerView.LayoutParams(getDp2(328), getDp2(80))
            }
        }

        holder.setItemData(containers[position])
        // The listener is replaced on each bind; returning true consumes the long press so no
        // click follows.
        holder.itemView.setOnLongClickListener {
            itemLongClickListener?.invoke(position)
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        itemCount
        // 创建 View Holder
        return when (viewType) {
            MOVIE -> {
                val view = SingleMovieItem(parent.context)
                view.layoutParams = RecyclerView.LayoutParams(getDp2(328), getDp2(162))
                ItemHolder(view)
            }


            MUSIC -> {
                val view = ItemMusicLayout(parent.context)
                view.layoutParams = RecyclerView.LayoutParams(getDp2(328), getDp2(80))
                // Music rows get the drawable background and no bottom divider.
                view.setItemAttr(true, false)
                ItemHolder(view)
            }

            else -> {
                val view = SingleMovieItem(parent.context)
                view.layoutParams = RecyclerView.LayoutParams(getDp2(328), getDp2(162))
                ItemHolder(view)
            }
        }
    }

    // View Holder 类用于缓存 View 引用
    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Dispatches on the concrete view type; music rows always receive position 0 rather than
         * the adapter position.
         */
        fun setItemData(data: WidgetBean) {
            when (itemView) {
                is SingleMovieItem -> {
                    (itemView as SingleMovieItem).setItemData(data)
                }

                is ItemMusicLayout -> {
                    (itemView as ItemMusicLayout).setItemData(data, 0)
                }
            }
        }
    }

}
