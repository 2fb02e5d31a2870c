package app.util2

import app.handler.HandlerHolder
import bolts.Task

import java.util.concurrent.Executor

object ThreadPool {
    @Synchronized
    fun getInstance(): Executor {
        val tasksExecutor = Task.NEWTHREAD_EXECUTOR
        return tasksExecutor
    }

    fun shutDownThreadPool() {
    }

    /**
     * Posts with zero delay through HandlerHolder rather than the executor from getInstance.
     */
    @JvmStatic
    fun execute(task: Runnable) {
        executeDelay(task, 0)
    }

    @JvmStatic
    fun executeDelay(task: Runnable, delay: Long) {
        HandlerHolder.postDelayed(task, delay);
    }
}
