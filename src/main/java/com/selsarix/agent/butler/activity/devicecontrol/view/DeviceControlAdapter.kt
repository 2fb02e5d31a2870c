/*
 * Feeds a list of blocks to a RecyclerView, creating one fixed-size DeviceControlItem per row and
 * handing it the block at that position to render.
 */
package com.selsarix.agent.butler.activity.devicecontrol.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.bean.BlockContiner
import com.selsarix.engine.ext.dp2

class DeviceControlAdapter : RecyclerView.Adapter<DeviceControlAdapter.ItemHolder>() {

    /**
     * Stays null until setData is first called, so the list shows no rows before that.
     */
    private var itemDatas: List<BlockContiner>? = null;
    override fun getItemCount(): Int {
        return itemDatas?.size?:0
    }

    fun setData(datas:List<BlockContiner>){
        itemDatas = datas
        // Every visible row is rebound, because no finer change notice is given for the new list.
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Positions outside the current count are ignored instead of indexing the list.
        if (position in 0..<itemCount){
            itemDatas?.let {
                holder.setItemData(it[position])
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val item= DeviceControlItem(parent.context)
        // Every card is 300dp wide by 308dp tall, whatever its block holds.
        item.layoutParams = RecyclerView.LayoutParams(300.dp2,308.dp2)
        return ItemHolder(item)
    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun setItemData(data: BlockContiner) {
            (itemView as DeviceControlItem).setItemData(data)
        }
    }
}
