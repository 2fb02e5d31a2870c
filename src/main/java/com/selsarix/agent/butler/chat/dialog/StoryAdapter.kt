/*
 * Binds a list of story pages into a RecyclerView, loading each cover image and text and switching
 * the item layout by the current screen orientation. Taps on the cover and on the full-screen
 * button are sent out as Unit values through androidx.room.util.a_2.b under the event keys in the
 * companion object, so the adapter itself holds no callbacks.
 */
package com.selsarix.agent.butler.chat.dialog

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import app.ui.util.setDmTextSize
import app.ui.util.setPreIcon

import com.ralvifen.cooui.component.ext.glContext
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.StoryItem
import com.selsarix.agent.butler.databinding.ItemStoryBinding
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground

import imageloader.ImageLoaderHolder

class StoryAdapter : RecyclerView.Adapter<StoryAdapter.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter; the caller has to trigger a refresh after
     * setting it.
     */
    var list: List<StoryItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemStoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * Every orientation branch sets the same visibility and layout fields, so a holder recycled
     * from the other orientation is fully reset.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.binding) {
            // 图片展示最大不超过 1274dp x 716dp
            ImageLoaderHolder.getLoader().with(ivCover.context)
                .load(list[position].storyPicUrl)
                .resize(1274.dp, 716.dp)
                .setScaleType(ImageView.ScaleType.FIT_CENTER)
                .into(ivCover)

            // The event carries only Unit, not the position or the item that was tapped.
            ivCover.setOnClickListener {
                androidx.room.util.a_2.b(EVENT_STORY_CLICK, Unit::class.java, "with(...)").setValue(Unit)
            }
            // The position is stored as of this bind and is not updated if items move without a
            // rebind.
            root.setTag(R.id.tag_item_postion, position)

            // Orientation is read from glContext's configuration, not from the holder's own
            // context.
            when (glContext.resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    // In landscape the cover fills the whole item with the mask shown over it, and
                    // the full-screen and page-turn controls are hidden.
                    ivMask.isVisible = true
                    ivCover.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = ConstraintLayout.LayoutParams.MATCH_PARENT
                        height = ConstraintLayout.LayoutParams.MATCH_PARENT
                        bottomMargin = 0
                    }
                    tvContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        marginStart = 100.dp2
                        marginEnd = 100.dp2
                        bottomMargin = 12.dp2
                    }
                    tvContent.setDmTextSize(16f)
                    tvFullScreem.isGone = true
                    tvTurnPage.isGone = true
                    imgTurnPage.isGone = true

                }

                else -> {
                    ivMask.isGone = true
                    ivCover.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = ConstraintLayout.LayoutParams.MATCH_PARENT
                        // In portrait the cover is a 230dp band raised 355dp from the bottom, and
                        // the controls hidden in landscape are shown again.
                        height = 230.dp2
                        bottomMargin = 355.dp2
                    }
                    tvContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        marginStart = 24.dp2
                        marginEnd = 24.dp2
                        bottomMargin = 120.dp2
                    }
                    tvContent.setDmTextSize(15f)
                    tvFullScreem.isVisible = true
                    tvTurnPage.isVisible = true
                    imgTurnPage.isVisible = true
                }
            }

            tvContent.text = list[position].storyText
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The init block runs once per created holder, so the icon, background and click listener set
     * here stay in place for every position it later binds.
     */
    inner class ViewHolder(val binding: ItemStoryBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.tvFullScreem.setPreIcon(R.drawable.ic_full_screen, 16.dp2, 16.dp2)
            binding.tvFullScreem.background = CCDefultBackground(binding.root.context).apply {
                setRadius(40f.dp.toFloat())
                // 0x1AFFFFFF is white at alpha 0x1A, about 10% opacity.
                setBgColor(0x1AFFFFFF)
            }
            binding.tvFullScreem.setOnClickListener {
                androidx.room.util.a_2.b(EVENT_FULL_SCREEN_CLICK, Unit::class.java, "with(...)").setValue(Unit)
            }
        }
    }

    /**
     * Event keys passed to a_2.b; this adapter sends the first two.
     */
    companion object {
        /**
         * 展示故事
         */
        const val EVENT_STORY_CLICK = "EVENT_STORY_CLICK"

        /**
         * 点击全屏
         */
        const val EVENT_FULL_SCREEN_CLICK = "EVENT_FULL_SCREEN_CLICK"

        /**
         * 图片加载完成
         */
        const val EVENT_PICTURE_LOAD_COMPLETE = "EVENT_PICTURE_LOAD_COMPLETE"
    }
}
