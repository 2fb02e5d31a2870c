package fensavio

import app.callback.DirtyTextView
import app.callback.FlexAttr
import app.event.params.ClickableScope

abstract class KRBaseView<A: FlexAttr, E: ClickableScope>: DirtyTextView<A, E>() {

    /**
     * Every subclass reports this same view name unless it overrides it.
     */
    override fun viewName(): String {
        return "FensaVio"
    }
}
