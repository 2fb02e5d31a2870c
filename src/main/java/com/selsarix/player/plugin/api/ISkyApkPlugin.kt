/*
 * Base for a player plugin: a subclass supplies setup, start and stop, while the host hands in its
 * PluginMsgApi through setHostCommonAPI. The remaining helpers forward named requests to that host
 * API, packing arguments into a Bundle with toBundle and converting the reply with the as*
 * extensions. Until a host API is set, the helpers make no call and the converters receive null.
 */
package com.selsarix.player.plugin.api

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout

import com.selsarix.player.plugin.api.listen.CcPluginApkListener
import com.selsarix.player.plugin.api.listen.CcPluginSdkListener
import com.selsarix.player.plugin.api.util.asBoolean
import com.selsarix.player.plugin.api.util.asMap
import com.selsarix.player.plugin.api.util.asString
import com.selsarix.player.plugin.api.util.asStringList
import com.selsarix.player.plugin.api.util.toBundle
import com.selsarix.player.plugin.api.util.PluginMsgApi

abstract class ISkyApkPlugin : PluginMsgApi {
    /**
     * This stays null until setHostCommonAPI runs. Each helper reads it on every call, so
     * replacing it redirects later requests.
     */
    var hostApi: PluginMsgApi? = null

    /**
     * 设置接收事件的Handler，外部事件通过这里获得
     */
    abstract fun setListener(listener: CcPluginApkListener?)

    abstract fun initSDK(hostContext: Context?, pluginContext: Context?, listener: CcPluginSdkListener?, extraParam: Bundle? = null)
    abstract fun init(hostContext: Context?, pluginContext: Context?, layout: FrameLayout? = null, extraParam: Bundle? = null)
    abstract fun start(url: String?, extraParam: Bundle?): Boolean
    abstract fun stop(): Boolean

    /**
     * A subclass may override this, but the override must still set hostApi, or every helper stays
     * idle.
     */
    open fun setHostCommonAPI(hostCommonAPI: PluginMsgApi?) {
        this.hostApi = hostCommonAPI
    }

    //外部需要的功能接口
    fun isSupportModule(module: String): Boolean {
        // The module name is sent wrapped in a Bundle, and the reply is read as a Boolean.
        return hostApi?.getConfig("isSupportModule", module.toBundle()).asBoolean()
    }

    fun getUserToken(): String {
        return hostApi?.getConfig("getUserToken").asString()
    }

    fun getUserOpenId(): String {
        return hostApi?.getConfig("getUserOpenId").asString()
    }

    fun getUserInfo(): String {
        return hostApi?.getConfig("getUserInfo").asString()
    }

    fun getUserThirdOpenId(): String {
        return hostApi?.getConfig("getUserThirdOpenId").asString()
    }

    fun getUserExtendInfo(): String {
        return hostApi?.getConfig("getUserExtendInfo").asString()
    }

    fun getTpToken(): String {
        return hostApi?.getConfig("getTpToken").asString()
    }

    fun getTpYkToken(): String {
        return hostApi?.getConfig("getTpYkToken").asString()
    }

    fun showToast(message: String) {
        // If no host API is set, this does nothing.
        hostApi?.execute("toast", message.toBundle())
    }

    fun getHost(host: String): ArrayList<String> {
        return hostApi?.getConfig("getHost", host.toBundle()).asStringList()
    }

    fun getTextByKey(key: String): String {
        return hostApi?.getConfig("getTextByKey", key.toBundle()).asString()
    }

    fun getProperty(key: String): String {
        return hostApi?.getConfig("getProperty", key.toBundle()).asString()
    }

    fun setProperty(key: String, value: String): Boolean {
        // Without a host API the elvis operator gives false, so callers can't tell a missing host
        // from a refused write.
        return hostApi?.setConfig("setProperty", Pair(key, value).toBundle()) ?: false
    }

    fun getHeader(): Map<String, String> {
        return hostApi?.getConfig("getHeader").asMap()
    }
}
