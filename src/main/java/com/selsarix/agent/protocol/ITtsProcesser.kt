/*
 * Speech synthesis contract: process takes whole text, while processStream and processBytes take
 * pieces tagged START, SPEAKING or END, and onEnd receives the task id.
 */
package com.selsarix.agent.protocol

interface ITtsProcesser {
    fun process(
        text: String,
        id: String = "",
        speaker: String = "zh_female_tianmeitaozi_mars_bigtts",
        speed: String = "",
        onEnd: (taskId: String) -> Unit = {}
    )

    fun processStream(
        text: String,
        status: Status,
        id: String = "",
        speaker: String = "zh_female_tianmeitaozi_mars_bigtts",
        speed: String = "",
        onEnd: (taskId: String) -> Unit = {}
    )

    fun processBytes(bytes: ByteArray, status: Status)

    /**
     * The default does nothing, so implementers need not override it.
     */
    fun stop() {}

    enum class Status {
        START, SPEAKING, END
    }
}
