package com.selsarix.agent.butler

import com.tencent.kuikly.core.base.ViewContainer as DirtyTextView

/**
 * Adds a RouterNavBarView child and configures it with init.
 */
fun DirtyTextView<*, *>.RouterNavBar(init: RouterNavBarView.() -> Unit) {
    addChild(RouterNavBarView(), init)
}
