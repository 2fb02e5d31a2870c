/*
 * Builds the butler screen from one callable class. Each case casts its argument to the view,
 * event or click params it expects, then registers new instances with other case numbers. Case 0
 * leads to 2, and 2 leads to 4 and 6. Case 7 stores the left menu's reference on the page, and the
 * menu image's click (cases 1, 3 and 5) reads it to slide the menu in.
 */
package com.selsarix.agent.butler

import app.leftmenu.Base
import app.leftmenu.ChatInput
import app.leftmenu.LeftMenu
import app.leftmenu.LeftMenuView
import app.leftmenu.SafaArea
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.ViewRef
import app.event.params.ClickParams
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.List
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.base.Event
import com.tencent.kuikly.core.views.ImageView

// Builds the butler page tree; caseId selects which builder step runs.
class ButlerBodyLambda(private val page: ButlerPage, private val caseId: Int) : (Any?) -> Unit {
	/**
	 * Each branch casts p1 unchecked, so pairing a caseId with the wrong receiver throws
	 * ClassCastException. Every caseId other than 0 to 7 falls to the else branch.
	 */
	override fun invoke(p1: Any?) {
		when (caseId) {
			0 -> { p1 as ViewContainer<*, *>
				p1.Base(false, init = ButlerBodyLambda(page, 2))
			}
			1 -> { p1 as ImageView
				p1.attr(StyleLambda(5))
				p1.event(ButlerBodyLambda(page, 3))
			}
			2 -> { p1 as ViewContainer<*, *>
				p1.SafaArea(ButlerBodyLambda(page, 4))
				p1.LeftMenu(ButlerBodyLambda(page, 6))
			}
			3 -> { p1 as Event
				p1.click(ButlerBodyLambda(page, 5))
			}
			4 -> { p1 as ViewContainer<*, *>
				p1.attr(ButlerPage.SpaceBetweenAttr)
				p1.View(ButlerBodyLambda(page, 8))
				p1.List(StyleLambda(11))
				p1.ChatInput(StyleLambda(12))
			}
			5 -> { p1 as ClickParams
				// Does nothing until case 7 has stored the menu reference.
				page.leftMenuRef?.view?.leftIn()
			}
			6 -> { p1 as LeftMenuView
				with(p1) { p1.ref(ButlerBodyLambda(page, 7)) }
			}
			7 -> {
				page.leftMenuRef = p1 as ViewRef<LeftMenuView>
			}
			else -> { p1 as DivView
				p1.attr(HideParentClickListener(28))
				p1.Image(ButlerBodyLambda(page, 1))
				p1.Image(HideParentClickListener(29))
			}
		}
	}
}
