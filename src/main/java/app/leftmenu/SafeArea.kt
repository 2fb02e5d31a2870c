package app.leftmenu

import com.tencent.kuikly.core.base.ViewContainer as DirtyTextView

/**
 * Adds a PagerContainer child whose content is built by init.
 */
fun DirtyTextView<*, *>.SafaArea(init: DirtyTextView<*, *>.() -> Unit) {
    addChild(PagerContainer(init), ContentInit(15))
}
