/*
 * Loads a player plugin for a URL type and reports the outcome through the shared single-execute
 * task behind every IPlayerTask method here. loadPlayer hands its work to init as the action. That
 * action registers a view callback for the urlType with CcPluginViewHolder and then asks PluginApi
 * to load the plugin. The result arrives either from that view callback (success or failure) or
 * from PluginLoadCallbackImpl (failure only).
 */
package com.selsarix.player.plugin.sdk.task.player

import android.content.Context
import android.view.View
import com.selsarix.player.plugin.api.plugin.CcPluginView
import com.selsarix.player.plugin.api.plugin.CcPluginViewCallback
import com.selsarix.player.plugin.api.plugin.CcPluginViewHolder
import com.selsarix.player.plugin.sdk.plugin.PluginApi
import com.selsarix.player.plugin.sdk.task.TaskPools
import com.selsarix.player.plugin.sdk.task.common.IPlayerTask
import com.selsarix.player.plugin.sdk.task.common.SingleExecuteTask
import com.selsarix.player.plugin.sdk.task.data.PlayerGetData
import java.util.concurrent.ConcurrentHashMap

object PlayerLoadManager : IPlayerTask<PlayerGetData> {

    /**
     * Keyed by urlType, so a second load for the same urlType replaces the stored callback; the
     * callback removes its own entry when it fires.
     */
    private val pluginViewCallbacks: ConcurrentHashMap<String, CcPluginViewCallback> = ConcurrentHashMap<String, CcPluginViewCallback>()

    /**
     * Shared pool instance; all task state lives there, not in this object.
     */
    private val loadTask: SingleExecuteTask<PlayerGetData> = TaskPools.playerLoadPool

    override fun init(tag: String, urlType: String, action: (String) -> Unit): Boolean = loadTask.init(tag, urlType, action)

    override fun getInitData(urlType: String): PlayerGetData? = loadTask.getInitData(urlType)

    override fun getErrorInfo(urlType: String): kotlin.Pair<String?, kotlin.Exception?>? = loadTask.getErrorInfo(urlType)

    override fun callbackSuccess(tag: String, urlType: String, data: PlayerGetData) = loadTask.callbackSuccess(tag, urlType, data)

    override fun callbackFail(tag: String, urlType: String, msg: String?, exception: Exception?) = loadTask.callbackFail(tag, urlType, msg, exception)

    override fun clear(tag: String, urlType: String) = loadTask.clear(tag, urlType)

    override fun hasInit(urlType: String): Boolean = loadTask.hasInit(urlType)

    fun loadPlayer(tag: String, urlType: String, pluginName: String, context: Context) {
        // The load only starts inside the action given to init, so whether it runs at all is
        // decided by loadTask; the action's String argument is unused.
        init(tag, urlType) {
            // One-shot callback: unregisters itself and reports the loaded player or apk plugin
            val pluginViewCallback: CcPluginViewCallback = (CcPluginViewCallback { view: View? ->
                CcPluginViewHolder.removePluginViewCallback(urlType)
                pluginViewCallbacks.remove(urlType)
                // A failure with -8 means the view is a CcPluginView whose urlType does not match;
                // -5 means it is not a CcPluginView at all, null included.
                if (view is CcPluginView && urlType == view.getUrlType()) {
                    // A movie player wins over an apk plugin when both are set, and the
                    // application context is stored rather than the view's own context.
                    if (view.getMoviePlayer() != null) {
                        callbackSuccess(tag, urlType, PlayerGetData(view.getContext().getApplicationContext(), true, false, view.getMoviePlayer(), null))
                    } else if (view.getApkPlugin() != null) {
                        callbackSuccess(
                            tag,
                            urlType,
                            PlayerGetData(view.getContext().getApplicationContext(), false, true, null, view.getApkPlugin())
                        )
                    } else {
                        // The view matched, but it carries neither a movie player nor an apk
                        // plugin.
                        callbackFail(tag, urlType, "播放器加载失败，-9")
                    }
                } else {
                    callbackFail(tag, urlType, (if (view is CcPluginView) "播放器加载失败，-8" else "播放器加载失败，-5"))
                }
            })

            pluginViewCallbacks[urlType] = pluginViewCallback
            // The holder receives the instance read back from the map, which is the one just
            // stored.
            CcPluginViewHolder.setPluginViewCallback(urlType, pluginViewCallbacks[urlType])
            // This callback only reports failures; success is reported solely through the view
            // callback registered above.
            PluginApi.loadPlayer(context, pluginName, urlType, PluginLoadCallbackImpl(tag, urlType))
        }

    }

}
