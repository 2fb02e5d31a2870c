package app.leftmenu

import com.tencent.kuikly.core.base.ViewContainer as DirtyTextView
import com.selsarix.agent.butler.page.CommonViewBuilder

fun DirtyTextView<*, *>.Base(
    hasSafaArea: Boolean = true,
    title: String = "",
    init: DirtyTextView<*, *>.() -> Unit
) {
    // Passes both flags on, so SafeAreaPage decides the top padding and the title.
    addChild(SafeAreaPage(init, hasSafaArea, title), CommonViewBuilder(24))
}
