/*
 * Shows one search reference as a rounded card with its title and description, and opens the
 * reference's url in WebViewActivity when tapped. The background is built once per holder in init.
 * bindData runs on every rebind and replaces the click listener, so a recycled row always opens
 * the entry it currently shows.
 */
package com.selsarix.agent.butler.dialog

import android.content.Intent
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.ext.makeParams
import com.selsarix.agent.butler.activity.WebViewActivity
import com.selsarix.agent.butler.bean.ParsedSourceInfo
import com.selsarix.agent.butler.databinding.ItemDialogSearchReferenceBinding
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground

class DialogSearchReferenceViewHolder(
    val itemBinding: ItemDialogSearchReferenceBinding,
) : RecyclerView.ViewHolder(itemBinding.root) {

    init {
        // Set here rather than in bindData because every row shares the same colour and radius, so
        // recycling never has to redo it.
        itemBinding.root.background = CCDefultBackground(itemBinding.root.context).apply {
            setBgColorRes(R.color.c_light_text1)
            setRadius(12.0f)
        }
    }

    fun bindData(data: ParsedSourceInfo) {
        itemBinding.tvTitle.text = data.title
        itemBinding.tvSubtitle.text = data.description
        // Clicking a reference opens its url in the in-app web view
        itemBinding.root.setOnClickListener { onItemClick(data, this, it) }
    }

    companion object {
        /** The click on a bound reference (also called by the Java class SourceClickListener). */
        @JvmStatic
        fun onItemClick(data: ParsedSourceInfo, holder: DialogSearchReferenceViewHolder, v: android.view.View?) {
            Log.i("SearchReferenceDialog", "onBindViewHolder: url: " + data.url)
            val context = holder.itemBinding.root.context
            // The url goes into the intent through makeParams under the key "url", and the
            // activity is started from the row view's own context.
            val intent = Intent(context, WebViewActivity::class.java)
            intent.makeParams("url" to data.url)
            context.startActivity(intent)
        }
    }
}
