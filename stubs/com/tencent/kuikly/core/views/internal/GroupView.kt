// Stand-in for Kuikly's group views (com.tencent.kuikly.core.views.internal, not served): a plain
// container node whose attributes also take a stacking order.
package com.tencent.kuikly.core.views.internal

import com.tencent.kuikly.core.base.ContainerAttr
import com.tencent.kuikly.core.base.Event
import com.tencent.kuikly.core.base.ViewContainer

open class GroupAttr : ContainerAttr() {
    fun zIndex(zIndex: Int) = with("zIndex", zIndex)
}

open class GroupView<A : GroupAttr, E : Event> : ViewContainer<A, E>() {
    @Suppress("UNCHECKED_CAST")
    override fun createAttr(): A = GroupAttr() as A
}
