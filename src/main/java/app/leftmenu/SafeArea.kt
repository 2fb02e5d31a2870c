/*
 * Adds a PagerContainer child that runs the given init block.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.ViewContainer

fun ViewContainer<*, *>.SafaArea(init: ViewContainer<*, *>.() -> Unit) {
    addChild(PagerContainer(init), ContentInit(15))
}
