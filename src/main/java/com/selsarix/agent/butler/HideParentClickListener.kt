package com.selsarix.agent.butler

/**
 * Style and child blocks of the butler page, selected by kind. Their bodies are not in the
 * sources, so each block sets nothing.
 */
class HideParentClickListener(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
    }
}
