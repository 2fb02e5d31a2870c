// Stand-in for Kuikly's list footer refresh (com.tencent.kuikly.core.views, not served): a footer
// view that keeps its refresh state; a page ends a load with endRefresh.
package com.tencent.kuikly.core.views

import com.tencent.kuikly.core.base.ContainerAttr
import com.tencent.kuikly.core.base.Event
import com.tencent.kuikly.core.base.ViewContainer

enum class FooterRefreshState {
    IDLE, REFRESHING, NONE_MORE_DATA, FAILURE
}

enum class FooterRefreshEndState {
    SUCCESS, FAILURE, NONE_MORE_DATA
}

open class FooterRefreshEvent : Event() {
    fun refreshStateDidChange(handler: (FooterRefreshState) -> Unit) {
        register("refreshStateDidChange") { handler(it as FooterRefreshState) }
    }
}

class FooterRefreshView : ViewContainer<ContainerAttr, FooterRefreshEvent>() {
    var refreshState = FooterRefreshState.IDLE
        private set

    override fun createEvent() = FooterRefreshEvent()

    fun endRefresh(state: FooterRefreshEndState) {
        refreshState = when (state) {
            FooterRefreshEndState.SUCCESS -> FooterRefreshState.IDLE
            FooterRefreshEndState.FAILURE -> FooterRefreshState.FAILURE
            FooterRefreshEndState.NONE_MORE_DATA -> FooterRefreshState.NONE_MORE_DATA
        }
        getViewEvent().fire("refreshStateDidChange", refreshState)
    }
}

fun ViewContainer<*, *>.FooterRefresh(init: FooterRefreshView.() -> Any?) {
    addChild(FooterRefreshView(), init)
}
