/*
 * execute and executeDelay hand tasks to HandlerHolder rather than to an executor. getInstance
 * returns an executor that starts a new thread for each task.
 */
package app.util2

import app.handler.HandlerHolder

import java.util.concurrent.Executor

object ThreadPool {
    @Synchronized
    fun getInstance(): Executor {
        // Each task runs on a thread of its own.
        return Executor { Thread(it).start() }
    }

    fun shutDownThreadPool() {
    }

    @JvmStatic
    fun execute(task: Runnable) {
        executeDelay(task, 0)
    }

    @JvmStatic
    fun executeDelay(task: Runnable, delay: Long) {
        HandlerHolder.postDelayed(task, delay);
    }
}
