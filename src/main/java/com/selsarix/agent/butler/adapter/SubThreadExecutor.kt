package com.selsarix.agent.butler.adapter

import java.util.concurrent.Executors

/** Runs work off the calling thread, one task after another. */
object SubThreadExecutor {
    private val executor = Executors.newSingleThreadExecutor()

    fun execOnSubThread(task: () -> Unit) {
        executor.execute(task)
    }
}
