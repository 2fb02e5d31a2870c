package com.selsarix.agent.butler

import kotlinx.serialization.json.Json

/**
 * Style and click blocks of the pages, selected by kind. Their bodies are not in the sources, so
 * each block sets nothing.
 */
class ButlerStyleAction(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
    }

    companion object {
        val defaultJson: Json = Json
    }
}
