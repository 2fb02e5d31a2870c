/*
 * Supplies a RecyclerView with one SkitsImagesViewHolder per PreBuiltTasks entry in mData. Callers
 * fill mData directly and must notify the adapter afterwards.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.bean.PreBuiltTasks
import com.selsarix.agent.butler.databinding.LayoutSkitsImageItemBinding

class SkitsImagesAdapter : RecyclerView.Adapter<SkitsImagesViewHolder>() {

    /**
     * Mutable list owned by the adapter and edited in place by its owner; item count and binding
     * read it directly.
     */
    val mData: ArrayList<PreBuiltTasks> = ArrayList()

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(
        holder: SkitsImagesViewHolder,
        position: Int
    ) {
        holder.bindData(mData[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SkitsImagesViewHolder {
        // Inflated with no parent, so the XML root's layout attributes are dropped and
        // RecyclerView supplies default params when it adds the view.
        return SkitsImagesViewHolder(
            LayoutSkitsImageItemBinding.inflate(LayoutInflater.from(parent.context), null, false)
        )
    }


}
