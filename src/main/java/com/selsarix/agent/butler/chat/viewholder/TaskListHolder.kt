/*
 * Shows a task-list chat item as a 328dp-wide rounded card with Markdown text (tables supported)
 * and a "more" button beneath it. bindData records the item and its dialogId, then appends any
 * streamed content from the bean to the item text. It renders the result with the holder's Markwon
 * and, 100 ms later, checks the rendered line count to decide whether the button shows. Tapping
 * the text or the button opens MarkdownWebViewDialog with the bound TaskListBean, but only when
 * the layout's context is a FragmentActivity.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.bean.TaskListBean
import com.selsarix.agent.butler.chat.dialog.MarkdownWebViewDialog
import com.selsarix.agent.butler.chat.itemdata.TaskListData
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.fluid.afm.styles.e_2
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.ext.tables.TablePlugin
import app.player.log.Logger2
import java.util.ArrayList

class TaskListHolder(context: Context) :
    BaseLeftViewHolder<TaskListData>(context = context), View.OnClickListener {

    private var layout: ConstraintLayout = ConstraintLayout(context).apply {
        isFocusable = false
        isFocusableInTouchMode = false
        clipChildren = false
        clipToPadding = false
    }

    companion object {
        /**
         * Builds the Markwon used to render task text, with table support. It
         * is created once per holder and reused on every bind.
         */
        @JvmStatic
        fun createMarkdown(holder: TaskListHolder, context: Context): Markwon {
            // markwon 4.6 takes its theme from the plugins: the table plugin is the one used here.
            val markdownPluginList = ArrayList<MarkwonPlugin>()
            markdownPluginList.add(TablePlugin.create(context))

            return Markwon.builder(holder.itemView.context)
                .usePlugins(markdownPluginList)
                .build()
        }

        @JvmStatic
        fun createBgCardContainer(context: Context): CCDefultBackground {
            return CCDefultBackground(context).apply {
                // A zero border width leaves only the fill and the 12dp rounded corners.
                setBgColor(Color.parseColor("#F2F7FC"))
                setBorderWidth(0)
                setRadius(getDp(12f))
            }
        }

        @JvmStatic
        fun createTvMarkdown(context: Context): CCTextView {
            return CCTextView(context).apply {
                VerifyUtils.setViewIdAndTextSize(this, 15f)
                setTextColor(getColor(R.color.c_up_focus_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                // The card is 328dp wide and this view has 12dp margins on each side, which leaves
                // a 304dp slot. maxWidth keeps the text itself to 292dp within that slot.
                maxWidth = getDp(292)
                setTextIsSelectable(true)
                // At most five lines are drawn, the last ending in an ellipsis.
                // updateMoreVisibility already shows the button once the text passes three lines.
                maxLines = 5
                ellipsize = TextUtils.TruncateAt.END
                setFadingEdgeLength(getDp(20))
                setVerticalFadingEdgeEnabled(true)
                setPadding(getDp(14), getDp(8), getDp(14), getDp(8))
                isFocusable = false
            }
        }

        @JvmStatic
        fun createTvMore(context: Context): CCTextView {
            return CCTextView(context).apply {
                id = View.generateViewId()
                text = "查看更多"
                setTextSize(15F)
                setPadding(0, getDp(4), getDp(14), getDp(8))
                // Hidden until updateMoreVisibility finds text long enough for the current dialog.
                visibility = View.GONE
                gravity = Gravity.CENTER
                setTextColor("#2483D9".getColor())

                val bg = CCDefultBackground(context).apply {
                    setBgColor(getColor(com.selsarix.agent.butler.R.color.brand_fill7))
                    setRadius(getDp(8f))
                }
                background = bg
            }
        }

        /**
         * Shows the "more" button only for the current dialog when the text exceeds three lines.
         */
        @JvmStatic
        fun updateMoreVisibility(
            lineCount: Int,
            holder: TaskListHolder,
            data: TaskListData
        ) {
            // Example: 4 rendered lines with matching dialog ids shows the button. 3 lines hides
            // it, and so does any line count when the ids differ.
            if (lineCount > 3) {
                // Each bindData resets holder.dialogId. If the holder was rebound before this
                // delayed check ran, the captured data's id may no longer match, and the button is
                // hidden.
                if (holder.dialogId == data.dialogId) {
                    holder.tvMore.visibility = View.VISIBLE
                } else {
                    holder.tvMore.visibility = View.GONE
                }
            } else {
                holder.tvMore.visibility = View.GONE
            }
        }
    }

    private val bgCardContainer by lazy {
        TaskListHolder.createBgCardContainer(context)
    }

    private val markdown: Markwon by lazy {
        TaskListHolder.createMarkdown(this, context)
    }

    private val tvMarkdown: CCTextView by lazy {
        TaskListHolder.createTvMarkdown(context)
    }

    private val tvMore: CCTextView by lazy {
        TaskListHolder.createTvMore(context)
    }

    override fun getContentLayout(): View = layout

    override fun initView() {
        super.initView()

        // Precondition: super.initView must already have given layout a
        // ConstraintLayout.LayoutParams, or this cast throws.
        val layoutParams = layout.layoutParams as LayoutParams
        layoutParams.width = getDp(328)
        layout.layoutParams = layoutParams
        layout.background = bgCardContainer

        layout.apply {
            addView(
                tvMarkdown,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    startToStart = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                    marginStart = getDp(12)
                    topMargin = getDp(12)
                    marginEnd = getDp(12)
                }
            )

            addView(
                tvMore,
                LayoutParams(getDp(304), getDp(42)).apply {
                    startToStart = tvMarkdown.id
                    topToBottom = tvMarkdown.id
                    endToEnd = tvMarkdown.id
                    bottomToBottom = LayoutParams.PARENT_ID

                    topMargin = getDp(6)
                    bottomMargin = getDp(12)
                }
            )

        }

        // Both views share one handler, so tapping either one opens the same dialog.
        tvMarkdown.setOnClickListener(this)
        tvMore.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        Logger2.i("TaskListHolder", "onClick: ")
        (layout.context as? FragmentActivity)?.apply {
            // Returns without showing anything if no item is bound yet or if its data is not a
            // TaskListBean.
            val bean = (data?.data as? TaskListBean) ?: return
            MarkdownWebViewDialog.show(this, bean)
        }
    }

    var dialogId: String? = null
    var data: TaskListData? = null

    override fun bindData(data: TaskListData) {
        super.bindData(data)

        // Read before the new text is set, so this count belongs to the previously bound text and
        // is only logged.
        val lineCount = tvMarkdown.lineCount
        Logger2.i("TaskListHolder", "bindData: lineCount: $lineCount")

        dialogId = data.dialogId

        this.data = data
        val bean = data.data
        val streamContents = bean?.getStreamContentStr()
        Logger2.i("TaskListHolder", "bindData: streamContents: $streamContents")

        // Streamed content is appended with no separator: text "Tasks" plus stream "1. a" gives
        // "Tasks1. a". A null or empty stream leaves the text unchanged.
        var realText = if (streamContents != null && streamContents.isNotEmpty()) {
            data.text + streamContents
        } else {
            data.text
        }

        markdown.setMarkdown(tvMarkdown, realText)

        // The 100 ms delay gives the TextView time to lay out the new Markdown, so lineCount
        // reflects it. The lambda captures this bind's data for the dialog id check.
        layout.postDelayed(
            {
                updateMoreVisibility(tvMarkdown.lineCount, this, data)
            },
            100
        )

    }
}
