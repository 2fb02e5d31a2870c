/*
 * Horizontal flex container that centres its children along the row and aligns them on the cross
 * axis by a configurable value.
 */
package fensavio

import com.tencent.kuikly.core.base.ContainerAttr as FlexAttr
import com.tencent.kuikly.core.base.Event as ClickableScope
import com.tencent.kuikly.core.layout.FlexAlign

class KRRowView : KRBaseView<FlexAttr, ClickableScope>() {
    companion object {
        const val ZERO: Int = 0
    }

	/**
	 * Read only once, in willInit, so it must be assigned before the view initialises, as the Row
	 * builder does.
	 */
	var align: FlexAlign = FlexAlign.STRETCH

    override fun createEvent(): ClickableScope {
        return ClickableScope()
    }

    override fun willInit() {
        super.willInit()
        attr {
            flexDirectionRow()
            alignItems(align)
            justifyContentCenter()
        }
    }

    override fun createAttr(): FlexAttr {
        return FlexAttr()
    }

}
