/*
 * Renders a chat card for a daily movie review. The card has a gradient panel, a title, up to
 * three rounded posters loaded from URLs, two styled figure labels, a collapsible summary and a
 * button that opens MovieCollectionActivity. The binding and most backgrounds are built lazily by
 * companion factories on first access. initView sets styling and click handlers, and bindData
 * refills content for each bound item. Toggling the summary changes the item's height, so
 * interruptDraw flags the enclosing RecyclerView with a tag, scrolls by the height change on the
 * next pre-draw, then clears the flag in a posted runnable.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionActivity
import com.selsarix.agent.butler.chat.itemdata.MovieReviewDayData
import com.selsarix.agent.butler.databinding.LayoutMovieReviewDayBinding
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ext.sp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.ralvifen.cooui.component.ext.getColor
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder
import app.player.log.Logger2

class MovieReviewDayViewHolder(context: Context) :
    BaseLeftViewHolder<MovieReviewDayData>(context) {

    /**
     * Inflated with no parent, so the root has no layout params until it is added to a parent.
     */
    private val binding: LayoutMovieReviewDayBinding by lazy { createBinding(context) }
    private val btnUnFocusBg by lazy { createBtnUnFocusBackground(context) }
    private val bg by lazy { createBgDrawable() }
    private val bgIncreasedTimes by lazy { createIncreasedTimesBackground(context) }
    private val bgBlur by lazy { createBlurBackground(context) }
    private val bgPoster by lazy { createPosterBackground(context) }
    private val bgNameItems by lazy { createNameItemsBackground(context) }
    private val bgDailyContent by lazy { createDailyContentBackground(context) }

    override fun getContentLayout(): View {
        return binding.root
    }

    override fun initView() {
        super.initView()
        binding.vBg.background = bg
        // updateLayoutParams casts the root's current params, so the root must already have
        // ConstraintLayout.LayoutParams when initView runs, or the cast throws.
        binding.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = 16.dp2
            marginEnd = 16.dp2
        }
        binding.tvTitle.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        binding.tvDate.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        binding.imgPoster1.background = bgPoster
        binding.imgPoster2.background = bgPoster
        binding.imgPoster3.background = bgPoster
        binding.tvName1.background = CCDefultBackground(binding.root.context).apply {
            bgColor = 0xFFF5F5FA.toInt()
            setRadius((8F.dp).toFloat())
        }
        binding.tvName2.background = CCDefultBackground(binding.root.context).apply {
            bgColor = 0xFFF5F5FA.toInt()
            setRadius((8F.dp).toFloat())
        }
        binding.tvName3.background = CCDefultBackground(binding.root.context).apply {
            bgColor = 0xFFF5F5FA.toInt()
            setRadius((8F.dp).toFloat())
        }
        binding.tvIncreasedTimes.background = bgIncreasedTimes
        binding.clMovieReviewDay.background = bgDailyContent
        binding.tvSimilarFilms.background = btnUnFocusBg
        binding.vBgBlur.clipToOutline = true
        // 切换高斯模糊
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31 and later the view blurs what blueTarget draws, with radius 25. Earlier
            // versions get bgBlur's translucent rounded background.
            binding.vBgBlur
                .setupWith(binding.blueTarget)
                .setBlurRadius(25f)

        } else {
            binding.vBgBlur.background = bgBlur
        }
        binding.imgExpand.setOnClickListener {
            // The branch is chosen by the summary's current height. WRAP_CONTENT collapses it to a
            // fixed 40 and turns the arrow to 90. Any other height expands it and turns the arrow
            // to -90, so the first tap depends on the height set in the layout.
            if (binding.tvSummary.layoutParams.height == ConstraintLayout.LayoutParams.WRAP_CONTENT) {
                binding.tvSummary.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.height = 40.dp2
                }
                binding.imgExpand.rotation = 90f
            } else {
                binding.tvSummary.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                }
                binding.imgExpand.rotation = -90f
            }
            // Called after the height change is requested but before layout runs, so interruptDraw
            // records the old itemView height.
            interruptDraw()
        }
        binding.tvSimilarFilms.setOnClickListener {
            // Any Throwable from building or starting the intent is logged rather than thrown out
            // of the click handler.
            try {
                val intent = Intent(binding.root.context, MovieCollectionActivity::class.java)
                binding.root.context.startActivity(intent)
            } catch (e: Throwable) {
                Logger2.e("MovieReviewViewHolder", ": ", e)
            }
        }
    }

    override fun bindData(data: MovieReviewDayData) {
        super.bindData(data)
        // The title and posters are cleared first, so a reused holder never keeps the previous
        // item's content, even without a widgetBean.
        binding.tvTitle.text = ""
        binding.imgPoster1.setImageDrawable(null)
        binding.imgPoster2.setImageDrawable(null)
        binding.imgPoster3.setImageDrawable(null)
        // With no widgetBean, the cleared title and posters stay as they are, and the figure
        // labels keep whatever they last showed.
        if (data.data?.widgetBean == null) return
        Logger2.i("MovieReviewDayViewHolder", "bindData: ${data.data?.widgetBean}")
        data.data?.widgetBean?.title?.let { binding.tvTitle.text = it }
        // Posters are filled by index. A missing entry or url leaves that image view empty.
        data.data?.widgetBean?.poster?.getOrNull(0)?.url?.let {
            ImageLoaderHolder.getLoader().with(binding.root.context).load(it)
                .resize(
                    82.dp2, 124.dp2
                )
                .circle(CircleTransform(false).also { it.setRadius(8F.dp) })
                .into(binding.imgPoster1)
        }
        data.data?.widgetBean?.poster?.getOrNull(1)?.url?.let {
            ImageLoaderHolder.getLoader().with(binding.root.context).load(it)
                .resize(
                    82.dp2, 124.dp2
                )
                .circle(CircleTransform(false).also { it.setRadius(8F.dp) })
                .into(binding.imgPoster2)
        }
        data.data?.widgetBean?.poster?.getOrNull(2)?.url?.let {
            ImageLoaderHolder.getLoader().with(binding.root.context).load(it)
                .resize(
                    82.dp2, 124.dp2
                )
                .circle(CircleTransform(false).also { it.setRadius(8F.dp) })
                .into(binding.imgPoster3)
        }
        // Builds each label with spannableStringBuilder: a large colored number, a space, then a
        // small black suffix.
        binding.tvUnit1.text = spannableStringBuilder(
            "1.5", color = 0xFF258FFF, "小时"
        )
        binding.tvUnit2.text = spannableStringBuilder(
            "18", color = 0xFF258FFF, "次"
        )
    }

    /**
     * Joins main and sub with one space and gives each part its own color and size span. For main
     * "1.5" and a two-character sub, the spans cover 0..3 and 4..6, and the space at index 3 has
     * no span.
     */
    private fun spannableStringBuilder(
        main: String, color: Long, sub: String
    ): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        sb.append(main)
        var start = 0
        var end = main.length
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later appended at either edge, such as the space,
        // from taking on this span.
        sb.setSpan(ForegroundColorSpan(color.toInt()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(
            AbsoluteSizeSpan(20F.sp2, false), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb.append(" ")
        // The sub span starts after main plus the space, so start is main.length + 1.
        start = sb.length
        sb.append(sub)
        end = start + sub.length
        sb.setSpan(ForegroundColorSpan(0xff000000.toInt()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(AbsoluteSizeSpan(10F.sp2, false), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    /**
     * 查找父级 RecyclerView
     */
    private fun findRecyclerView(): RecyclerView? {
        // Walks up the parent chain and returns the first RecyclerView, or null if the item is
        // detached or has none above it.
        var parent: ViewParent? = itemView.parent
        while (parent != null) {
            if (parent is RecyclerView) return parent
            parent = parent.parent
        }
        return null
    }

    /**
     * 手动处理布局
     */
    private fun interruptDraw() {
        val recyclerView = findRecyclerView()
        // The tag stays true until a runnable posted from the listener clears it.
        recyclerView?.setTag(R.id.is_adjusting_scroll_tag, true)

        // Height before the toggled layout. The pre-draw listener compares against it once the new
        // height is measured.
        val original = itemView.height
        itemView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val recyclerView = findRecyclerView()
                // If the observer has died, the adjustment is skipped and the tag is still
                // cleared.
                if (!itemView.viewTreeObserver.isAlive) {
                    recyclerView?.post { recyclerView.setTag(R.id.is_adjusting_scroll_tag, false) }
                    return true
                }
                // Removed before any other work, so the scroll correction runs on only one frame.
                itemView.viewTreeObserver.removeOnPreDrawListener(this)
                // For example, a summary that expands the item from 300 to 360 gives diff 60 and
                // scrollBy(0, -60), which moves the list content down by 60. This offsets the
                // 60-pixel growth so the item's bottom stays where it was on screen.
                val diff = itemView.height - original
                if (diff != 0) {
                    recyclerView?.scrollBy(0, -diff)
                }
                // Posted so the tag stays true for the rest of this frame's work and clears
                // afterwards.
                recyclerView?.post { recyclerView.setTag(R.id.is_adjusting_scroll_tag, false) }
                // Returning false cancels this frame's draw when the height changed, so the frame
                // drawn before the scroll is not shown.
                return (diff == 0)
            }
        })
    }

    companion object {
        /**
         * 背景
         */
        private fun createBgDrawable() = GradientDrawable().apply {
            // Vertical two-stop gradient from a tinted top to white, with rounded corners.
            colors = intArrayOf(0xFFE6EAEE.toInt(), Color.WHITE)
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            cornerRadius = 14F.dp
        }

        /**
         * 按钮未聚焦时的背景
         */
        private fun createBtnUnFocusBackground(context: Context): CCDefultBackground {
            return CCDefultBackground(context).apply {
                // A translucent fill plus a 1-unit border gives the button its unfocused look.
                bgColor = Color.parseColor("#0D4E86FF")
                setBordeColor(getColor(R.color.brand_stroke7))
                borderWidth = 1.dp2
                setRadius((8.dp2).toFloat())
            }
        }

        private fun createIncreasedTimesBackground(context: Context): CCDefultBackground {
            return CCDefultBackground(context).apply {
                bgColor = 0xFFFF0000.toInt()
                setRadius((8F.dp).toFloat())
            }
        }

        private fun createBlurBackground(context: Context): CCDefultBackground {
            return CCDefultBackground(context).apply {
                bgColor = 0xCCFFFFFF.toInt()
                setRadius((20F.dp).toFloat())
            }
        }

        private fun createBinding(context: Context): LayoutMovieReviewDayBinding {
            // Passing null as parent with attachToRoot false makes a detached root. The holder
            // adds it to the item through getContentLayout.
            val binding = LayoutMovieReviewDayBinding.inflate(
                LayoutInflater.from(context), null, false
            )
            return binding
        }

        private fun createPosterBackground(context: Context): CCDefultBackground {
            return CCDefultBackground(context).apply {
                bgColor = getColor(com.selsarix.engine.ui.R.color.c_a_text1)
                setRadius((8F.dp).toFloat())
            }
        }

        private fun createNameItemsBackground(context: Context): Drawable.ConstantState? {
            // Returns only the drawable's constantState, so a caller can create separate drawables
            // that share this configuration.
            return CCDefultBackground(context).apply {
                bgColor = 0xFFF5F5FA.toInt()
                setRadius((8F.dp).toFloat())
            }.constantState
        }

        private fun createDailyContentBackground(context: Context): CCDefultBackground {
            return CCDefultBackground(context).apply {
                setBordeColor(0x0D4E86FF)
                bgColor = Color.TRANSPARENT
                setRadius((8F.dp).toFloat())
            }
        }
    }
}
