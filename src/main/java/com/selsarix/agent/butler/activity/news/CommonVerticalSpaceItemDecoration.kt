package com.selsarix.agent.butler.activity.news

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a vertical list: space between rows, top before the first row, bottom after the last
 * one, and left and right on every row.
 */
class CommonVerticalSpaceItemDecoration(
    private val space: Int,
    private val top: Int,
    private val left: Int,
    private val bottom: Int,
    private val right: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        outRect.left = left
        outRect.right = right
        outRect.top = if (position == 0) top else space
        outRect.bottom = if (position == state.itemCount - 1) bottom else 0
    }
}
