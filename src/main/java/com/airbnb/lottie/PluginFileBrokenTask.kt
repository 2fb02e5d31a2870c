package com.airbnb.lottie

import app.player.log.Logger2
import java.util.concurrent.Callable

/**
 * Background task PluginLogger queues when a plugin file is found broken. Its own work is not
 * known; this one logs the report.
 */
class PluginFileBrokenTask(
    private val urlType: String,
    private val state: String?,
    private val exception: Exception?,
) : Callable<Unit> {
    override fun call() {
        Logger2.w("PluginLogger", "plugin file broken $urlType $state $exception")
    }
}
