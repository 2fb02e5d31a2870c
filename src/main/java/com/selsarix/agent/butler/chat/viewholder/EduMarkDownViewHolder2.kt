/*
 * Renders the same item type with a native PrinterMarkDownTextView instead of a WebView. bindData
 * chooses a mode from mdData.down: when it is true, the full stream text is set at once; otherwise
 * only the chunks queued in appendList are appended, and the view is cleared first when dialogId
 * changes. appendList is emptied after each bind that reaches the end, so each chunk is appended
 * only once. recycle clears the print data.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.chat.itemdata.EduMarkDownItemData
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ext.sp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.fluid.afm.markdown.widget.PrinterMarkDownTextView
import com.fluid.afm.styles.getDefaultStyles
import app.player.log.Logger2

class EduMarkDownViewHolder2(context: Context) : BaseLeftViewHolder<EduMarkDownItemData>(context) {

    private val layout: ConstraintLayout by lazy {
        ConstraintLayout(context).apply {
            id = View.generateViewId()
            isFocusable = false
            isFocusableInTouchMode = false
            clipChildren = false
            clipToPadding = false
            background = CCDefultBackground(context).apply {
                setBgColor(getColor(R.color.c_light_text1))
                setRadius(12f.dp)
            }
        }
    }
    private val mdTextView: PrinterMarkDownTextView by lazy {
        PrinterMarkDownTextView(context).apply {
            init(getDefaultStyles(), null)
            // The 16sp size is converted to pixels and set in pixel units.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 16f.sp2.toFloat())
        }
    }

    override fun getContentLayout(): View {
        return layout
    }

    override fun initView() {
        super.initView()
        val mdt = layout.layoutParams as ConstraintLayout.LayoutParams
        mdt.setMarginStart(16.dp2)
        mdt.setMarginEnd(16.dp2)
        layout.layoutParams = mdt
        layout.addView(mdTextView, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            setMarginStart(12.dp)
            topMargin = 12.dp
            setMarginEnd(12.dp)
            bottomMargin = 12.dp
        })
        mdTextView.init(getDefaultStyles(), null)
        // Starts the view from an empty printout before any data is bound.
        mdTextView.startPrinting("")
    }

    override fun recycle() {
        super.recycle()
        // Drops the print data so a reused holder does not keep the previous item's data.
        mdTextView.setPrintData(null)
    }

    /**
     * The previously bound item; its dialogId tells bindData whether a new dialog started. It is
     * null before the first bind, so the first streaming bind clears the view unless dialogId is
     * also null.
     */
    private var data: EduMarkDownItemData? = null

    override fun bindData(data: EduMarkDownItemData) {
        super.bindData(data)
        val mdData = data.data ?: return
        if (mdData.down) {
            mdTextView.setPrintData(data.printData)
            val content = mdData.getStreamContentStr()
            Logger2.i("EduMarkDownViewHolder2", "bindData1: "+content+": ")
            // Empty content returns here, before this.data is updated and before appendList is
            // cleared.
            if (content.isEmpty()) return
            mdTextView.setMarkdownText(content)
        } else {
            if (this.data?.dialogId != data.dialogId) {
                // 更新dialogId不同清除
                Logger2.i("EduMarkDownViewHolder2", "bindData2: clear ")
                mdTextView.startPrinting("")
            }

            // Only chunks queued since the last bind are added, because appendList is emptied at
            // the end of each bind.
            mdData.appendList.forEach {
                Logger2.i("EduMarkDownViewHolder2", "bindData3: "+it+": ")
                mdTextView.appendPrinting(it)
            }
        }
        this.data = data
        // 清空数据
        mdData.appendList.clear()
    }
}
