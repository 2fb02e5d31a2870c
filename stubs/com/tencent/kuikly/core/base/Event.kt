// Stand-in for Kuikly's view events (com.tencent.kuikly.core.base, not served): handlers are kept
// by event name and run when the host fires that event on the view.
package com.tencent.kuikly.core.base

import app.event.params.ClickParams
import com.tencent.kuikly.core.layout.Frame
import com.tencent.kuikly.core.pager.Pager

open class Event {
    val handlers = HashMap<String, (Any?) -> Unit>()
    var view: DeclarativeBaseView<*, *>? = null

    val pager: Pager
        get() = view?.getPager() ?: throw IllegalStateException("event not on a view")

    fun register(eventName: String, handler: (Any?) -> Unit) {
        handlers[eventName] = handler
    }

    /** Runs the handler kept for this event; false when there is none. */
    fun fire(eventName: String, data: Any?): Boolean {
        val handler = handlers[eventName] ?: return false
        handler(data)
        return true
    }

    fun click(handler: (ClickParams) -> Any?) {
        register("click") { handler(it as? ClickParams ?: ClickParams.decode(it)) }
    }

    fun layoutFrameDidChange(handler: (Frame) -> Unit) {
        register("layoutFrameDidChange") { handler(it as Frame) }
    }
}

open class ComposeEvent : Event()
