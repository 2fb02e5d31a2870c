/*
 * Adds a SafeAreaPage child built from the given slot, safe-area flag and title to this container.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.ViewContainer
import com.selsarix.agent.butler.page.CommonViewBuilder

fun ViewContainer<*, *>.Base(
    hasSafaArea: Boolean = true,
    title: String = "",
    init: ViewContainer<*, *>.() -> Unit
) {
    addChild(SafeAreaPage(init, hasSafaArea, title), CommonViewBuilder(24))
}
