package com.selsarix.agent.butler

import app.leftmenu.LeftMenuView
import com.tencent.kuikly.core.base.ContainerAttr as a0_2
import com.tencent.kuikly.core.base.ViewContainer as u0_2
import com.tencent.kuikly.core.base.Color as u_2
import com.tencent.kuikly.core.base.ViewRef as v0
import jalvedex.NightModePage
import com.tencent.kuikly.core.reactive.ChangeMode as c_2
import com.tencent.kuikly.core.views.ListAttr as e0_2
import com.tencent.kuikly.core.views.ListEvent as h0_2
import com.tencent.kuikly.core.reactive.observableList

class ButlerPage : NightModePage() {
	/**
	 * Stays null until ButlerBodyLambda case 7 receives the menu reference.
	 */
	var leftMenuRef: v0<LeftMenuView>? = null

	val dataList by observableList<Int>(c_2.NONE)

	override fun body(): u0_2<*, *>.() -> Unit {
		// Building starts at case 0, which chains to every other case.
		return ButlerBodyLambda(this, 0)
	}

	object SpaceBetweenAttr : (a0_2) -> Unit {
		override fun invoke(p1: a0_2) {
			with(p1) {
				justifyContentSpaceBetween()
			}
		}
	}

	object ListStyleAttr : (e0_2) -> Unit {
		override fun invoke(p1: e0_2) {
			with(p1) {
				backgroundColor(u_2.GREEN)
				// Flex 1 lets the list take the height the other children leave.
				flex(1f)
				showScrollerIndicator(false)
			}
		}
	}

	object ListEventHandler:(h0_2) -> Unit{
		override fun invoke(p1: h0_2) {
			with(p1){
				scroll(StyleLambda(15))
				scrollEnd(StyleLambda(16))
			}
		}
	}
}
