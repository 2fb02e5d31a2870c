/*
 * Backs a RecyclerView of music rows: every holder wraps a newly built MusicCollectItemView, and
 * binding hands it the ShortMusicBean at that position. The beans are copied into the adapter's
 * own list, so later changes to a caller's list show only after setData or addData.
 */
package com.selsarix.agent.butler.activity.musicollection.collection

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.activity.musicollection.ShortMusicBean

class MusicCollectionAdapter : RecyclerView.Adapter<MusicCollectionAdapter.ItemHolder> {
    private var musicDatas: MutableList<ShortMusicBean>
    constructor():super(){
        musicDatas= ArrayList()
    }

    class ItemHolder : RecyclerView.ViewHolder {
        constructor(view: View) : super(view) {

        }
        /**
         * The cast holds only because onCreateViewHolder always creates a MusicCollectItemView.
         */
        fun setItemData(data:ShortMusicBean){
            (itemView as MusicCollectItemView).setItemData(data)
        }
    }
    fun setData(datas: List<ShortMusicBean>) {
        musicDatas.clear()
        musicDatas.addAll(datas)
        notifyDataSetChanged()
    }

    fun addData(datas: List<ShortMusicBean>) {
        // The count is read before appending: with 10 rows and 5 new ones, positions 10 to 14 are
        // reported as inserted.
        val itemCount = itemCount
        val size = datas.size
        musicDatas.addAll(datas)
        notifyItemRangeInserted(itemCount, size)
    }

    override fun getItemCount(): Int {
        return musicDatas.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // A position outside the list leaves the holder showing whatever it was last bound to.
        if (position < 0 || position >= musicDatas.size) {
            return
        }
        val data: ShortMusicBean = musicDatas[position]
        holder.setItemData(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val context = parent.context
        var itemView = MusicCollectItemView(context)
        return ItemHolder(itemView)
    }
}
