/*
 * Renders one AI answer in a chat list: an optional reference panel sits above a Markdown text
 * view inside a ConstraintLayout. The constructor builds only the root layout. initView attaches
 * the panels and text view and wires the listeners. bindData picks one of the two panels, or
 * neither, from the item's thinking and mate-info entries, then fills the text from a cached
 * Spanned, the full text or the stream content. recycle clears the selection, parsing, panels and
 * text so a reused holder starts empty. When a panel toggles, interruptDraw keeps the list's
 * visible position steady.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.graphics.Color
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.view.View
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.setDmTextSize
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.itemdata.AnswerItemData
import com.selsarix.agent.butler.chat.view.SearchReferenceLayout
import com.selsarix.agent.butler.chat.view.ThinkingReferenceLayout
import com.selsarix.agent.butler.utils.SettingUtil
import com.selsarix.agent.butler.view.AIAnswerTextView
import com.selsarix.agent.butler.view.SelectionOverlay
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import app.player.log.Logger2

class AIViewHolder : BaseLeftViewHolder<AnswerItemData> {
    companion object {
        // The members the Java class AIViewHolderSpannedFunction1 calls: a parsed answer is kept on its bean.
        @JvmStatic fun setSpannedOnBeanCopy(bean: com.selsarix.agent.butler.bean.AIBean, spanned: Spanned): Any { bean.spanned = spanned; return Unit }
        /**
         * Same body as setSpannedOnBeanCopy; both return Unit typed as Any to the Java caller.
         */
        @JvmStatic fun setSpannedOnBean(bean: com.selsarix.agent.butler.bean.AIBean, spanned: Spanned): Any { bean.spanned = spanned; return Unit }
    }

    var context: Context
    private var layout: ConstraintLayout
    
    /**
     * Item from the last bindData; the click listener reads it, so a click before any bind does
     * nothing.
     */
    private var curData: AnswerItemData? = null
    /**
     * Created by selectText after a post, and hidden and cleared by recycle and by the next
     * selectText.
     */
    internal var selectionOverlay: SelectionOverlay? = null

    // 懒加载思考面板容器（在第一次需要时创建）
    private val referenceContainer: FrameLayout by lazy {
        FrameLayout(context).apply {
            // A generated id is needed because tvAI's constraint in initView refers to it through
            // topToBottom.
            id = View.generateViewId()
            isFocusable = false
            visibility = View.GONE
        }
    }

    // 懒加载思考引用样式容器（在第一次需要时创建）
    private val thinkingReferenceLayout: ThinkingReferenceLayout by lazy {
        ThinkingReferenceLayout(context).apply {
            visibility = View.GONE
        }
    }

    /**
     * Shown in place of the thinking panel when the last useful entry has mate info but no
     * thinking text.
     */
    private val searchReferenceLayout: SearchReferenceLayout by lazy {
        SearchReferenceLayout(context).apply {
            visibility = View.GONE
        }
    }

    // 文本视图延迟初始化
    internal val tvAI by lazy {
        AIAnswerTextView(context).apply {
            id = View.generateViewId()
            // Base 14 scaled by the font zone setting; bindData restores this size for items that
            // are not black style.
            setDmTextSize(SettingUtil.getFontZone() * 14f)
            setTextColor(getColor(com.selsarix.engine.ui.R.color.c_up_focus_text1))
            isFocusable = false
        }
    }

    // 背景 Drawable（懒加载）
    private val bgAnswerDrawable by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.WHITE)
            setRadius(14f.getDp())
        }
    }
    
    // 黑色背景 Drawable（懒加载）
    private val bgAnswerDrawable1 by lazy {
        CCDefultBackground(context).apply {
            setRadius(16f.getDp())
            setBgColor("#FF272337".getColor())
        }
    }
    
    // 向上查找所在的 RecyclerView
    private fun findRecyclerView(): RecyclerView? {
        // Walks every ancestor rather than just the direct parent, and returns null when the item
        // is detached.
        var parent: ViewParent? = itemView.parent
        while (parent != null) {
            if (parent is RecyclerView) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }

    constructor(context: Context) : super(context) {
        this.context = context
        // initView later casts this layout's params to ConstraintLayout.LayoutParams, so they must
        // be of that type by the time it runs.
        layout = ConstraintLayout(this.context).apply {
            isFocusable = false
            isFocusableInTouchMode = false
            clipToPadding = false
        }
    }
    
    private fun initListener() {
        layout.setOnClickListener {
            curData?.let { itemCLick(it) }
        }
        // Returning true consumes the long press after the context menu is shown.
        tvAI.setOnLongClickListener {
            showContextMenu(tvAI)
            true
        }
    }
    
    /**
     * Runs when a panel expands or collapses. This only matters for a LinearLayoutManager that
     * stacks from the end, where a height change would shift the visible content. It marks the
     * RecyclerView with a tag, records the item's height, and waits for the next pre-draw to
     * compensate.
     */
    private fun interruptDraw() {
        // 仅在需要时查找 RecyclerView
        val recyclerView = findRecyclerView() ?: return
        val layoutManager = recyclerView.layoutManager
        
        if (layoutManager is LinearLayoutManager && layoutManager.stackFromEnd) {
            // The tag is cleared only in a post after the adjustment, so other code checking it
            // during the frame sees the adjustment in progress.
            recyclerView.setTag(R.id.is_adjusting_scroll_tag, true)
            // Read before the new layout pass, so it holds the height from before the toggle.
            val initialHeight: Int = itemView.height
            this.itemView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // 重新查找 RecyclerView
                    val currentRecyclerView = findRecyclerView()
                    
                    // If the observer has died, only the tag is cleared and drawing continues.
                    if (!itemView.viewTreeObserver.isAlive) {
                        currentRecyclerView?.post { currentRecyclerView.setTag(R.id.is_adjusting_scroll_tag, false) }
                        return true
                    }
                    
                    // Removed first so the listener fires once per toggle.
                    itemView.viewTreeObserver.removeOnPreDrawListener(this)

                    // 高度变化量，反向滚动以保持可见位置不变
                    val heightChange: Int = itemView.height - initialHeight

                    if (heightChange != 0 && currentRecyclerView != null) {
                        // Example: height 300 becomes 500, heightChange is 200, and the list
                        // scrolls by -200.
                        currentRecyclerView.scrollBy(0, -heightChange)
                    }

                    currentRecyclerView?.post { currentRecyclerView.setTag(R.id.is_adjusting_scroll_tag, false) }

                    // Returning false cancels this frame when the height changed, so the next
                    // frame draws the scrolled position.
                    return heightChange == 0
                }
            })
        }
    }


    override fun getContentLayout(): View {
        return layout
    }

    override fun initView() {
        super.initView()
        val layoutParams = layout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        layoutParams.marginStart = 16.getDp2()
        layoutParams.marginEnd = 16.getDp2()
        // With WRAP_CONTENT, constrainedWidth caps the width at the parent minus the 16dp margins,
        // and bias 0 pins the layout to the start.
        layoutParams.constrainedWidth = true
        layoutParams.horizontalBias = 0f
        layout.layoutParams = layoutParams

        // 将思考引用组件分别添加到参考面板容器中（叠加显示）
        referenceContainer.addView(
            thinkingReferenceLayout,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )
        referenceContainer.addView(
            searchReferenceLayout,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )

        // 将 referenceContainer 添加到 layout 中
        val referenceLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
        layout.addView(referenceContainer, referenceLayoutParams)

        // 然后再添加 tvAI，使其位于 referenceContainer 下方
        val tvAILayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = referenceContainer.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = 16.getDp()
            // When referenceContainer is GONE, the text starts at the top with no 16dp gap.
            goneTopMargin = 0
        }
        layout.addView(tvAI, tvAILayoutParams)

        // Set once here, whereas the search panel's onToggle is set on each bind that shows it.
        thinkingReferenceLayout.onToggle = {
            interruptDraw()
        }

        initListener()
    }


    override fun recycle() {
        super.recycle()

        selectionOverlay?.hide()
        selectionOverlay = null

        tvAI.cancelParsing()
        thinkingReferenceLayout.reset()
        searchReferenceLayout.visibility = View.GONE
        referenceContainer.visibility = View.GONE

        // The selection is removed before the text is cleared, so no selection is left on the old
        // Spannable.
        tvAI.setTextIsSelectable(false)

        val text = tvAI.text
        if (text is Spannable) {
            Selection.removeSelection(text)
        }
        tvAI.text = null
    }

    /**
     * The text is made selectable and every character is selected. The overlay is created in a
     * post so that it attaches after the view has handled the focus and selection. Empty or
     * non-Spannable text gets no overlay.
     */
    override fun selectText() {
        selectionOverlay?.hide()
        tvAI.setTextIsSelectable(true)
        tvAI.requestFocus()

        val text = tvAI.text
        if (text is Spannable && text.isNotEmpty()) {
            Selection.selectAll(text)
            tvAI.post {
                selectionOverlay = SelectionOverlay(tvAI)
                selectionOverlay?.show()
            }
        }
    }


    override fun bindData(data: AnswerItemData) {
        super.bindData(data)
        curData = data

        Logger2.i("AIViewHolder", "bindData: data.data?.thinkingDown: ${data.data?.thinkingDown}")

        val thinkingAndMateInfoList = data.data?.thinkingAndMateInfoList
        // An entry counts as useful if it has thinking text or mate info. For example, with
        // [thinking "a"] then [thinking "", mate m], the last useful entry is the second one, so
        // the search panel shows m. If the last useful entry has thinking text, the thinking panel
        // is shown instead.
        if (!thinkingAndMateInfoList.isNullOrEmpty()) {
            // 查找最后一个有效的 ThinkingMateInfo（thinking 非空或 mateInfo 非空）
            val lastItem = thinkingAndMateInfoList.lastOrNull { info ->
                info.thinking.isNotEmpty() || info.mateInfo != null
            }
            Logger2.i("AIViewHolder", "bindData: orNull: $lastItem")
            if (lastItem != null && lastItem.thinking.isEmpty() && lastItem.mateInfo != null){
                val mateInfo = lastItem.mateInfo
                if (mateInfo != null) {
                    searchReferenceLayout.setThinkingTitle(mateInfo.brief_info)
                    searchReferenceLayout.setExpanded(expanded = false, animate = false)
                    searchReferenceLayout.setReferenceData(mateInfo)
                }
                // Reassigned on each bind that shows the search panel, so a toggle always runs
                // interruptDraw for this holder.
                searchReferenceLayout.onToggle = {
                    interruptDraw()
                }
                searchReferenceLayout.visibility = View.VISIBLE
                thinkingReferenceLayout.visibility = View.GONE
                referenceContainer.visibility = View.VISIBLE
            } else {
                searchReferenceLayout.visibility = View.GONE
                val thinkingTitle = data.data?.thinkingTitle
                val down = data.data?.thinkingDown ?: false
                thinkingReferenceLayout.bindData(thinkingTitle, thinkingAndMateInfoList, down)
                // The container follows whatever visibility thinkingReferenceLayout.bindData chose
                // for the thinking panel.
                referenceContainer.visibility = if (thinkingReferenceLayout.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            }
        } else {
            referenceContainer.visibility = View.GONE
            searchReferenceLayout.visibility = View.GONE
            thinkingReferenceLayout.visibility = View.GONE
        }

        // Text source: with no stream content, data.text is used; empty text hides the view. A
        // cached Spanned on the bean is reused. Otherwise the text is parsed, and the result is
        // stored on the bean through the callback.
        data.data?.let { aiBean ->
            if (aiBean.streamContentList.isEmpty()) {
                if (data.text.isNotEmpty()) {
                    tvAI.visibility = View.VISIBLE
                    if (aiBean.spanned != null) {
                        tvAI.setTextSafely(aiBean.spanned as Spanned)
                    } else {
                        tvAI.setMarkdownText(data.text, true) {
                            aiBean.spanned = it
                        }
                    }
                } else {
                    tvAI.visibility = View.GONE
                }
            } else {
                tvAI.visibility = View.VISIBLE
                Logger2.i("AIViewHolder", "bindData: aiBean.down: ${aiBean.down}")
                // Only a finished stream is cached. While streaming, each bind parses the current
                // content again without storing it, because the content still grows.
                if (aiBean.down) {
                    if (aiBean.spanned != null) {
                        tvAI.setTextSafely(aiBean.spanned as Spanned)
                    } else {
                        val streamContentStr = aiBean.getStreamContentStr(0)
                        Logger2.i("AIViewHolder", "bindData: done streamContentStr: $streamContentStr")
                        tvAI.setMarkdownText(streamContentStr, true) {
                            aiBean.spanned = it
                        }
                    }
                } else {
                    val streamContentStr = aiBean.getStreamContentStr(0)
                    tvAI.setMarkdownText(streamContentStr)
                }
            }
        }

        // Black style builds a new background drawable on every bind and sets a fixed 14 text size
        // that is not scaled by the font zone.
        if (data.isBlackStyle) {
            tvAI.setTextColor(Color.WHITE)
            tvAI.setTextSize(14f)
            tvAI.setPadding(12.getDp2(), 10.getDp2(), 12.getDp2(), 10.getDp2())
            layout.background = CCDefultBackground(context).apply {
                setRadius(
                    floatArrayOf(
                        2f.getDp(),
                        2f.getDp(),
                        10f.getDp(),
                        10f.getDp(),
                        10f.getDp(),
                        10f.getDp(),
                        10f.getDp(),
                        10f.getDp()
                    )
                )
                setBorderWidth(0)
                setBgColor("#142E53".getColor())
            }
        } else {
            // The defaults of tvAI and layout, so a holder reused from a black item drops its style.
            tvAI.setDmTextSize(SettingUtil.getFontZone() * 14f)
            tvAI.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_up_focus_text1))
            tvAI.setPadding(0, 0, 0, 0)
            layout.background = null
        }

    }



}
