/*
 * Container builder that adds a new LeftMenuView as a child and runs init on it.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.ViewContainer as ContainerView

fun ContainerView<*, *>.LeftMenu(init: LeftMenuView.() -> Unit) {
    this.addChild(LeftMenuView(), init)
}
