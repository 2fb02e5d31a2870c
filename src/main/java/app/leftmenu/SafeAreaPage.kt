package app.leftmenu

import com.tencent.kuikly.core.base.Color as Color2
import com.tencent.kuikly.core.base.ComposeAttr as ContainerAttr
import com.tencent.kuikly.core.base.ComposeView as ContainerBase
import com.tencent.kuikly.core.base.ComposeEvent as ContainerEvent
import com.tencent.kuikly.core.base.ViewContainer as DirtyTextView
import com.tencent.kuikly.core.base.ContainerAttr as FlexAttr

/**
 * hasSafaArea controls only the top padding, and title feeds the header text.
 */
class SafeAreaPage(
    val slot: DirtyTextView<*, *>.() -> Unit,
    val hasSafaArea: Boolean = true,
    val title: String = "",
) : ContainerBase<ContainerAttr, ContainerEvent>() {

    /**
     * Case 0 builds the root layout shown in ViewBuilder.
     */
    override fun body(): DirtyTextView<*, *>.() -> Unit = ViewBuilder(this, 0)

    override fun createAttr(): ContainerAttr {
        return ContainerAttr()
    }

    override fun createEvent(): ContainerEvent {
        return ContainerEvent()
    }

    // Root container style; leaves room for the status bar when the safe area is enabled
    class ContainerAttrLambda(private val page: SafeAreaPage) : (FlexAttr) -> Unit {
        override fun invoke(attr: FlexAttr) {
            attr.flex(1f)
            attr.backgroundColor(Color2(0xFFF1F3F7))
            // Uses the status bar height as padding when enabled, otherwise 0.
            attr.paddingTop(if (page.hasSafaArea) page.pagerData.statusBarHeight else 0f)
        }
    }
}
