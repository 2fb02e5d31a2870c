package com.selsarix.agent.butler

import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.base.ComposeEvent
import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.views.Text

class RouterNavBarAttr : ComposeAttr() {
    var title: String = ""
    var backDisable: Boolean = false
}

/**
 * The router page's nav bar: shows its title; backDisable tells whether back is turned off.
 */
class RouterNavBarView : ComposeView<RouterNavBarAttr, ComposeEvent>() {
    override fun createAttr() = RouterNavBarAttr()

    override fun createEvent() = ComposeEvent()

    override fun body(): ViewContainer<*, *>.() -> Unit {
        return {
            Text {
                attr {
                    text(this@RouterNavBarView.getViewAttr().title)
                }
            }
        }
    }
}
