/*
 * Holds attribute setters, event handlers and child builders for both pages, selected by styleId.
 * ButlerBodyLambda, NavPageLambda, ButlerPage and other cases in this class create instances with
 * specific ids. Cases that configure views chain to further cases: 11 builds the list from 13 and
 * 14, which take their attributes from 6 and 9, and 24 gets its nav bar attributes from 17. Each
 * case casts its argument unchecked, so an id paired with the wrong receiver type throws
 * ClassCastException.
 */
package com.selsarix.agent.butler

import app.leftmenu.ChatInputView
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ColorStop
import com.tencent.kuikly.core.base.AssetsHelper
import com.tencent.kuikly.core.base.Direction
import jalvedex.NativeLogger
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.base.ContainerAttr
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.ListView
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.ImageView
import com.tencent.kuikly.core.views.TextView
import com.tencent.kuikly.core.views.ScrollParams
import com.tencent.kuikly.core.views.ButtonAttr

// Attribute, event and child builders selected by styleId.
class StyleLambda(private val styleId: Int) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when (styleId) {
			// Cases 0, 1, 2, 4, 7, 8, 9 and 10 are identical: height 100 with a yellow background.
			// Case 6 differs only in using black.
			0 -> { p1 as ContainerAttr
				p1.height(100f)
				p1.backgroundColor(Color.YELLOW)
			}
			1 -> { p1 as ContainerAttr
				p1.height(100f)
				p1.backgroundColor(Color.YELLOW)
			}
			2 -> { p1 as ContainerAttr
				p1.height(100f)
				p1.backgroundColor(Color.YELLOW)
			}
			3 -> { p1 as ImageAttr
				p1.width(24f)
				p1.height(24f)
				p1.marginRight(20f)
				p1.src(AssetsHelper.pageAssets("ic_scan_qrcode.png"))
			}
			4 -> { p1 as ContainerAttr
				p1.height(100f)
				p1.backgroundColor(Color.YELLOW)
			}
			5 -> { p1 as ImageAttr
				p1.width(24f)
				p1.height(24f)
				p1.marginLeft(20f)
				p1.src(AssetsHelper.pageAssets("ic_menu_left.png"))
			}
			6 -> { p1 as ContainerAttr
				p1.height(100f)
				p1.backgroundColor(Color.BLACK)
			}
			7 -> { p1 as ContainerAttr
				p1.height(100f)
				p1.backgroundColor(Color.YELLOW)
			}
			8 -> { p1 as ContainerAttr
				p1.height(100f)
				p1.backgroundColor(Color.YELLOW)
			}
			9 -> { p1 as ContainerAttr
				p1.height(100f)
				p1.backgroundColor(Color.YELLOW)
			}
			10 -> { p1 as ContainerAttr
				p1.height(100f)
				p1.backgroundColor(Color.YELLOW)
			}
			// The list gets nine children. The first two come from cases 13 and 14, a black and
			// then a yellow 100-high block, and seven views built elsewhere follow.
			11 -> { p1 as ListView<*, *>
				p1.attr(ButlerPage.ListStyleAttr)
				p1.event(ButlerPage.ListEventHandler)
				p1.View(StyleLambda(13))
				p1.View(StyleLambda(14))
				p1.View(HideParentClickListener(21))
				p1.View(HideParentClickListener(22))
				p1.View(HideParentClickListener(23))
				p1.View(HideParentClickListener(24))
				p1.View(HideParentClickListener(25))
				p1.View(HideParentClickListener(26))
				p1.View(HideParentClickListener(27))
			}
			12 -> {
				// Only casts; no attributes are applied to the chat input.
				p1 as ChatInputView
			}
			13 -> { p1 as DivView
				p1.attr(StyleLambda(6))
			}
			14 -> { p1 as DivView
				p1.attr(StyleLambda(9))
			}
			15 -> { p1 as ScrollParams
				NativeLogger.logToNative("scroll $p1")
			}
			16 -> { p1 as ScrollParams
				NativeLogger.logToNative("scrollEnd $p1")
			}
			17 -> { p1 as RouterNavBarAttr
				p1.title = "Kuikly页面路由"
				p1.backDisable = true
			}
			18 -> { p1 as ContainerAttr
				p1.allCenter()
				p1.margin(20f)
			}
			19 -> { p1 as TextView
				p1.attr(StyleLambda(20))
			}
			20 -> { p1 as TextAttr
				p1.fontSize(20f)
				p1.text("ImageAdapter基准测试")
				p1.textDecorationUnderLine()
				p1.backgroundLinearGradient(Direction.TO_RIGHT, ColorStop(Color(0xffad37fe), 0f), ColorStop(Color(0xff23d3fd), 1f))
			}
			21 -> { p1 as ContainerAttr
				p1.backgroundColor(Color.WHITE)
				p1.borderRadius(10f)
				p1.padding(10f)
			}
			22 -> { p1 as ImageView
				p1.attr(ButlerStyleAction(2))
			}
			23 -> { p1 as ButtonAttr
				p1.size(80f, 40f)
				p1.borderRadius(20f)
				p1.marginLeft(2f)
				p1.marginRight(15f)
				p1.backgroundLinearGradient(Direction.TO_BOTTOM, ColorStop(Color(0xaa23d3fd), 0f), ColorStop(Color(0xaaad37fe), 1f))
				// The title text comes from the else branch, because 29 has no case of its own.
				p1.titleAttr(StyleLambda(29))
			}
			24 -> { p1 as RouterNavBarView
				p1.attr(StyleLambda(17))
			}
			25 -> { p1 as ContainerAttr
				p1.margin(10f)
				// margin(10f) sets all four sides, so marginTop(0f) must follow it to zero only
				// the top.
				p1.marginTop(0f)
				p1.height(40f)
				p1.flex(1f)
				p1.borderRadius(5f)
			}
			26 -> { p1 as DivView
				p1.attr(StyleLambda(27))
				p1.View(StyleLambda(28))
			}
			27 -> { p1 as ContainerAttr
				// Fills its parent, the view built in NavPageLambda case 1 and sized by case 25,
				// so the gradient spans the whole input box.
				p1.absolutePositionAllZero()
				p1.backgroundLinearGradient(Direction.TO_LEFT, ColorStop(Color(0xff23d3fd), 0f), ColorStop(Color(0xffad37fe), 1f))
			}
			28 -> { p1 as DivView
				p1.attr(ButlerStyleAction(3))
			}
			else -> { p1 as TextAttr
				p1.text("跳转")
				p1.fontSize(17f)
				p1.color(Color.WHITE)
			}
		}
	}
}
