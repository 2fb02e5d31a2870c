/*
 * Defines a composable page whose body is built by ViewBuilder case 0. That case styles the root
 * through ContainerAttrLambda, adds an optional title row and then runs the caller's slot. The
 * slot and title fields are read by ViewBuilder, and hasSafaArea is read by the style lambda.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ComposeAttr as ContainerAttr
import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.base.ComposeEvent
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.ContainerAttr as FlexAttr

class SafeAreaPage(
    val slot: ViewContainer<*, *>.() -> Unit,
    val hasSafaArea: Boolean = true,
    val title: String = "",
) : ComposeView<ContainerAttr, ComposeEvent>() {

    /**
     * A new ViewBuilder is returned on each call, bound to this page so that later cases can read
     * its fields.
     */
    override fun body(): ViewContainer<*, *>.() -> Unit = ViewBuilder(this, 0)

    override fun createAttr(): ContainerAttr {
        return ContainerAttr()
    }

    override fun createEvent(): ComposeEvent {
        return ComposeEvent()
    }

    // Root container style; leaves room for the status bar when the safe area is enabled
    class ContainerAttrLambda(private val page: SafeAreaPage) : (FlexAttr) -> Unit {
        override fun invoke(attr: FlexAttr) {
            attr.flex(1f)
            attr.backgroundColor(Color(0xFFF1F3F7))
            // For example, with a status bar height of 24 the content starts 24 below the top;
            // with hasSafaArea false it starts at 0.
            attr.paddingTop(if (page.hasSafaArea) page.pagerData.statusBarHeight else 0f)
        }
    }
}
