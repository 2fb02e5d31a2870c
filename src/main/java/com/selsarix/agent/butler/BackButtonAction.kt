package com.selsarix.agent.butler

/**
 * Click blocks of the pages' back buttons, selected by kind. Their bodies are not in the sources,
 * so each block does nothing.
 */
class BackButtonAction(private val event: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
    }
}
