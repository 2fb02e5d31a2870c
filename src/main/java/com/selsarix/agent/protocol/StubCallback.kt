package com.selsarix.agent.protocol

/**
 * Callbacks with nothing to do: VadProcesser's socket connect (kind 12) and disconnect (kind 13),
 * and ArsRecorder's recognition error on resume (kind 6) and on start (kind 7), after which
 * recording simply goes on.
 */
class StubCallback(val kind: Int) : () -> Unit, Runnable {
    override fun invoke() {
    }

    override fun run() {
    }
}
