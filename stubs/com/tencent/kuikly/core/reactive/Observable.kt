// Stand-in for Kuikly's reactive properties (com.tencent.kuikly.core.reactive, not served): a page
// property or list that keeps its value (a list writes down its changes, as DirectiveCollection
// does); with no renderer there are no views to refresh on change.
package com.tencent.kuikly.core.reactive

import directive.DirectiveCollection
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

enum class ChangeMode {
    NONE, DIFF
}

class ObservableProperty<T>(private var value: T) : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}

fun <T> observable(init: T): ObservableProperty<T> = ObservableProperty(init)

fun <T> observable(mode: ChangeMode, init: T): ObservableProperty<T> = ObservableProperty(init)

fun <T> observableList(mode: ChangeMode = ChangeMode.NONE): ReadOnlyProperty<Any?, DirectiveCollection<T>> {
    val list = DirectiveCollection<T>()
    return ReadOnlyProperty { _, _ -> list }
}
