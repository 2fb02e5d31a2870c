/*
 * Passes every IPlayerTask operation straight to the shared TaskPools.playerInitSdkPool and adds
 * initPlayer, which starts SDK initialization for a urlType through that pool. initPlayer gives
 * init an action that picks the player or the plugin and calls its initSDK with a listener. The
 * listener reports back through callbackSuccess or callbackFail under the same tag and urlType.
 * The outcome is then read by urlType with getInitData, getErrorInfo and hasInit.
 */
package com.selsarix.player.plugin.sdk.task.player

import android.content.Context
import android.os.Bundle
import app.ability.DeviceAbility
import com.selsarix.player.plugin.api.listen.CcPluginSdkListener
import com.selsarix.player.plugin.sdk.task.TaskPools
import com.selsarix.player.plugin.sdk.task.common.IPlayerTask
import com.selsarix.player.plugin.sdk.task.common.SingleExecuteTask
import com.selsarix.player.plugin.sdk.task.data.PlayerGetData

/**
 * 用于播放器SDK初始化任务的管理类。
 */
object PlayerInitSdkManager : IPlayerTask<Boolean> {

    /** 播放器初始化任务池 */
    @JvmField
    val sdkPool: SingleExecuteTask<Boolean> = TaskPools.playerInitSdkPool

    /** 用于释放URL类型 */
    override fun clear(tag: String, urlType: String) = sdkPool.clear(tag, urlType)

    /**
     * 获取初始化结果
     * @param urlType 请求类型，同时可以理解为Key
     */
    override fun getInitData(urlType: String): Boolean? = sdkPool.getInitData(urlType)

    /**
     * 获取初始化失败时的错误信息。
     *
     * @return 错误信息（第一个参数为信息、第二个参数为异常）
     */
    override fun getErrorInfo(urlType: String): Pair<String?, Exception?>? = sdkPool.getErrorInfo(urlType)

    /**
     * 执行当前URL的初始化任务
     */
    override fun init(tag: String, urlType: String, action: (String) -> Unit): Boolean =
        sdkPool.init(tag, urlType, action)

    /**
     * 判断是否已经初始化了播放器SDK
     */
    override fun hasInit(urlType: String) = sdkPool.hasInit(urlType)

    /**
     * 将任务标记为成功完成。
     * @param urlType 任务标识（一般为请求）
     * @param result 任务执行的结果
     */
    override fun callbackSuccess(tag: String, urlType: String, result: Boolean) =
        sdkPool.callbackSuccess(tag, urlType, result)

    /**
     * 将任务标记为失败并附带错误信息。
     * @param urlType 任务标识（一般为请求）
     * @param msg 错误信息
     * @param error 错误的详细信息。
     */
    override fun callbackFail(tag: String, urlType: String, msg: String?, error: Exception?) =
        sdkPool.callbackFail(tag, urlType, msg, error)

    fun initPlayer(tag: String, urlType: String, context: Context, player: PlayerGetData, extraParams: Bundle?) {
        // Each branch below ends in callbackSuccess or callbackFail, either directly or through
        // the listener, so every path reports a result for this tag and urlType.
        init(tag, urlType) {
            // The player is checked first: if both flags are set and both objects are present, the
            // plugin is never initialized.
            if (player.isPlayer && player.player != null) {
                // The first context is the caller's argument and the second is the one stored in
                // PlayerGetData; only the player variant also receives
                // DeviceAbility.supportAbility.
                player.player.initSDK(context, player.context, object : CcPluginSdkListener {
                    override fun onSuccess() = callbackSuccess(tag, urlType, true)
                    // A null failure message is replaced by the fixed fallback text, and no
                    // exception is passed.
                    override fun onFailed(msg: String?) = callbackFail(tag, urlType, msg ?: "播放器加载失败，-7")
                }, DeviceAbility.supportAbility, extraParams)
            } else if (player.isPlugin && player.plugin != null) {
                player.plugin.initSDK(context, player.context, object : CcPluginSdkListener {
                    override fun onSuccess() = callbackSuccess(tag, urlType, true)
                    override fun onFailed(msg: String?) = callbackFail(tag, urlType, msg ?: "播放器加载失败，-7")
                }, extraParams)
            } else {
                // Reached when no flag is matched by a non-null object, for example isPlayer true
                // but player null, so the task fails at once with the fallback message.
                callbackFail(tag, urlType, "播放器加载失败，-7")
            }
        }
    }
}
