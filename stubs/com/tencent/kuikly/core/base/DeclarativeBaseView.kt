// Stand-in for Kuikly's declarative views (com.tencent.kuikly.core.base, not served): a view keeps
// its attributes, events and children in a plain tree; a compose view builds its children from its
// body. No renderer draws the tree.
package com.tencent.kuikly.core.base

import com.tencent.kuikly.core.pager.Pager
import com.tencent.kuikly.core.pager.PagerData

abstract class DeclarativeBaseView<A : Attr, E : Event> {
    var parent: ViewContainer<*, *>? = null
    private var attrValue: A? = null
    private var eventValue: E? = null

    abstract fun createAttr(): A

    abstract fun createEvent(): E

    fun getViewAttr(): A = attrValue ?: createAttr().also { it.view = this; attrValue = it }

    @get:JvmName("viewAttrValue")
    val viewAttr: A
        get() = getViewAttr()

    fun getAttr(): A = getViewAttr()

    fun getViewEvent(): E = eventValue ?: createEvent().also { it.view = this; eventValue = it }

    open fun attr(init: A.() -> Any?) {
        getViewAttr().init()
    }

    open fun event(init: E.() -> Any?) {
        getViewEvent().init()
    }

    fun <T : DeclarativeBaseView<*, *>> T.ref(handler: (ViewRef<T>) -> Unit) {
        handler(ViewRef(this))
    }

    open fun getPager(): Pager = parent?.getPager() ?: throw IllegalStateException("view not in a page")

    open val pagerData: PagerData
        get() = parent?.pagerData ?: PagerData()

    /** Sets the attributes at once (no renderer animates them), then tells of the end. */
    fun animateToAttr(animation: Animation, completion: (() -> Unit)? = null, attrBlock: A.() -> Unit) {
        getViewAttr().attrBlock()
        completion?.invoke()
    }

    open fun viewName(): String = javaClass.simpleName

    /** Runs as the view joins its parent, before its init block. */
    open fun willInit() {
    }

    open fun didMoveToParentView() {
    }
}

open class ViewContainer<A : ContainerAttr, E : Event> : DeclarativeBaseView<A, E>() {
    val children = ArrayList<DeclarativeBaseView<*, *>>()

    @Suppress("UNCHECKED_CAST")
    override fun createAttr(): A = ContainerAttr() as A

    @Suppress("UNCHECKED_CAST")
    override fun createEvent(): E = Event() as E

    fun <T : DeclarativeBaseView<*, *>> addChild(child: T, init: T.() -> Any?) {
        child.parent = this
        children.add(child)
        child.willInit()
        child.init()
        child.didMoveToParentView()
    }

    fun removeChild(child: DeclarativeBaseView<*, *>) {
        children.remove(child)
        child.parent = null
    }
}

abstract class ComposeView<A : ComposeAttr, E : ComposeEvent> : ViewContainer<A, E>() {
    abstract fun body(): ViewContainer<*, *>.() -> Unit

    override fun didMoveToParentView() {
        body().invoke(this)
    }
}

class ViewRef<T : DeclarativeBaseView<*, *>>(view: T) {
    private val ref = java.lang.ref.WeakReference(view)

    val view: T?
        get() = ref.get()
}
