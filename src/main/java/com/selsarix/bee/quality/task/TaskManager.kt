package com.selsarix.bee.quality.task

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs the added tasks one after another on a single named thread.
 */
class TaskManager(private val name: String) {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, name) }

    fun addTask(task: () -> Unit) {
        executor.execute {
            try {
                task()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
