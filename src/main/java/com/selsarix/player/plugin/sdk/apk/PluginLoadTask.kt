/*
 * After a load attempt, chooses between running PluginLoadFailAction and downloading the plugin
 * again, based on skipRedownload and PluginRedownloadUtil's verdict on the exception, name, type
 * and file.
 */
package com.selsarix.player.plugin.sdk.apk

import app.plugin.PluginRedownloadUtil
import app.runner.runMain
import com.selsarix.player.plugin.download.CcMovieDownloader
import java.io.File
import java.util.concurrent.Callable
import app.player.log.Logger2

class PluginLoadTask(
    private val skipRedownload: Boolean,
    private val impl: ApkPluginImpl,
    private val exception: Exception?,
    private val pluginName: String,
    private val urlType: String,
    private val file: File
) : Callable<Unit> {
    override fun call() {
        // When skipRedownload is true the || short-circuits, so PluginRedownloadUtil is not
        // consulted and the fail action always runs.
        if (skipRedownload || !PluginRedownloadUtil.isNeedReDownloadPlugin(impl.context, exception, pluginName, urlType, file)) {
            runMain(PluginLoadFailAction(impl))
        } else {
            Logger2.d("ApkPluginImpl", "load plugin zip File broken reDownload again")
            // The fresh download reports to impl.pluginLoaderListener.
            CcMovieDownloader.loadPlugin(pluginName, urlType, impl.pluginLoaderListener)
        }
    }
}
