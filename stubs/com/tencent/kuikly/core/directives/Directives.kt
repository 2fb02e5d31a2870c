// Stand-in for Kuikly's directives (com.tencent.kuikly.core.directives, not served): vif/velse add
// a branch node and build its children when the condition holds (checked once: nothing re-renders),
// vforIndex builds one node per item of the list it reads.
package com.tencent.kuikly.core.directives

import com.tencent.kuikly.core.base.ContainerAttr
import com.tencent.kuikly.core.base.Event
import com.tencent.kuikly.core.base.ViewContainer
import directive.ChildOperation

class ConditionView(val condition: Boolean) : ViewContainer<ContainerAttr, Event>()

class LoopDirectivesView<T> : ViewContainer<ContainerAttr, Event>()

fun ViewContainer<*, *>.vif(condition: () -> Any?, creator: ConditionView.() -> Unit) {
    val holds = condition() == true
    addChild(ConditionView(holds)) {
        if (holds) creator()
    }
}

/** Builds its children only when the vif just before it did not hold. */
fun ViewContainer<*, *>.velse(creator: ConditionView.() -> Unit) {
    val previous = children.lastOrNull() as? ConditionView
    val holds = previous != null && !previous.condition
    addChild(ConditionView(holds)) {
        if (holds) creator()
    }
}

fun <T> ViewContainer<*, *>.vforIndex(
    itemList: () -> List<T>,
    itemCreator: LoopDirectivesView<T>.(item: T, index: Int, count: Int) -> Unit
) {
    val items = itemList()
    addChild(LoopDirectivesView<T>()) {
        items.forEachIndexed { index, item -> itemCreator(item, index, items.size) }
    }
}

class LazyLoopDirectivesView<T> : ViewContainer<ContainerAttr, Event>()

/** Builds every item at once: with no renderer there is no viewport to build lazily for. */
@Suppress("UNCHECKED_CAST")
fun <T> ViewContainer<*, *>.vforLazy(
    itemList: () -> Any?,
    itemCreator: LazyLoopDirectivesView<T>.(item: T, index: Int, count: Int) -> Unit
) {
    val items = itemList() as List<T>
    addChild(LazyLoopDirectivesView<T>()) {
        items.forEachIndexed { index, item -> itemCreator(item, index, items.size) }
    }
}

/**
 * A container whose children a directive adds in batches. The plain tree is already the whole
 * view tree, so there is nothing further to sync.
 */
open class DomChildContainer : ViewContainer<ContainerAttr, Event>() {
    fun syncAddChildOperationToDom(operation: ChildOperation, children: List<Any?>) {
    }

    fun performLazySyncOperationIfNeed() {
    }
}
