/*
 * Shows a collapsible block of search references: a title with an arrow, a joined parameter line,
 * a list of sources and a looping Lottie indicator. Tapping the title or the arrow flips
 * `expanded`, rotates the arrow, shows or hides the parameters and list, and then calls onToggle.
 * Each setReferenceData call replaces the list and keeps the current expanded state. It also
 * decides whether the indicator keeps playing from `meta_status`.
 */
package com.selsarix.agent.butler.chat.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.selsarix.agent.butler.bean.MetaData
import com.selsarix.agent.butler.bean.MetaInfo
import com.selsarix.agent.butler.bean.ParsedSourceInfo
import com.selsarix.agent.butler.databinding.LayoutSearchReferenceBinding

@SuppressLint("SetTextI18n")
class SearchReferenceLayout @JvmOverloads constructor(context: Context) : FrameLayout(context) {

    /**
     * Inflated and attached to this layout the first time it is read, which happens in the init
     * block.
     */
    val binding by lazy{ LayoutSearchReferenceBinding.inflate(LayoutInflater.from(context), this, true) }

    private val rvAdapter by lazy {SearchReferenceAdapter(context, mutableListOf())}

    var expanded = false

    /**
     * Runs only after taps, not after programmatic setExpanded calls.
     */
    var onToggle: (() -> Unit)? = null

    private var metaInfo: MetaInfo? = null

    init {
        binding.lottieReferenceIc.setAnimation("anim/ai_answering.json")
        binding.lottieReferenceIc.repeatCount = LottieDrawable.INFINITE
        binding.rvReferenceList.adapter = rvAdapter
        binding.rvReferenceList.layoutManager = LinearLayoutManager(context)

        // Click to toggle collapse
        binding.tvThinkingTitle.setOnClickListener {
            toggle()
        }

        binding.imgMore.setOnClickListener {
            toggle()
        }
    }

    /**
     * Expands or collapses the references, then notifies onToggle.
     */
    private fun toggle() {
        setExpanded(!expanded)
        onToggle?.invoke()
    }

    /**
     * Set collapse state
     */
    fun setExpanded(expanded: Boolean, animate: Boolean = true) {
        this.expanded = expanded
        // 90 degrees marks expanded and 0 marks collapsed. With animate false, the rotation jumps
        // straight to its target, which suits restoring state.
        val targetRotation = if (expanded) 90f else 0f
        if (animate) {
            binding.imgMore.animate().rotation(targetRotation).start()
        } else {
            binding.imgMore.rotation = targetRotation
        }
        val visible = if(expanded) View.VISIBLE else View.GONE
        binding.tvParams.visibility = visible
        binding.rvReferenceList.visibility = visible
    }

    fun setReferenceData(data: MetaInfo) {
        metaInfo = data
        // Null metadata or params give null text. The values are joined with single spaces.
        binding.tvParams.text = data.metadata?.params?.joinToString(" ")
        // Clearing first makes each call a full replacement, not an append.
        rvAdapter.data.clear()
        rvAdapter.notifyDataSetChanged()
        // Without metadata, both parts are hidden whatever `expanded` says. The early return
        // leaves the indicator in its current state.
        if (data.metadata == null) {
            binding.tvParams.visibility = GONE
            binding.rvReferenceList.visibility = GONE
            return
        }
        val visible = if(expanded) View.VISIBLE else View.GONE
        binding.tvParams.visibility = visible
        binding.rvReferenceList.visibility = visible
        data.metadata?.source_info?.let { sourceList ->
            val tempList = sourceList.mapNotNull {
                ThinkingReferenceLayout.parseMarkdownLink(it.title)?.let { pair ->
                    ParsedSourceInfo(pair.first, pair.second, it.description)
                }
            }
            rvAdapter.data.addAll(tempList)
            rvAdapter.notifyDataSetChanged()
        }

        if (data.meta_status == MetaData.META_STATUS_END) {
            binding.lottieReferenceIc.pauseAnimation()
            binding.lottieReferenceIc.visibility = View.GONE
        } else {
            // Starts the animation only when the indicator is hidden, so repeated in-progress
            // updates do not restart it.
            if (binding.lottieReferenceIc.visibility == View.GONE) {
                binding.lottieReferenceIc.playAnimation()
                binding.lottieReferenceIc.visibility = View.VISIBLE
            }
        }
    }

    fun setThinkingTitle(title: String?) {
        binding.tvThinkingTitle.text = title
        // With an empty title, the arrow is hidden too, which removes both tap targets for
        // toggling.
        binding.tvThinkingTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.imgMore.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }


    companion object {
        const val TAG = "SearchReferenceLayout"
    }
}
