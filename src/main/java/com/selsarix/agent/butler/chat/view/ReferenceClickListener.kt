/*
 * Routes a click on a reference row by kind: 0 treats the layout as a SearchReferenceLayout and
 * toggles it, and any other kind opens a dialog for a ThinkingReferenceItemLayout's metaInfo.
 */
package com.selsarix.agent.butler.chat.view

import android.view.View
import android.widget.FrameLayout
import com.selsarix.agent.butler.dialog.SearchReferenceDialog

class ReferenceClickListener(private val layout: FrameLayout, private val kind: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(kind){
            0 -> {
                val layout = layout as SearchReferenceLayout
                layout.setExpanded(!layout.expanded, true)
                layout.onToggle?.invoke()
            }
            else -> {
                val layout = layout as ThinkingReferenceItemLayout
                // No dialog opens when metaInfo is null.
                layout.metaInfo?.let {
                    SearchReferenceDialog.show(layout.context, it)
                }
            }
        }
    }
}
