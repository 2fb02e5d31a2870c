/*
 * Renders a left-side AI video chat message as a fixed header label followed by one tappable chip
 * per option string. Each bindData call clears the content container and rebuilds every child from
 * the bound data. Tapping a chip passes the bound data and that chip's text to publishOptionClick,
 * which sets them as a pair on the value obtained for the "option_click" key.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ralvifen.cooui.component.ext.getDrawable
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.agent.butler.chat.itemdata.AiVideoData
import com.selsarix.agent.butler.databinding.LayoutAiVideoBinding
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.widget.text.CCTextView

class AiVideoViewHolder(private val context: Context) :
    BaseLeftViewHolder<AiVideoData>(
        MovieCollectionViewFactory.createConstraintLayout(context, context, "context")
    ) {

    companion object {
        fun publishOptionClick(data: AiVideoData, option: String, view: View) {
            androidx.room.util.a_2.b("option_click", Pair::class.java, "with(...)").setValue(data to option)
        }
    }

    /**
     * Inflated with no parent, so the root's own layout params are dropped and the base class
     * decides how getContentLayout's view is attached.
     */
    private val binding = LayoutAiVideoBinding.inflate(LayoutInflater.from(context))
    private var curData: AiVideoData? = null
    override fun getContentLayout() = binding.root

    override fun initView() {
        super.initView()
    }

    override fun recycle() {
        super.recycle()
    }

    override fun bindData(data: AiVideoData) {
        super.bindData(data)
        curData = data

        // Holders are reused across items, so without this clear the header and chips from earlier
        // bindings would pile up beneath the new ones.
        binding.llContent.removeAllViews()

        CCTextView(context).apply {
            textSize = 12f
            setTextColor(Color.WHITE)
            text = "猜你想说"
        }.also {
            binding.llContent.addView(it, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = 16.dp
                rightMargin = 16.dp
            })
        }

        // A null or empty option list leaves only the header in the container.
        data.data?.forEach { option ->
            FrameLayout(context).apply {
                background = getDrawable(R.drawable.bg_ai_video_options)
                setPadding(12.dp, 10.dp, 12.dp, 10.dp)
                addView(CCTextView(context).apply {
                    textSize = 13f
                    text = option
                    setTextColor(Color.WHITE)
                }, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The listener captures this bind's data and option, so a tap reports the values
                // from the binding that created the chip.
                setOnClickListener { publishOptionClick(data, option, it) }
            }.also {
                binding.llContent.addView(it, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // Each chip sits 8dp below the view above it, whether that is the header or
                    // the previous chip.
                    topMargin = 8.dp
                    leftMargin = 16.dp
                    rightMargin = 16.dp
                })

                if (option == "生成年度AI剧本") {

                }
            }
        }
    }
}
