/*
 * Contract for sidebar row views, covering selection, focus state and rebinding to a new data
 * item.
 */
package com.selsarix.engine.ui.widget.sidebar

import com.selsarix.engine.ui.widget.recycleview.CCRecycleAdapterItem

interface ISideBarItem<T> : CCRecycleAdapterItem<T> {
    fun setItemSelect()
    fun setItemFocus(hasFocus: Boolean)
    fun updateData(data: T)
}
