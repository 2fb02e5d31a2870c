/*
 * Submits a "plugin_inject_success" log event when called, holding the urlType, the plugin's
 * version code and the time since startTime. Any exception is logged as a warning and Unit is
 * returned.
 */
package com.selsarix.player.plugin.sdk

import android.os.SystemClock

import com.selsarix.player.plugin.download.CcMovieDownloader
import com.selsarix.player.plugin.sdk.plugin.PluginApi

import java.util.concurrent.Callable

import app.player.log.Logger2

class PluginInjectSuccessTask(val urlType: String, val startTime: Long) : Callable<Any?> {
    override fun call(): Any? {
        return try {
            val args = HashMap<String, Any>()
            args["urlType"] = urlType
            // Resolves the plugin name from the urlType first, then reads that plugin's version
            // code.
            args["versionCode"] = CcMovieDownloader.getPluginVersionCode(PluginSdkFacade.getPluginNameByUrlType(urlType))
            // Uses uptime, so startTime must also be an uptimeMillis value; 2000 to 2600 reports
            // 600.
            args["play_duration"] = SystemClock.uptimeMillis() - startTime
            Logger2.i("PlayerSubmit", "submit plugin_inject_success $args")
            // The result is null when PluginApi.ability is null; otherwise it is what
            // onGlobalLogSubmit returns.
            PluginApi.ability?.onGlobalLogSubmit("plugin_inject_success", args)
        } catch (e: Exception) {
            Logger2.w("PlayerSubmit", "submitPluginInjectSuccessLog", e)
            Unit
        }
    }
}
