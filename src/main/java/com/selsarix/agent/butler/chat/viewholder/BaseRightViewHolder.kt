/*
 * Sets up the shared row layout for right-side chat items: a checkbox at top-start, with the
 * subclass's content stretched between it and the parent end and 16dp gaps on both sides. The
 * content gets an id when it has none, and a long press on it opens the context menu.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2

abstract class BaseRightViewHolder<T : ChatData<*>>(itemView: View) :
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

        // 确保 content 有 id，供约束使用
        val contentLayout = getContentLayout()
        // An id is generated only when the content has none, so any id the subclass set stays in
        // place.
        if (contentLayout.id == View.NO_ID) {
            contentLayout.id = View.generateViewId()
        }
        // 添加 CheckBox (多选框)
        itemRootLayout.addView(
            checkBox,
            ConstraintLayout.LayoutParams(
                30.dp,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID // 左侧对齐父布局
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID     // 顶部对齐父布局
            }
        )
        // 添加 content
        itemRootLayout.addView(
            contentLayout,
            ConstraintLayout.LayoutParams(
                0, // 宽度为 constraint
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToEnd = checkBox.id // 起始位置对齐 CheckBox 的结束位置
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID // 结束位置对齐父布局的结束位置
                marginStart = 16.dp2 // 设置距离 CheckBox 的间距为 16dp
                goneStartMargin = 16.dp2 // 设置 CheckBox 隐藏时的间距为 16dp
                marginEnd = 16.dp2 // 设置距离右侧父布局的间距为 16dp
            }
        )
        // 为聊天内容设置长按监听器,显示上下文菜单

        getContentLayout().setOnLongClickListener { view ->
            showContextMenu(view)
            // Consuming the long press keeps a click from also firing once the menu opens.
            true
        }
    }

    /**
     * Adds nothing to the base selection handling.
     */
    override fun bindSelectionState(isMultiSelectMode: Boolean, isSelected: Boolean) {
        super.bindSelectionState(isMultiSelectMode, isSelected)
    }
}
