/*
 * Defines the contract a host uses to drive an APK plugin: synchronous and callback-based command,
 * get-config and set-config calls keyed by a cmd string with Bundle arguments, plus start, stop
 * and two listener registrations. Async outcomes come back through ApkPluginCallbackListener,
 * while ApkCommonListener carries success, info, error and log events that are not tied to one
 * call.
 */
package com.selsarix.player.plugin.sdk.apk

import android.os.Bundle

interface CcApkPlugin {
    /**
     * Reports the outcome of one async call, and cmd is passed back so one shared listener can
     * tell the calls apart.
     */
    interface ApkPluginCallbackListener {
        fun onSuccess(cmd: String?, extraParams: Bundle?)
        fun onError(cmd: String?, error: String, extraParams: Bundle?)
    }

    interface ApkPluginConfigListener {
        fun setConfigAsync(cmd: String?, args: Bundle?, callback: ApkPluginCallbackListener?): Boolean

        fun setConfig(cmd: String?, args: Bundle?): Boolean

        fun getConfigAsync(cmd: String?, args: Bundle?, callback: ApkPluginCallbackListener?): Boolean

        fun getConfig(cmd: String?, args: Bundle?): Bundle?

        fun executeAsync(cmd: String?, args: Bundle?, callback: ApkPluginCallbackListener?): Boolean

        fun execute(cmd: String?, args: Bundle?): Boolean
    }

    interface ApkCommonListener {
        fun onPluginSuccess(info: String?, extraParams: Bundle?)
        fun onPluginInfo(info: String?, extraParams: Bundle?)
        /**
         * errorCode and extraCode default to 0 and extraParams defaults to null, so a caller may
         * pass only the message.
         */
        fun onPluginError(error: String, errorCode: Int = 0, extraCode: Int = 0, extraParams: Bundle? = null)
        fun onPluginLogSubmit(eventId: String, data: Map<String, Any>)
    }

    fun execute(cmd: String?, args: Bundle?): Boolean
    fun executeAsync(cmd: String?, args: Bundle?, callback: ApkPluginCallbackListener?): Boolean
    fun getConfig(cmd: String?, args: Bundle?): Bundle?
    fun getConfigAsync(cmd: String?, args: Bundle?, callback: ApkPluginCallbackListener?): Boolean
    fun setCommonListener(listener: ApkCommonListener)
    fun setConfig(cmd: String?, args: Bundle?): Boolean
    fun setConfigAsync(cmd: String?, args: Bundle?, callback: ApkPluginCallbackListener?): Boolean
    fun setConfigListener(listener: ApkPluginConfigListener)
    fun startPlugin(urlType: String, pluginUrl: String, extraParams: Bundle?)
    fun stopPlugin()
}
