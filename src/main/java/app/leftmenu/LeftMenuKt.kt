package app.leftmenu

import app.callback.ContainerView

/**
 * DSL entry: adds a new LeftMenuView as a child, configured by init.
 */
fun ContainerView<*, *>.LeftMenu(init: LeftMenuView.() -> Unit) {
    this.addChild(LeftMenuView(), init)
}
