/*
 * Passes PluginApi load results to PlayerLoadManager: a load failure fails the task with code -4,
 * and a load success does nothing here.
 */
package com.selsarix.player.plugin.sdk.task.player

import com.selsarix.player.plugin.sdk.plugin.PluginApi

class PluginLoadCallbackImpl(val tag: String, val urlType: String) : PluginApi.PluginLoadCallback {

    override fun onPluginLoadSuccess() {

    }

    override fun onPluginLoadFail(exception: Exception?) {
        PlayerLoadManager.callbackFail(tag, urlType, "播放器加载失败，-4", exception)
    }

}
