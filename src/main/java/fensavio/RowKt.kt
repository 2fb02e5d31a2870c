/*
 * Builder that adds a KRRowView child to any container, setting align before addChild so willInit
 * applies it.
 */
package fensavio

import com.tencent.kuikly.core.base.ViewContainer as DirtyTextView
import com.tencent.kuikly.core.layout.FlexAlign

@JvmOverloads
fun DirtyTextView<*, *>.Row(align: FlexAlign = FlexAlign.STRETCH, init: KRRowView.() -> Unit) {
    val rowView = KRRowView()
    rowView.align = align
    addChild(rowView, init)
}
