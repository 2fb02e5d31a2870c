/*
 * Builds the router page. Case 0 lays out a nav bar, a row holding a text input and a button, a
 * text, and a clickable text. Typing copies the text into page.inputText through cases 8 and 9.
 * The button opens the page named by that text, and the clickable text opens "image_adapter". Case
 * 7 passes the input's view reference to the page.
 */
package com.selsarix.agent.butler

import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.ViewRef
import com.tencent.kuikly.core.views.Input
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.InputView
import com.tencent.kuikly.core.base.Event
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.InputEvent
import com.tencent.kuikly.core.views.InputParams
import app.event.params.ClickParams
import com.tencent.kuikly.core.views.Button
import com.tencent.kuikly.core.views.ButtonView

// Builds the router page tree; caseId selects which builder step runs.
class NavPageLambda(private val page: RouterPage, private val caseId: Int) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when (caseId) {
			0 -> { p1 as ViewContainer<*, *>
				p1.attr(RouterPage.NavBarStyle)
				p1.RouterNavBar(StyleLambda(24))
				p1.View(ButlerStyleAction(1))
				p1.View(NavPageLambda(page, 10))
				p1.Text(ButlerStyleAction(4))
				p1.View(NavPageLambda(page, 11))
			}
			1 -> { p1 as DivView
				p1.attr(StyleLambda(25))
				p1.View(StyleLambda(26))
				p1.Input(NavPageLambda(page, 5))
			}
			2 -> { p1 as ButtonView
				p1.attr(StyleLambda(23))
				p1.event(NavPageLambda(page, 4))
			}
			3 -> { p1 as Event
				p1.click(NavPageLambda(page, 6))
			}
			4 -> { p1 as Event
				// Reads inputText when the click happens, not when the tree is built, so the
				// latest typed text is the one opened.
				p1.click { page.openPage(page.inputText) }
			}
			5 -> { p1 as InputView
				with(p1) { p1.ref(NavPageLambda(page, 7)) }
				p1.attr(ButlerStyleAction(0))
				p1.event(NavPageLambda(page, 8))
			}
			6 -> { p1 as ClickParams
				page.openPage("image_adapter")
			}
			7 -> {
				page.setInputRef(p1 as ViewRef<InputView>)
			}
			8 -> { p1 as InputEvent
				// Each text change goes to case 9, which overwrites page.inputText with the full
				// current text.
				p1.textDidChange(handler = NavPageLambda(page, 9))
			}
			9 -> { p1 as InputParams
				page.inputText = p1.text
			}
			10 -> { p1 as DivView
				p1.attr(ButlerStyleAction(8))
				p1.View(NavPageLambda(page, 1))
				p1.Button(NavPageLambda(page, 2))
			}
			else -> { p1 as DivView
				p1.attr(StyleLambda(18))
				p1.Text(StyleLambda(19))
				p1.event(NavPageLambda(page, 3))
			}
		}
	}
}
