/*
 * Sets up the shared row layout for left-side chat items: a full-width root with a selection
 * checkbox at top-start and the subclass's content view filling the space to its right. Subclasses
 * supply that view through getContentLayout and add their own margins after calling this initView.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.engine.ext.dp2

abstract class BaseLeftViewHolder<T : ChatData<*>>(itemView: View) :
    AbsChatViewHolder<T>(itemView) {
    /** The row is a new ConstraintLayout of [context]. */
    constructor(context: Context) : this(ConstraintLayout(context))

    override fun initView() {

        // The cast only holds when the row was built as a ConstraintLayout, as the secondary
        // constructor does.
        val itemRootLayout = itemView as ConstraintLayout
        itemRootLayout.id = View.generateViewId()
        itemRootLayout.clipChildren = false
        itemRootLayout.clipToPadding = false
        // 设置 itemRootLayout 的宽度为 match_parent，高度为 wrap_content
        itemRootLayout.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 添加 CheckBox (多选框)
        itemRootLayout.addView(
            checkBox,
            ConstraintLayout.LayoutParams(
                30.dp2,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID // 左侧对齐父布局
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID     // 顶部对齐父布局
            }
        )
        // 添加 content
        itemRootLayout.addView(
            getContentLayout(),
            ConstraintLayout.LayoutParams(
                0, // 宽度为 match_constraint
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // 约束到 CheckBox 右侧和父布局右侧
                startToEnd = checkBox.id // 起始位置对齐 CheckBox 的结束位置
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID // 结束位置对齐父布局的结束位置
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID      // 顶部对齐父布局
            }
        )
        // 为聊天内容设置长按监听器,显示上下文菜单
        getContentLayout().setOnLongClickListener { view ->
            showContextMenu(view)
            // Returning true consumes the long press, so no click also fires once the menu opens.
            true
        }

    }
}
