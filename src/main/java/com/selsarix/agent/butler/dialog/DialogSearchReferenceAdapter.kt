/*
 * Feeds a mutable list of parsed source references into a RecyclerView, where each row inflates
 * its own item binding and a view holder fills it from the entry at that position.
 */
package com.selsarix.agent.butler.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.bean.ParsedSourceInfo
import com.selsarix.agent.butler.databinding.ItemDialogSearchReferenceBinding

class DialogSearchReferenceAdapter(
    val context: Context, val data: MutableList<ParsedSourceInfo>
) : RecyclerView.Adapter<DialogSearchReferenceViewHolder>() {

    /**
     * The count reads the list directly, so changes to data reach the screen only after the
     * matching notify call on this adapter.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: DialogSearchReferenceViewHolder, position: Int) {
        val info = data[position]
        holder.bindData(info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogSearchReferenceViewHolder {
        return DialogSearchReferenceViewHolder(
            ItemDialogSearchReferenceBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }
}
