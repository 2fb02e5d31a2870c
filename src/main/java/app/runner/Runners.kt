/*
 * Top-level shortcuts that hand a block to TaskExecutor for background, thread or main-thread
 * execution.
 */
package app.runner

import task.TaskExecutor

fun runBackground(block: () -> Unit) {
    TaskExecutor.runBackground(block)
}

fun runThread(block: () -> Unit) {
    TaskExecutor.run(block)
}

fun runMain(block: () -> Unit) {
    TaskExecutor.main(block)
}

fun runMainCatch(block: () -> Unit) {
    TaskExecutor.main(block)
}
