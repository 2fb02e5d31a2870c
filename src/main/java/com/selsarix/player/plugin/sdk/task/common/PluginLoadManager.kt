/*
 * Loads an already obtained plugin file through PluginApi and records a Boolean outcome per
 * urlType in the shared load pool. The interface methods forward to the pool. loadPlugin runs the
 * load as the pool's background action, and the PluginApi callback settles the entry through
 * callbackSuccess or callbackFail.
 */
package com.selsarix.player.plugin.sdk.task.common

import android.content.Context
import com.selsarix.player.plugin.sdk.plugin.PluginApi
import com.selsarix.player.plugin.sdk.task.TaskPools
import java.io.File

object PluginLoadManager : IPlayerTask<Boolean> {

    private val loadTask = TaskPools.pluginLoadPool

    override fun hasInit(urlType: String): Boolean {
        return loadTask.hasInit(urlType)
    }

    override fun getErrorInfo(urlType: String): Pair<String?, Exception?>? {
        return loadTask.getErrorInfo(urlType)
    }

    override fun getInitData(urlType: String): Boolean? {
        return loadTask.getInitData(urlType)
    }

    override fun init(tag: String, urlType: String, action: ((String) -> Unit)): Boolean {
        return loadTask.init(tag, urlType, action)
    }

    override fun callbackSuccess(tag: String, urlType: String, data: Boolean) {
        loadTask.callbackSuccess(tag, urlType, data)
    }

    override fun callbackFail(tag: String, urlType: String, msg: String?, exception: Exception?) {
        loadTask.callbackFail(tag, urlType, msg, exception)
    }

    override fun clear(tag: String, urlType: String) {
        loadTask.clear(tag, urlType)
    }

    fun loadPlugin(tag: String, urlType: String, pluginName: String, context: Context, file: File) {
        // If a load for this urlType is still running, init returns without starting a second one.
        init(tag, urlType) {
            PluginApi.loadPlugin(context, file, pluginName, object : PluginApi.PluginLoadCallback {
                override fun onPluginLoadFail(e: Exception?) {
                    // The exception from PluginApi is stored next to the message, so getErrorInfo
                    // can hand both back.
                    callbackFail(tag, urlType, "播放器加载失败，-3", e)
                }

                override fun onPluginLoadSuccess() {
                    callbackSuccess(tag, urlType, true)
                }
            })
        }
    }
}
