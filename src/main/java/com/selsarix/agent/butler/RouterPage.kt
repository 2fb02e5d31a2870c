package com.selsarix.agent.butler

import com.tencent.kuikly.core.base.ContainerAttr
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.ViewRef
import com.tencent.kuikly.core.module.RouterModule
import com.tencent.kuikly.core.views.InputView
import jalvedex.NightModePage

/**
 * The router page: the page name typed into its input is opened through the router module.
 */
class RouterPage : NightModePage() {
    var inputText = ""
    var inputRef: ViewRef<InputView>? = null
        private set

    override fun body(): ViewContainer<*, *>.() -> Unit {
        return NavPageLambda(this, 0)
    }

    fun setInputRef(ref: ViewRef<InputView>) {
        inputRef = ref
    }

    fun openPage(pageName: String) {
        acquireModule<RouterModule>("KRRouterModule").openPage(pageName)
    }

    /** The root's style; its body is not in the sources, so it sets nothing. */
    object NavBarStyle : (ContainerAttr) -> Unit {
        override fun invoke(attr: ContainerAttr) {
        }
    }
}
