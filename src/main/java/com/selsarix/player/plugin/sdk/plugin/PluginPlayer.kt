package com.selsarix.player.plugin.sdk.plugin

import android.content.Context
import com.selsarix.player.plugin.download.CcMovieDownloader

/**
 * The host side of one plugin load: the context the plugin is checked in, the listener that
 * receives a downloaded plugin, and what to do when loading has failed for good.
 */
class PluginPlayer(
    val context: Context,
    val downloadListener: CcMovieDownloader.PluginLoaderListener,
    private val onLoadFail: () -> Unit
) {
    fun onPluginLoadFail() = onLoadFail()
}

/**
 * Reports the failed load of [player]; posted to the main thread by PluginFileCheckCallable.
 */
class PluginLoadFailRunnable(private val player: PluginPlayer) : () -> Unit {
    override fun invoke() = player.onPluginLoadFail()
}
