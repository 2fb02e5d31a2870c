package com.selsarix.agent.butler

import app.callback.u0_2
import app.callback.v0
import app.render2.Input
import app.render2.Text
import app.render2.View
import app.render2.b0_2
import app.render2.f_2
import app.render2.g_2
import app.render2.u_2
import app.render2.v_2
import event.Button
import event.h_2

// Builds the router page tree; caseId selects which builder step runs.
class NavPageLambda(private val page: RouterPage, private val caseId: Int) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		// Case 11 and any caseId outside 0 to 10 use the else branch.
		when (caseId) {
			0 -> { p1 as u0_2<*, *>
				p1.attr(RouterPage.NavBarStyle)
				app.storage.RouterNavBar(StyleLambda(24))
				app.storage.View(ButlerStyleAction(1))
				app.storage.View(NavPageLambda(page, 10))
				app.storage.Text(ButlerStyleAction(4))
				app.storage.View(NavPageLambda(page, 11))
			}
			1 -> { p1 as g_2
				p1.attr(StyleLambda(25))
				app.storage.View(StyleLambda(26))
				app.storage.Input(NavPageLambda(page, 5))
			}
			2 -> { p1 as h_2
				p1.attr(StyleLambda(23))
				p1.event(NavPageLambda(page, 4))
			}
			3 -> { p1 as f_2
				p1.click(NavPageLambda(page, 6))
			}
			4 -> { p1 as qa.c_2
				// Uses inputText as last set by case 9, so the button opens the latest typed page
				// name.
				p1.click { page.openPage(page.inputText) }
			}
			5 -> { p1 as b0_2
				// The reference reaches page.setInputRef through case 7.
				with(p1) { p1.ref(NavPageLambda(page, 7)) }
				p1.attr(ButlerStyleAction(0))
				p1.event(NavPageLambda(page, 8))
			}
			6 -> { p1 as d9.c_2
				page.openPage("image_adapter")
			}
			7 -> {
				page.setInputRef(p1 as v0<b0_2>)
			}
			8 -> { p1 as u_2
				p1.textDidChange(handler = NavPageLambda(page, 9))
			}
			9 -> { p1 as v_2
				// Each text change overwrites the previous value.
				page.inputText = p1.text
			}
			10 -> { p1 as g_2
				p1.attr(ButlerStyleAction(8))
				app.storage.View(NavPageLambda(page, 1))
				app.storage.Button(NavPageLambda(page, 2))
			}
			else -> { p1 as g_2
				p1.attr(StyleLambda(18))
				app.storage.Text(StyleLambda(19))
				// Clicking this row always opens "image_adapter", whatever the input holds.
				p1.event(NavPageLambda(page, 3))
			}
		}
	}
}
