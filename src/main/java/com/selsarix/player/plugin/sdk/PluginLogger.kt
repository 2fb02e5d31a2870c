/*
 * Exposes fire-and-forget logging hooks for the plugin lifecycle (inject start, success and
 * failure, instantiation, download, fetch, SDK flow, broken file), plus a network check. Each hook
 * only wraps its arguments in a task and hands it to Task.callInBackground. The caller therefore
 * returns at once and never sees the task's result or errors.
 */
package com.selsarix.player.plugin.sdk

import bolts.Task
import com.airbnb.lottie.PluginFileBrokenTask
import com.selsarix.player.plugin.base.PluginSdk
import app.player.log.Logger2
import com.obbetia.ai.ourex.common.utils.DeviceUtils2

object PluginLogger {

    /**
     * 获取网络状态
     */
    fun isNetworkAvailable(): Boolean {
        // The context null check runs before the device query. Any exception from either is
        // logged, and the method then reports the network as available.
        return try {
            PluginSdk.context != null && DeviceUtils2.isNetworkConnected(PluginSdk.context)
        } catch (e: Exception) {
            Logger2.w("getNetworkState", e)
            true
        }
    }

    //开始注入插件
    fun onPluginInjectStartLog(urlType: String) {
        // Kind 0 selects the inject-start branch of PluginLogTask, which converts the url type to
        // a plugin name itself.
        Task.callInBackground(
            PluginLogTask(
                urlType,
                0
            )
        )
    }

    //注入插件成功
    fun onPluginInjectSuccessLog(urlType: String, beforeInstanceTime: Long) {
        Task.callInBackground(
            PluginInjectSuccessTask(
                urlType,
                beforeInstanceTime
            )
        )
    }

    // 注入插件失败
    fun onPluginInjectFailLog(urlType: String, beforeInstanceTime: Long, state: String?, exception: Exception? = null){
        Task.callInBackground(PluginInjectFailTask(urlType, beforeInstanceTime, state, exception))
    }

    /**
     * 插件业务初始化（创建）
     */
    fun onPluginInstantiateLog(urlType: String, isInstantiateSuccess: Boolean, beforeInstantiateTime: Long, state: String? = null, exception: Exception? = null) {
        // This five-argument PluginLogSubmitTask shape, with the time before state, is used for
        // instantiation. The download, fetch and SDK-flow hooks below use a six-argument shape
        // instead.
        Task.callInBackground(
            PluginLogSubmitTask(
                urlType,
                isInstantiateSuccess,
                beforeInstantiateTime,
                state,
                exception
            )
        )
    }

    //下载插件
    fun onPluginDownLoadLog(
        urlType: String,
        isDownLoadSuccess: Boolean,
        beforeDownLoadTime: Long,
        state: String? = null,
        exception: Exception? = null
    ) {
        // The trailing code tells the submit task which step is being reported: 0 here, 2 for
        // fetch and 3 for the SDK flow.
        Task.callInBackground(
            PluginLogSubmitTask(
                urlType,
                isDownLoadSuccess,
                state,
                exception,
                beforeDownLoadTime,
                0
            )
        )
    }

    //获取下载插件
    fun onPluginGetLog(
        urlType: String,
        isGetSuccess: Boolean,
        beforeGetTime: Long,
        state: String? = null,
        exception: Exception? = null
    ) {
        Task.callInBackground(
            PluginLogSubmitTask(
                urlType,
                isGetSuccess,
                state,
                exception,
                beforeGetTime,
                2
            )
        )
    }

    // 从URL到插件API调用流程
    fun onPluginInSdkLog(
        urlType: String,
        result: Boolean,
        beforeTime: Long,
        state: String? = null,
        exception: Exception? = null
    ) {
        Task.callInBackground(
            PluginLogSubmitTask(
                urlType,
                result,
                state,
                exception,
                beforeTime,
                3
            )
        )
    }

    /**
     * 插件异常(插件文件被破坏)
     */
    fun onPluginFileBrokenLog(urlType: String, state: String? = null, exception: Exception? = null) {
        // Unlike the other outcome hooks, no start time is passed for a broken file.
        Task.callInBackground(PluginFileBrokenTask(urlType, state, exception))
    }

}
