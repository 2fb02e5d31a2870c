/*
 * Decides, after a plugin load error, whether to report the failure or download the plugin again.
 * With forceLoad set, or when PluginRedownloadUtil finds no need to redownload, a
 * PluginLoadFailRunnable for the player is passed to runMain. Otherwise the downloader fetches the
 * plugin again and reports to the player's download listener.
 */
package com.selsarix.player.plugin.sdk.plugin

import com.selsarix.player.plugin.download.CcMovieDownloader
import java.io.File
import java.util.concurrent.Callable
import app.player.log.Logger2
import app.plugin.PluginRedownloadUtil
import app.runner.runMain

class PluginFileCheckCallable(
    private val forceLoad: Boolean,
    private val player: PluginPlayer,
    private val loadError: Exception?,
    private val pluginName: String,
    private val urlType: String,
    private val pluginFile: File
) : Callable<Unit> {
    override fun call() {
        if (forceLoad || !PluginRedownloadUtil.isNeedReDownloadPlugin(player.context, loadError, pluginName, urlType, pluginFile)) {
            runMain(PluginLoadFailRunnable(player))
        } else {
            Logger2.d("PluginPlayer", "load plugin zip File broken reDownload again")
            CcMovieDownloader.loadPlugin(pluginName, urlType, player.downloadListener)
        }
    }
}
