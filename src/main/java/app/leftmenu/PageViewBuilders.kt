/*
 * Builds the page's view tree and attribute presets from an integer selector, following the same
 * pattern as PageLayoutBuilders. Case 3 fills a scroller with six chip views from cases 6 to 11.
 * Each chip pairs the shared container style with a Text, whose attr call leads to a text preset;
 * some of these presets go through PageLayoutBuilders or CommonViewBuilder. Other cases set icon
 * images, the message input field and a centred container. The receiver is cast to the type the
 * selector expects, so any other view type throws ClassCastException, and any selector outside 0
 * to 28 falls to the else text preset.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.AssetsHelper
import com.selsarix.agent.butler.page.CommonViewBuilder
import com.tencent.kuikly.core.views.TextView
import com.tencent.kuikly.core.base.ContainerAttr
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.ImageView
import com.tencent.kuikly.core.views.ScrollerView
import com.tencent.kuikly.core.views.InputAttr
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.base.Color

/** View and attribute builders of the page, picked by [selector]. */
internal class PageViewBuilders(private val selector: Int) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        when (selector) {
            0 -> Unit
            1 -> (receiver as ImageView).attr(PageViewBuilders(12))
            2 -> (receiver as ImageView).attr(PageViewBuilders(5))
            3 -> (receiver as ScrollerView<*, *>).apply {
                // The scroller takes the chat input bar style before any of its chips are added.
                attr(ChatInputView.ChatInputBarStyle)
                // Chips appear on screen in the order of these calls, not in selector order. Cases
                // 6 to 11 use the attribute and text pairs 14/15, 18/19, 23/24, 21/22, 16/17 and
                // 26/27.
                View(PageViewBuilders(6))
                View(PageViewBuilders(7))
                View(PageViewBuilders(8))
                View(PageViewBuilders(9))
                View(PageViewBuilders(10))
                View(PageViewBuilders(11))
            }

            4 -> (receiver as TextAttr).apply {
                fontSize(13f)
                text("拍照搜题")
                color(0xCC263238L)
            }
            5 -> (receiver as ImageAttr).apply {
                src(AssetsHelper.pageAssets("ic_more.png"))
                size(24f, 24f)
                marginLeft(8f)
            }
            6 -> (receiver as DivView).apply {
                attr(PageViewBuilders(14))
                Text(PageViewBuilders(15))
            }
            7 -> (receiver as DivView).apply {
                attr(PageViewBuilders(18))
                Text(PageViewBuilders(19))
            }
            8 -> (receiver as DivView).apply {
                attr(PageViewBuilders(23))
                Text(PageViewBuilders(24))
            }
            9 -> (receiver as DivView).apply {
                attr(PageViewBuilders(21))
                Text(PageViewBuilders(22))
            }
            10 -> (receiver as DivView).apply {
                attr(PageViewBuilders(16))
                Text(PageViewBuilders(17))
            }
            11 -> (receiver as DivView).apply {
                attr(PageViewBuilders(26))
                Text(PageViewBuilders(27))
            }
            12 -> (receiver as ImageAttr).apply {
                src(AssetsHelper.pageAssets("ic_phone.png"))
                size(24f, 24f)
            }
            13 -> (receiver as TextAttr).apply {
                fontSize(13f)
                text("拍照搜题111")
                color(0xCC263238L)
            }
            // Rounded white chip style shared by the quick-action entries
            14, 16, 18, 21, 23, 26 -> (receiver as ContainerAttr).apply {
                // Each chip is 32 high with 12 of padding on each side, so its width follows its
                // label; alignSelfFlexStart keeps it from stretching along the cross axis.
                justifyContentCenter()
                alignSelfFlexStart()
                marginRight(10f)
                backgroundColor(Color.WHITE)
                borderRadius(8f)
                marginLeft(16f)
                height(32f)
                paddingLeft(12f)
                paddingRight(12f)
            }
            15 -> (receiver as TextView).attr(PageViewBuilders(4))
            17 -> (receiver as TextView).attr(PageViewBuilders(13))
            // This goes through a lambda to PageLayoutBuilders(1), which sets the same size, text
            // and colour as case 13 and the else branch.
            19 -> (receiver as TextView).attr { PageLayoutBuilders(1).invoke(this) }
            20 -> (receiver as TextAttr).apply {
                fontSize(16f)
                fontWeightSemiBold()
                color(0xFF263238L)
                text("按住说话")
            }
            // The label presets for this chip and for case 24 are defined in CommonViewBuilder,
            // not in this class, so any changes to them belong there.
            22 -> (receiver as TextView).attr(CommonViewBuilder(29))
            24 -> (receiver as TextView).attr(CommonViewBuilder(25))
            25 -> (receiver as InputAttr).apply {
                flex(1f)
                textAlignVerticalCenter()
                // lines(4) and minHeight(40f) set the field's line limit and its smallest height,
                // while flex(1f) lets it take the remaining width of its row.
                lines(4)
                marginLeft(6f)
                marginTop(8f)
                marginBottom(8f)
                marginRight(6f)
                minHeight(40f)
                fontSize(16f)
                placeholder("发消息...")
                placeholderColor(Color(0x80000000L))
                color(Color(0xFF263238L))
            }
            // Selector 29 has no case of its own, so this label falls through to the else preset.
            27 -> (receiver as TextView).attr(PageViewBuilders(29))
            28 -> (receiver as ContainerAttr).apply {
                flex(1f)
                height(56f)
                // flex(1f) with a fixed 56 height makes the container take the free space of its
                // row and centre its content on both axes.
                allCenter()
            }
            else -> (receiver as TextAttr).apply {
                fontSize(13f)
                text("拍照搜题111")
                color(0xCC263238L)
            }
        }
    }
}
