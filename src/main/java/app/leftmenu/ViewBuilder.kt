/*
 * Builds the SafeAreaPage body as numbered cases, each of which casts its argument to the view,
 * condition or attribute type that case expects. Case 0 styles the root and conditionally adds a
 * header built through cases 3, 4 and 5. It then runs the page's slot, so caller content follows
 * the header. The header holds an image and a wrapper view whose text, built in cases 1 and 2,
 * shows the page title.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.views.TextView
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.directives.ConditionView
import com.tencent.kuikly.core.directives.vif
import com.selsarix.agent.butler.page.CommonViewBuilder

class ViewBuilder(private val page: SafeAreaPage, private val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val target = p1 as ViewContainer<*, *>
                target.attr(SafeAreaPage.ContainerAttrLambda(page))
                // With the default empty title no header is created; for example, Base(title = "")
                // gives only the slot content.
                target.vif({ page.title.isNotEmpty() }, ViewBuilder(page, 3))
                page.slot(target)
            }
            1 -> {
                val target = p1 as TextView
                target.attr(ViewBuilder(page, 2))
            }
            2 -> {
                val target = p1 as TextAttr
                target.fontSize(16f)
                target.color(Color(0xFF263238))
                target.text(page.title)
            }
            3 -> {
                val target = p1 as ConditionView
                target.View(ViewBuilder(page, 4))
            }
            4 -> {
                val target = p1 as DivView
                target.attr(CommonViewBuilder(19))
                target.Image(CommonViewBuilder(20))
                target.View(ViewBuilder(page, 5))
            }
            else -> {
                val target = p1 as DivView
                target.attr(CommonViewBuilder(23))
                target.Text(ViewBuilder(page, 1))
            }
        }
    }
}
