/*
 * Base Kuikly container view, generic over attribute and event types, reporting one fixed view
 * name unless a subclass overrides viewName.
 */
package fensavio

import com.tencent.kuikly.core.base.ViewContainer as DirtyTextView
import com.tencent.kuikly.core.base.ContainerAttr as FlexAttr
import com.tencent.kuikly.core.base.Event as ClickableScope

abstract class KRBaseView<A: FlexAttr, E: ClickableScope>: DirtyTextView<A, E>() {

    override fun viewName(): String {
        return "FensaVio"
    }
}
