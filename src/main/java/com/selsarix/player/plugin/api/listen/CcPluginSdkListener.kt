/*
 * Signals a plain success or failure, the failure carrying an optional error message.
 */
package com.selsarix.player.plugin.api.listen

/**
 * 播放器插件SDK相关信息回调
 */
interface CcPluginSdkListener {
    fun onSuccess()
    fun onFailed(error: String?)
}
