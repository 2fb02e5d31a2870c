/*
 * Builds a collapsible panel that shows a model's reasoning steps: a header with a gradient title,
 * a progress or done icon and an arrow, then a scroll view of item rows, then a centred "查看更多" row
 * that expands it. Every child is created lazily and added to this ConstraintLayout when init
 * first touches it, in the order init lists them; constraints that name another view's id make
 * that view exist first. bindData fills the rows from a list of ThinkingMateInfo, reusing item
 * views, and switches between the in-progress look and the finished look. titleClick,
 * expandThinking and reset change the scroll view's height and visibility and the shared expand
 * flag, and all but reset then call onToggle.
 */
package com.selsarix.agent.butler.chat.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.Group
import app.model2.ThinkingMateInfo
import app.ui.util.setDmTextSize
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView

/**
 * 深度思考/思維推理模块
 */
class ThinkingReferenceLayout(
    context: Context,
) : ConstraintLayout(context) {

    /**
     * Outline for the whole panel: transparent fill, thin border, corners rounded by 12dp.
     */
    private val bg by lazy {
        initBg(context)
    }

    private fun initBg(context: Context): CCDefultBackground {
        return CCDefultBackground(context).apply {
            setBgColor(Color.TRANSPARENT)
            setBordeColor(0x14000000)
            setRadius(getDp(12f).toFloat())
        }
    }


    /**
     * Sits in the same 18dp top-left slot as imgThinkIcon; bindData shows only one of the two at a
     * time.
     */
    private val lottieThinkingAnim by lazy {
        initLottieThinkingAnim(context).also {
            addView(it, LayoutParams(getDp2(18), getDp2(18)).apply {
                startToStart = PARENT_ID
                topToTop = PARENT_ID
                topMargin = getDp2(3)
            })
        }
    }


    private fun initLottieThinkingAnim(context: Context): LottieAnimationView {
        return LottieAnimationView(context).apply {
            id = View.generateViewId()
            // Loops forever once started, but starts hidden; only bindData starts or pauses it.
            setAnimation("anim/ai_thinking.json")
            repeatCount = LottieDrawable.INFINITE
            visibility = GONE
        }
    }

    private val imgThinkIcon by lazy {
        initImgThinkIcon(context).also {
            addView(it, LayoutParams(getDp2(18), getDp2(18)).apply {
                startToStart = PARENT_ID
                topToTop = PARENT_ID
                topMargin = getDp2(3)
            })
        }
    }

    private fun initImgThinkIcon(context: Context): ImageView {
        return ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(com.selsarix.agent.butler.R.drawable.ic_think_select)
            isFocusable = false
            visibility = View.GONE
        }
    }

    /**
     * The 22dp start margin keeps the text clear of the 18dp icon in the same corner.
     */
    private val tvThinkingTitle by lazy {
        initTvThinkingTitle(context).also {
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, getDp2(22)).apply {
                startToStart = PARENT_ID
                topToTop = PARENT_ID
                marginStart = getDp2(22)
            })
        }
    }


    private fun initTvThinkingTitle(context: Context): GradientTextView {
        return GradientTextView(context).apply {
            // 基础配置
            id = View.generateViewId()
            this@apply.setDmTextSize(14f)
            setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text1))

            // 设置渐变色：#3D49CC → #5683FD
            setGradientColors(
                Color.parseColor("#3D49CC"),
                Color.parseColor("#5683FD")
            )
            isFocusable = false
            isClickable = false
            visibility = GONE
        }
    }

    /**
     * Constrained to the title's id, so reading that id here makes the title exist first; the dots
     * stay vertically centred beside the title.
     */
    private val thinkingDots by lazy {
        initThinkingDots(context).also {
            addView(it, LayoutParams(
                LayoutParams.WRAP_CONTENT, getDp2(22)
            ).apply {
                startToEnd = tvThinkingTitle.id
                topToTop = tvThinkingTitle.id
                bottomToBottom = tvThinkingTitle.id
                marginStart = getDp2(4)
            })
        }
    }


    private fun initThinkingDots(context: Context): ThinkingDotsAnim {
        return ThinkingDotsAnim(context).apply {
            id = View.generateViewId()
            visibility = View.GONE
        }
    }

    /**
     * Expand/collapse arrow at the top-right; its rotation (90 when expanded) is the only visual
     * sign of the expand state.
     */
    private val icMore by lazy {
        initIcMore(context).also {
            addView(it, LayoutParams(getDp2(16), getDp2(16)).apply {
                topToTop = PARENT_ID
                endToEnd = PARENT_ID
                topMargin = getDp2(3)
            })
        }
    }

    private fun initIcMore(context: Context): ImageView {
        return ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(com.selsarix.agent.butler.R.drawable.ic_left_menu_enter)
            isFocusable = false
            setColorFilter(0xFF7599FC.toInt())
        }
    }

    /**
     * Starts at a fixed 100dp so a collapsed panel shows a short preview; expanding swaps the
     * height to WRAP_CONTENT, and reset puts back 100dp.
     */
    private val thinkingScrollView by lazy {
        initThinkingScrollView(context).also {
            val scrollLp = LayoutParams(LayoutParams.WRAP_CONTENT, getDp2(100)).apply {
                startToStart = PARENT_ID
                topToBottom = tvThinkingTitle.id
                topMargin = getDp2(8)
            }
            addView(it, scrollLp)
        }
    }

    private fun initThinkingScrollView(context: Context): ScrollView {
        return ScrollView(context).apply {
            id = View.generateViewId()
            isVerticalFadingEdgeEnabled = true
            // A 50dp fade at the edges softens text cut off by the 100dp preview.
            setFadingEdgeLength(getDp2(50))
            setOverScrollMode(OVER_SCROLL_NEVER)
            setVerticalScrollBarEnabled(false)
            visibility = View.GONE
        }
    }


    /**
     * The ScrollView's single child; bindData adds, reuses and removes item rows inside it.
     */
    private val llThinkingContainer by lazy {
        initLlThinkingContainer(context).also {
            thinkingScrollView.addView(
                it,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    private fun initLlThinkingContainer(context: Context): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
    }

    // 由 init 在左侧端线之后加入布局
    private val tvShowAllThinking by lazy {
        initTvShowAllThinking(context)
    }

    private fun initTvShowAllThinking(context: Context): CCTextView {
        return CCTextView(context).apply {
            // init adds this view centred under the scroll view, with the two short lines on
            // either side of it.
            VerifyUtils.setIdAndDmTextSize(this, this, 12f)
            setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text5))
            isFocusable = false
            text = "查看更多"

        }
    }

    /**
     * Constrained to tvShowAllThinking's id, so this is where that text view is first created,
     * before init adds it.
     */
    private val vShowAllLineLeft by lazy {
        initVShowAllLineLeft(context).also {
            addView(
                it,
                LayoutParams(getDp2(10), getDp2(1)).apply {
                    endToStart = tvShowAllThinking.id
                    topToTop = tvShowAllThinking.id
                    bottomToBottom = tvShowAllThinking.id
                    marginEnd = getDp2(6)
                }
            )
        }
    }

    private fun initVShowAllLineLeft(context: Context): View {
        return View(context).apply {
            id = View.generateViewId()
            setBackgroundColor(getColor(com.selsarix.engine.ui.R.color.c_b_text7))
        }
    }

    private val vShowAllLineRight by lazy {
        initVShowAllLineRight(context).also {
            addView(
                it,
                LayoutParams(getDp2(10), getDp2(1)).apply {
                    startToEnd = tvShowAllThinking.id
                    topToTop = tvShowAllThinking.id
                    bottomToBottom = tvShowAllThinking.id
                    marginStart = getDp2(6)
                }
            )
        }
    }

    private fun initVShowAllLineRight(context: Context): View {
        return View(context).apply {
            id = View.generateViewId()
            setBackgroundColor(getColor(com.selsarix.engine.ui.R.color.c_b_text7))
        }
    }

    /**
     * Lets one visibility setting show or hide both lines and the text together; it is built last
     * so all three referenced ids already exist.
     */
    private val showAllGroup by lazy {
        initShowAllGroup(context).also {
            addView(it, LayoutParams(0, 0))
        }
    }

    private fun initShowAllGroup(context: Context): Group {
        return Group(context).apply {
                id = View.generateViewId()
            referencedIds = intArrayOf(vShowAllLineLeft.id, tvShowAllThinking.id, vShowAllLineRight.id)
                visibility = View.GONE
            }
    }


    /**
     * Called after each expand or collapse here and after any item row toggles, so the owner can
     * react to the size change.
     */
    var onToggle: (() -> Unit)? = null



    /**
     * True once the user has expanded the panel; it outlives bindData calls, so rebinding keeps
     * the arrow at 90 degrees and keeps the "查看更多" row hidden.
     */
    private var expand = false



    companion object {
        // The members the Java class ThinkingReferenceClickListener calls (see initListener).
        @JvmStatic fun onIconClick(l: ThinkingReferenceLayout, v: View?) = l.titleClick()
        @JvmStatic fun onTitleClick(l: ThinkingReferenceLayout, v: View?) = l.titleClick()
        @JvmStatic fun expandThinking(l: ThinkingReferenceLayout, v: View?) = l.expandThinking()
        /**
         * Matches a markdown link, "[text](target)", with non-greedy groups so each group stops at
         * the first closing bracket or parenthesis.
         */
        val regex by lazy {
            Regex("\\[(.+?)\\]\\((.+?)\\)")
        }
        /**
         * Returns only the first link found, for example "[a](b) [c](d)" gives ("a", "b"); returns
         * null when the text holds no link.
         */
        fun parseMarkdownLink(markdownLink: String): Pair<String, String>? {
            val match = regex.find(markdownLink)
            return match?.let {
                it.groupValues[1] to it.groupValues[2]
            }
        }
    }

    /**
     * Last non-empty thinking text and valid row count from the previous bindData; together they
     * decide whether to auto-scroll.
     */
    private var lastThinkingText: String? = null
    private var lastValidCount = 0
    init {
        isFocusable = false
        isFocusableInTouchMode = false
        clipToPadding = false
        background = bg
        setPadding(getDp2(12), getDp2(12), getDp2(12), getDp2(12))

        // Reading each lazy property here creates and adds it, so this order is also the
        // children's drawing order.
        lottieThinkingAnim
        imgThinkIcon
        tvThinkingTitle
        thinkingDots

        icMore

        thinkingScrollView
        llThinkingContainer

        vShowAllLineLeft
        // Centred by constraints to both parent edges, just below the scroll view.
        addView(tvShowAllThinking, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            topToBottom = thinkingScrollView.id
        })
        vShowAllLineRight
        showAllGroup
        initListener()
    }

    /**
     * The arrow always takes taps; the title takes taps only after bindData sets it clickable once
     * thinking is done.
     */
    private fun initListener() {
        icMore.setOnClickListener { titleClick() }
        tvThinkingTitle.setOnClickListener { titleClick()  }
        tvShowAllThinking.setOnClickListener {
            expandThinking()
        }
    }

    /**
     * Collapses only when the scroll view is both visible and already at WRAP_CONTENT; in any
     * other case, including the 100dp preview, a tap fully expands it. Example: after bindData the
     * view is visible at 100dp, so the first tap expands it and a second tap hides it.
     */
    private fun titleClick(){
        if (thinkingScrollView.layoutParams.height == LayoutParams.WRAP_CONTENT && thinkingScrollView.visibility == View.VISIBLE) {
            thinkingScrollView.visibility = View.GONE
            // The collapse animates to -90, while bindData sets 0 when not expanded, so the
            // arrow's resting angle depends on which ran last.
            icMore.animate().rotation(-90f).start()
            expand = false
        } else {
            thinkingScrollView.visibility = View.VISIBLE
            icMore.animate().rotation(90f).start()
            val lp = thinkingScrollView.layoutParams as LayoutParams
            lp.height = LayoutParams.WRAP_CONTENT
            thinkingScrollView.layoutParams = lp
            showAllGroup.visibility = GONE
            expand = true
        }

        onToggle?.invoke()
    }

    /**
     * Reached from "查看更多": expands the preview in place, with no animation, and hides the row so
     * it cannot be tapped again.
     */
    private fun expandThinking() {
        val lp = thinkingScrollView.layoutParams as LayoutParams
        lp.height = LayoutParams.WRAP_CONTENT
        thinkingScrollView.layoutParams = lp
        showAllGroup.visibility = GONE
        expand = true
        icMore.rotation =90f
        icMore.visibility = View.VISIBLE
        onToggle?.invoke()
    }

    /**
     * Each call first hides the scroll view and the "查看更多" row and then rebuilds the visible state
     * from the arguments; thinkingDown true means thinking has finished.
     */
    fun bindData(thinkingTitle: String?, list: List<ThinkingMateInfo>, thinkingDown: Boolean) {
        tvThinkingTitle.isClickable = false
        icMore.rotation = if (expand) 90f else 0f
        thinkingScrollView.visibility = View.GONE
        showAllGroup.visibility = GONE
        tvThinkingTitle.text = thinkingTitle ?: ""
        tvThinkingTitle.visibility = if (thinkingTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        var lastThinking: String? = null
        // The dots show exactly when the title does, until the finished branch hides them.
        thinkingDots.visibility = tvThinkingTitle.visibility
        val childCount = llThinkingContainer.childCount
        var validIndex = 0

        // Entries with empty thinking text and no reference data get no row, so validIndex counts
        // only rows actually shown.
        list.forEachIndexed { index, mateInfo ->
            if (mateInfo.thinking.isEmpty() && mateInfo.mateInfo == null) {
                return@forEachIndexed
            }
            // Reuses the child at the same slot when it is already an item row, replaces any other
            // view at that slot, and appends once past the existing children.
            val item = if (validIndex < childCount) {
                val existing = llThinkingContainer.getChildAt(validIndex) as? ThinkingReferenceItemLayout
                existing ?: ThinkingReferenceItemLayout(context).also {
                   llThinkingContainer.removeViewAt(validIndex)
                    llThinkingContainer.addView(it, validIndex)
                }
            } else {
                ThinkingReferenceItemLayout(context).also {
                    llThinkingContainer.addView(it)
                }
            }
            item.setThinking(mateInfo.thinking)
            mateInfo.mateInfo?.let { item.setReferenceData(it) }
            // lastThinking ends up as the last non-empty thinking text in list order.
            if (mateInfo.thinking.isNotEmpty()) lastThinking = mateInfo.thinking
            item.onToggle = {
                onToggle?.invoke()
            }
            validIndex++
        }

        // Drops leftover rows from an earlier, longer list; for example 5 old children and 3 valid
        // entries remove views 3 and 4.
        if (childCount > validIndex) {
            llThinkingContainer.removeViews(validIndex, childCount - validIndex)
        }

        // With no valid entries the whole panel hides and the scroll view stays hidden from the
        // start of this call.
        if (validIndex == 0) {
            this.visibility = View.GONE
            return
        }
        thinkingScrollView.visibility = View.VISIBLE
        // Finished: stop the Lottie animation, the title gradient and the dots, show the static
        // icon, and make the title tappable; the "查看更多" row appears only if the user has not
        // expanded.
        if (thinkingDown) {
            if(!expand){
                showAllGroup.visibility = View.VISIBLE
            }
            // Pausing only when visible avoids touching the animation again on repeated finished
            // binds.
            if(lottieThinkingAnim.visibility != View.GONE) {
                lottieThinkingAnim.pauseAnimation()
                lottieThinkingAnim.visibility = GONE
            }
            imgThinkIcon.visibility = View.VISIBLE

            tvThinkingTitle.isClickable = true
            tvThinkingTitle.setGradientAnimated(false)
            thinkingDots.stopAnim()
            thinkingDots.visibility = GONE
        }else{
            tvThinkingTitle.setGradientAnimated(true)

            // Starting only when hidden avoids restarting the loop on every streaming update.
            if(lottieThinkingAnim.visibility != View.VISIBLE) {
                lottieThinkingAnim.playAnimation()
                lottieThinkingAnim.visibility = View.VISIBLE
            }
            showAllGroup.visibility = View.GONE
            imgThinkIcon.visibility = GONE
        }


        this.visibility = View.VISIBLE
        // Scrolls to the bottom when rows were added or the latest thinking text changed; for
        // example 2 rows before and 2 now with the same last text leave the scroll position alone.
        val needScroll = validIndex > lastValidCount || lastThinking != lastThinkingText
        lastValidCount = validIndex
        lastThinkingText = lastThinking
        if (needScroll) {
            thinkingScrollView.fullScroll(FOCUS_DOWN)
        }

    }

    /**
     * Returns to the collapsed 100dp state and drops all rows; lastValidCount and lastThinkingText
     * are kept, so the next bindData compares against values from before the reset.
     */
    fun reset() {
        tvThinkingTitle.isClickable = false
        tvThinkingTitle.visibility = View.GONE
        thinkingDots.visibility = View.GONE
        val lp = thinkingScrollView.layoutParams as LayoutParams
        lp.height = getDp2(100)
        thinkingScrollView.layoutParams = lp
        expand = false
        showAllGroup.visibility = View.GONE
        // Clears the scroll offset so a reused panel starts at the top of its content.
        thinkingScrollView.scrollTo(0, 0)
        thinkingScrollView.visibility = View.GONE
        icMore.clearAnimation()
        llThinkingContainer.removeAllViews()
        this.visibility = View.GONE
    }
}
