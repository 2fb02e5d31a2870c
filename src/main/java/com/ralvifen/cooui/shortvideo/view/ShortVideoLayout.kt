/*
 * Builds a ConstraintLayout that takes a freshly generated view id and sets its own layout params
 * to a fixed CONTENT_WIDTH passed through the dp extension and to the full parent height as soon
 * as it is constructed.
 */
package com.ralvifen.cooui.shortvideo.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.navigate.bean.TabItemBean
import com.selsarix.engine.ext.dp

class ShortVideoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val itemBean: TabItemBean
) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * 1680 width
         */
        private const val CONTENT_WIDTH = 1680
        const val TAG = "ShortVideoLayout"
    }

    init {
        // The id is assigned before initView runs, so each instance has a unique id that
        // ConstraintLayout constraints can refer to.
        id = View.generateViewId()
        initView()
    }

    private fun initView() {
        layoutParams = LayoutParams(CONTENT_WIDTH.dp, LayoutParams.MATCH_PARENT)
    }

}
