/*
 * A single callback, next(), that PriorityTask.onPeek receives as its chain.
 */
package com.ralvifen.cooui.component.coordinator

interface IPriorityChain {
    fun next()
}
