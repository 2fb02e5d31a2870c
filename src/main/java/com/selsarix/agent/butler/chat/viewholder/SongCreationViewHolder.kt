/*
 * Supplies an empty, non-focusable ConstraintLayout as the content area of a left-side chat item
 * for SongCreationData. It adds no child views and binds nothing beyond what BaseLeftViewHolder
 * does.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selsarix.agent.butler.chat.itemdata.SongCreationData

/**
 * 音乐创作
 */
class SongCreationViewHolder(context: Context) :
    BaseLeftViewHolder<SongCreationData>(context = context) {

    /**
     * Built the first time getContentLayout asks for it, then reused for the life of the holder.
     */
    private val layout: ConstraintLayout by lazy({
        createLayout(context)
    })

    companion object {
        @JvmStatic
        fun createLayout(context: Context): ConstraintLayout {
            return ConstraintLayout(context).apply {
                isFocusable = false
                isFocusableInTouchMode = false
                clipChildren = false
                clipToPadding = false
            }
        }
    }

    override fun getContentLayout(): View = layout

    override fun initView() {
        super.initView()
    }
}
