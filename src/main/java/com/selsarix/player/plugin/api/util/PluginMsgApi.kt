package com.selsarix.player.plugin.api.util

import android.os.Bundle
import com.selsarix.player.plugin.api.listen.CcPluginCallbackListener

/**
 * Sync and async variants take the same cmd and param. getConfig reports failure or an exception
 * as null, while the others return a Boolean. The async callback is optional, so a caller may
 * issue a command without listening for its outcome.
 */
interface PluginMsgApi {
    /**
     * 设置配置
     * @param cmd 配置命令
     * @param param 配置参数
     * @return 是否成功执行
     */
    fun setConfig(cmd: String?, param: Bundle? = null): Boolean

    /**
     * 异步设置配置
     * @param cmd 配置命令
     * @param param 配置参数
     * @param callback 执行状态回调
     * @return 是否成功执行
     */
    fun setConfigAsync(cmd: String?, param: Bundle? = null, callback: CcPluginCallbackListener? = null): Boolean

    /**
     * 获取配置
     * @param cmd 配置命令
     * @param param 配置参数
     * @return 获取到的配置参数，如果失败或异常等，返回null
     */
    fun getConfig(cmd: String?, param: Bundle? = null): Bundle?

    /**
     * 异步获取配置
     * @param cmd 配置命令
     * @param param 配置参数
     * @param callback 执行状态回调
     * @return 是否成功执行
     */
    fun getConfigAsync(cmd: String?, param: Bundle? = null, callback: CcPluginCallbackListener? = null): Boolean

    /**
     * 同步执行命令
     * @param cmd 执行的命令
     * @param param 执行参数
     * @return 是否成功执行
     */
    fun execute(cmd: String?, param: Bundle? = null): Boolean

    /**
     * 异步执行命令
     * @param cmd 执行的命令
     * @param param 执行参数
     * @param callback 执行状态回调
     * @return 是否成功执行
     */
    fun executeAsync(cmd: String?, param: Bundle? = null, callback: CcPluginCallbackListener? = null): Boolean
}
