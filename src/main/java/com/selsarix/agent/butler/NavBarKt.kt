package com.selsarix.agent.butler

import com.tencent.kuikly.core.base.ViewContainer

/**
 * Adds a RouterNavBarView child and configures it with init.
 */
fun ViewContainer<*, *>.RouterNavBar(init: RouterNavBarView.() -> Unit) {
    addChild(RouterNavBarView(), init)
}
