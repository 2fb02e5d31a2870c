package app.leftmenu

import app.callback.Color2
import app.callback.ContainerAttr
import app.callback.ContainerBase
import app.callback.ContainerEvent
import app.callback.DirtyTextView
import app.callback.FlexAttr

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
