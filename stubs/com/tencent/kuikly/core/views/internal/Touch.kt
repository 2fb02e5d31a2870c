// Stand-in for Kuikly's touch events (com.tencent.kuikly.core.views.internal, not served): keeps
// the touch handlers of a view under their event names.
package com.tencent.kuikly.core.views.internal

import app.event.params.TouchParams
import com.tencent.kuikly.core.base.Event

fun Event.touchDown(handler: (TouchParams) -> Unit) {
    register("touchDown") { handler(it as TouchParams) }
}

fun Event.touchMove(handler: (TouchParams) -> Unit) {
    register("touchMove") { handler(it as TouchParams) }
}

fun Event.touchUp(handler: (TouchParams) -> Unit) {
    register("touchUp") { handler(it as TouchParams) }
}
