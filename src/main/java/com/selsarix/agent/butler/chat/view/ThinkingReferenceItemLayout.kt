/*
 * Renders a thinking text and a rounded references box holding a title, a parameter line and a
 * list of parsed source links. The binding is inflated lazily into this layout, and the init block
 * styles the box and connects the list to its adapter. setReferenceData fills or empties the box
 * from a MetaInfo and sets its tap handler. setThinking only replaces the text.
 */
package com.selsarix.agent.butler.chat.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.bean.MetaInfo
import com.selsarix.agent.butler.bean.ParsedSourceInfo
import com.selsarix.agent.butler.databinding.LayoutThinkingReferenceBinding
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import app.player.log.Logger2

class ThinkingReferenceItemLayout constructor(
    context: Context
) : FrameLayout(context) {
    var onToggle: (() -> Unit)? = null
    /**
     * Inflating with attachToRoot true adds the inflated views to this FrameLayout. The first
     * access, in init, triggers the inflation.
     */
    private val binding by lazy { LayoutThinkingReferenceBinding.inflate(LayoutInflater.from(context), this, true) }
    private val rvAdapter by lazy { SearchReferenceAdapter(context, mutableListOf()) }
    /**
     * Holds the last data passed to setReferenceData, and is kept even when its metadata is null.
     */
    var metaInfo: MetaInfo? = null

    init {
        binding.clReference.background = CCDefultBackground(context).apply {
            setBgColor(0xFFE0E3EB.toInt())
            setRadius(12f.getDp())
        }
        binding.imgReferenceIc.setColorFilter(getColor(R.color.c_b_text5))
        binding.rvReferenceList.apply {
            adapter = rvAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    fun setReferenceData(data: MetaInfo) {
        metaInfo = data
        binding.clReference.visibility = VISIBLE
        binding.tvSearchReferenceTitle.text = data.brief_info
        Logger2.i(TAG, "setReferenceData:\n data:$data data.metadata:${data.metadata}")
        // With null metadata the method returns early. The more icon is hidden, the click listener
        // is removed, and params and list are cleared. The metadata branch shows the icon again.
        if (data.metadata == null) {
            binding.imgReferenceMore.visibility = GONE
            binding.tvParams.text = null
            rvAdapter.data.clear()
            rvAdapter.notifyDataSetChanged()
            binding.clReference.setOnClickListener(null)
            return
        } else {
            binding.imgReferenceMore.visibility = VISIBLE
            // Params are joined by single spaces, so ["a", "b"] becomes "a b". Null params set the
            // text to null.
            binding.tvParams.text = data.metadata?.params?.joinToString(" ")
            rvAdapter.data.clear()
            // Each source title is parsed as a Markdown link, and titles that fail to parse are
            // dropped, so three sources with one bad title give two rows. Null source_info yields
            // an empty list.
            rvAdapter.data.addAll(data.metadata?.source_info?.mapNotNull {
                ThinkingReferenceLayout.parseMarkdownLink(it.title)?.let { pair ->
                    ParsedSourceInfo(
                        pair.first,
                        pair.second,
                        it.description
                    )
                }
            } ?: arrayListOf())
            rvAdapter.notifyDataSetChanged()
        }
        // A tap opens the references dialog.
        binding.clReference.setOnClickListener(ReferenceClickListener(this, 1))
    }

    fun setThinking(thinking: String) {
        Logger2.l(TAG, "setThinking: thinking: $thinking")
        binding.tvThinking.text = thinking
    }

    companion object {
        private const val TAG = "ThinkingReferenceItemLayout"
    }
}
