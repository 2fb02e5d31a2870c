/*
 * Submits a "plugin_inject_failed" log event when called: it gathers the urlType, the plugin's
 * version code, the error text, the exception cause's stack trace and message, and the elapsed
 * time into a map. The map is written to the local log and then passed to PluginApi.ability if
 * present. Any exception while building or submitting is logged as a warning and Unit is returned.
 */
package com.selsarix.player.plugin.sdk

import android.os.SystemClock

import com.selsarix.player.plugin.download.CcMovieDownloader
import com.selsarix.player.plugin.sdk.plugin.PluginApi

import java.util.concurrent.Callable

import app.player.log.Logger2

class PluginInjectFailTask(
    val urlType: String,
    val startTime: Long,
    val error: String?,
    val exception: Exception?,
) : Callable<Any?> {
    override fun call(): Any? {
        return try {
            val args = HashMap<String, Any>()
            args["urlType"] = urlType
            args["versionCode"] = CcMovieDownloader.getPluginVersionCode(PluginSdkFacade.getPluginNameByUrlType(urlType))
            args["error"] = error ?: ""
            // Records the stack trace of the exception's cause, not of the exception itself; it
            // becomes an empty string when either is null.
            args["fail_reason"] = exception?.cause?.stackTraceToString() ?: ""
            args["error_info"] = exception?.message ?: ""
            // startTime must come from SystemClock.uptimeMillis for this to be meaningful; for
            // example, a start of 1000 and a call at 4500 gives 3500 ms.
            args["play_duration"] = SystemClock.uptimeMillis() - startTime
            Logger2.i("PlayerSubmit", "submit plugin_inject_failed $args")
            // Returns the submit call's result, or null when no ability is set, in which case the
            // event is only written to the local log.
            PluginApi.ability?.onGlobalLogSubmit("plugin_inject_failed", args)
        } catch (e: Exception) {
            Logger2.w("PlayerSubmit", "submitPluginInjectFailLog", e)
            Unit
        }
    }
}
