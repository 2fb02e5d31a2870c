/*
 * Adapter base for sidebar rows: after the base bind, each row's view and its data item are passed
 * to the subclass's updateData.
 */
package com.selsarix.engine.ui.widget.sidebar

import androidx.recyclerview.widget.CCRecycleAdapter
import com.selsarix.engine.ui.widget.recycleview.CCRecycleViewHolder

abstract class SideBarAdapter<T, V : ISideBarItem<T>>(datas: List<T>, viewTypeCount: Int) :
    CCRecycleAdapter<T>(datas, viewTypeCount) {
    override fun onBindViewHolder(holder: CCRecycleViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Requires every holder's itemView to be a V.
        updateData(mDatas[position], holder.itemView as V)
    }

    /**
     * 更新数据
     */
    abstract fun updateData(data: T, view: V)
}
