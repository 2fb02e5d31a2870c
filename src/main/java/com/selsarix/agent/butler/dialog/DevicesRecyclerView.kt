/*
 * Lets a device list grow with its rows until a fixed pixel limit, after which RecyclerView
 * scrolls.
 */
package com.selsarix.agent.butler.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView whose measured height is capped at [height].
 */
class DevicesRecyclerView(private val height: Int, context: Context) : RecyclerView(context) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // AT_MOST discards the parent's height spec, so rows decide the height up to the limit.
        val measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, measuredHeight)

    }
}
