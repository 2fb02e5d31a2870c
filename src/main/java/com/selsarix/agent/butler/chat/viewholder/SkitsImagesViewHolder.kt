/*
 * Shows one PreBuiltTasks entry as a card. The poster is loaded from data.img?.url, resized to
 * 172x97 through getDp2, rounded with an 8dp CircleTransform and faded in, and the theme and title
 * appear as text. Tapping the poster opens StoryActivity for the item's taskId.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.bean.PreBuiltTasks
import com.selsarix.agent.butler.chat.dialog.StoryActivity
import com.selsarix.agent.butler.databinding.LayoutSkitsImageItemBinding
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.widget.text.CCTextView
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder

class SkitsImagesViewHolder(val vBinding: LayoutSkitsImageItemBinding) : RecyclerView.ViewHolder(vBinding.root) {

    init {
        vBinding.tvType.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
    }

    companion object {
        @JvmStatic
        fun handlePosterClick(holder: SkitsImagesViewHolder, data: PreBuiltTasks, view: View) {
            StoryActivity.show(holder.vBinding.root.context, null, false, data.taskId)
        }
    }

    fun bindData(data: PreBuiltTasks) {
        ImageLoaderHolder.getLoader().with(itemView.context)
            .load(data.img?.url)
            .resize(getDp2(172), getDp2(97))
            .circle(CircleTransform(getDp(8f)))
            .showFade(true, 80)
            .into(vBinding.imgPoster)
        vBinding.tvType.text = data.theme
        // The listener is set again on every bind, so a recycled holder always opens the item it
        // was bound to last.
        vBinding.imgPoster.setOnClickListener {
            handlePosterClick(this, data, it)
        }
        vBinding.tvName.text = data.title
    }
}
