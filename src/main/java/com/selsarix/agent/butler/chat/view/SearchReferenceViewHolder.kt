/*
 * Binds one reference row: it shows the title and forwards the url to the adapter's callback when
 * tapped.
 */
package com.selsarix.agent.butler.chat.view

import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.bean.ParsedSourceInfo
import com.selsarix.agent.butler.databinding.LayoutReferenceItemBinding

class SearchReferenceViewHolder(val itemBinding: LayoutReferenceItemBinding) : RecyclerView.ViewHolder(
    itemBinding.root
) {


    fun bindData(data: ParsedSourceInfo, onClick: (url: String) -> Unit) {

        itemBinding.tvReferenceItem.text = data.title
        // Each bind replaces the previous listener, so a recycled holder opens the url of the item
        // it currently shows.
        itemBinding.tvReferenceItem.setOnClickListener {
            onClick(data.url)
        }
    }


}
