/*
 * Lists parsed search references, one row per item. When a row is tapped, its url opens in
 * WebViewActivity. The list is exposed and mutable: SearchReferenceLayout clears and refills it
 * directly, then calls notifyDataSetChanged itself.
 */
package com.selsarix.agent.butler.chat.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.ext.makeParams
import com.selsarix.agent.butler.activity.WebViewActivity
import com.selsarix.agent.butler.bean.ParsedSourceInfo
import com.selsarix.agent.butler.databinding.LayoutReferenceItemBinding
import app.player.log.Logger2 as Logger

class SearchReferenceAdapter(
    val context: Context,
    val data: MutableList<ParsedSourceInfo>,
    ) :
    RecyclerView.Adapter<SearchReferenceViewHolder?>() {


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchReferenceViewHolder {
        // Inflated with a null parent and not attached. The RecyclerView adds the row itself, and
        // the root's XML layout params are not resolved against it.
        val layout = LayoutReferenceItemBinding.inflate(LayoutInflater.from(parent.context),
            null, false)
        return SearchReferenceViewHolder(layout)
    }

    override fun onBindViewHolder(holder: SearchReferenceViewHolder, position: Int) {
        // The click callback captures this adapter's context. That context must be able to start
        // an activity.
        holder.bindData(data[position]) { url ->
            Logger.i(SearchReferenceLayout.TAG, "onBindViewHolder: url: $url")
            val intent = Intent(context, WebViewActivity::class.java)
            // The url is passed under the key "url" for WebViewActivity to read.
            intent.makeParams("url" to url)
            context.startActivity(intent)
        }
    }

}
