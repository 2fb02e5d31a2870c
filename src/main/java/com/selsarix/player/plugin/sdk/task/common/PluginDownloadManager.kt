/*
 * Obtains a plugin file for a urlType and records the result in the shared download pool. Every
 * interface method forwards to that pool. download wraps the work in init, so only one download
 * per urlType runs at a time. The work ends in callbackSuccess or callbackFail, after which
 * callers read hasInit, getInitData or getErrorInfo.
 */
package com.selsarix.player.plugin.sdk.task.common

import com.selsarix.player.plugin.download.CcMovieDownloader
import com.selsarix.player.plugin.sdk.plugin.PluginApi
import com.selsarix.player.plugin.sdk.task.TaskPools
import com.selsarix.player.plugin.sdk.task.data.DownloadGetData
import java.io.File

object PluginDownloadManager : IPlayerTask<DownloadGetData> {

    private val downloadTask = TaskPools.pluginDownloadPool

    override fun hasInit(urlType: String): Boolean {
        return downloadTask.hasInit(urlType)
    }

    override fun getErrorInfo(urlType: String): Pair<String?, Exception?>? {
        return downloadTask.getErrorInfo(urlType)
    }

    override fun getInitData(urlType: String): DownloadGetData? {
        return downloadTask.getInitData(urlType)
    }

    override fun init(tag: String, urlType: String, action: ((String) -> Unit)): Boolean {
        return downloadTask.init(tag, urlType, action)
    }

    override fun callbackSuccess(tag: String, urlType: String, data: DownloadGetData) {
        downloadTask.callbackSuccess(tag, urlType, data)
    }

    override fun callbackFail(tag: String, urlType: String, msg: String?, exception: Exception?) {
        downloadTask.callbackFail(tag, urlType, msg, exception)
    }

    override fun clear(tag: String, urlType: String) {
        downloadTask.clear(tag, urlType)
    }

    fun download(tag: String, urlTypeParam: String, pluginName: String) {
        // The lambda runs on a background thread started by init, and the pool turns any exception
        // thrown inside it into callbackFail.
        init(tag, urlTypeParam) {
            val pluginTestFileMode = PluginApi.isTestPluginFileMode
            val testPluginFile = CcMovieDownloader.getTestPluginFile(urlTypeParam, pluginTestFileMode)
            // When a test file is returned, it skips the downloader entirely and is stored flagged
            // as test data with fromNet false.
            if (testPluginFile != null) { // test
                callbackSuccess(tag, urlTypeParam, DownloadGetData(true, testPluginFile, false))
                return@init
            }
            CcMovieDownloader.loadPlugin(pluginName, urlTypeParam, object : CcMovieDownloader.PluginLoaderListener {
                override fun onPluginLoadFail(pluginName: String, urlType: String, errorMsg: String?) {
                    // The listener's error text is appended after a full-width comma only when it
                    // is non-empty; for example errorMsg "timeout" yields the fixed message
                    // followed by "，timeout".
                    val msg = StringBuilder().let {
                        it.append("播放器加载失败，-1")
                        if (errorMsg?.isNotEmpty() == true) {
                            it.append("，").append(errorMsg)
                        }
                        it.toString()
                    }
                    callbackFail(tag, urlTypeParam, msg)
                }

                override fun onPluginLoadSuccess(pluginName: String, urlType: String, pluginFile: File?, fromNet: Boolean) {
                    // Success requires an existing, non-empty file and a reply for the same
                    // urlType this call requested. Anything else is recorded as a failure under
                    // urlTypeParam.
                    if (pluginFile != null && pluginFile.exists() && pluginFile.length() > 0L && urlType == urlTypeParam) {
                        callbackSuccess(tag, urlType, DownloadGetData(false, pluginFile, fromNet))
                    } else {
                        callbackFail(tag, urlTypeParam, "播放器加载失败，-1")
                    }
                }
            })
        }
    }
}
