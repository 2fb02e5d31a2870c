/*
 * Defines the butler page. body() gives the framework a ButlerBodyLambda starting at case 0, and
 * the attribute and list-event objects here are shared with that builder and with StyleLambda.
 * leftMenuRef is written while the tree is built and read when the menu image is clicked.
 */
package com.selsarix.agent.butler

import app.leftmenu.LeftMenuView
import com.tencent.kuikly.core.base.ContainerAttr
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ViewRef
import jalvedex.NightModePage
import com.tencent.kuikly.core.reactive.ChangeMode
import com.tencent.kuikly.core.views.ListAttr
import com.tencent.kuikly.core.views.ListEvent
import com.tencent.kuikly.core.reactive.observableList

class ButlerPage : NightModePage() {
	var leftMenuRef: ViewRef<LeftMenuView>? = null

	val dataList by observableList<Int>(ChangeMode.NONE)

	override fun body(): ViewContainer<*, *>.() -> Unit {
		return ButlerBodyLambda(this, 0)
	}

	object SpaceBetweenAttr : (ContainerAttr) -> Unit {
		override fun invoke(p1: ContainerAttr) {
			with(p1) {
				justifyContentSpaceBetween()
			}
		}
	}

	object ListStyleAttr : (ListAttr) -> Unit {
		override fun invoke(p1: ListAttr) {
			with(p1) {
				backgroundColor(Color.GREEN)
				flex(1f)
				showScrollerIndicator(false)
			}
		}
	}

	/**
	 * Scroll and scroll-end events are only logged, through StyleLambda cases 15 and 16.
	 */
	object ListEventHandler:(ListEvent) -> Unit{
		override fun invoke(p1: ListEvent) {
			with(p1){
				scroll(StyleLambda(15))
				scrollEnd(StyleLambda(16))
			}
		}
	}
}
