/*
 * Displays AI video topic cards in a RecyclerView, each showing a background image and, when
 * selected, a highlight view and mask overlay. Selection state lives in the items of datas, and
 * the adapter only reports taps on unselected cards through the click callback with the card's
 * position. The caller decides what selection means and must update the items and refresh the
 * adapter itself.
 */
package com.selsarix.agent.butler.activity.aivideo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.util.PlayerUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.ItemAiVideoTopicBinding
import com.selsarix.engine.ext.dp
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder

class AiVideoTopicAdapter(
    private val click: (Int) -> Unit
) : RecyclerView.Adapter<AiVideoTopicAdapter.ViewHolder>() {

    /**
     * Reassigning this list does not notify the RecyclerView, so callers must trigger a refresh
     * afterwards.
     */
    var datas: List<AiVideoTopicItem> = listOf()

    class ViewHolder(val binding: ItemAiVideoTopicBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.binding.vSelected.isVisible = datas[position].isSelected
        // The mask image is loaded below even for unselected cards, so showing it on selection
        // needs no new request.
        holder.binding.ivMask.isVisible = datas[position].isSelected
        ImageLoaderHolder.loader.with(holder.binding.root.context)
            .load(datas[position].config.mask_url)
            .resize(426.dp, 242.dp)
            .into(holder.binding.ivMask)

        ImageLoaderHolder.loader.with(holder.binding.root.context)
            .load(datas[position].config.bg_url)
            .resize(150.dp, 220.dp)
            .circle(CircleTransform(16F.dp)).into(holder.binding.ivBg)

        // The listener captures the position from bind time, so the click sound plays on every tap
        // but tapping an already selected card sends nothing.
        holder.binding.root.setOnClickListener {
            PlayerUtils.play(R.raw.ai_video_click, false)
            if (!datas[position].isSelected) {
                click(position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            ItemAiVideoTopicBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
        )
    }
}
