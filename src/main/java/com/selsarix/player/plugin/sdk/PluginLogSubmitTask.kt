/*
 * Submits one of four plugin lifecycle log events, chosen by an integer state fixed at
 * construction: download result, instantiation, player plugin creation, or SDK initialisation.
 * Each branch builds a map of urlType, plugin version code, success flag, error text, cause stack
 * trace, exception message and time elapsed since startTime. The map is logged and then passed to
 * PluginApi.ability if present. Any exception is logged as a warning, with a tag chosen by state,
 * and Unit is returned.
 */
package com.selsarix.player.plugin.sdk

import android.os.SystemClock

import com.selsarix.player.plugin.download.CcMovieDownloader
import com.selsarix.player.plugin.sdk.plugin.PluginApi

import java.util.concurrent.Callable

import app.player.log.Logger2

class PluginLogSubmitTask : Callable<Any?> {
    val urlType: String
    val startTime: Long
    val success: Boolean
    val error: String?
    val exception: Exception?
    val state: Int

    /**
     * This five-argument form always sets state to 1, so it can only produce the
     * plugin_instantiate event; note that startTime comes third here.
     */
    constructor(urlType: String, success: Boolean, startTime: Long, error: String?, exception: Exception?) {
        this.urlType = urlType
        this.startTime = startTime
        this.success = success
        this.error = error
        this.exception = exception
        this.state = 1
    }

    /*
    state:
        0: 表示plugin_download_result
        1: 表示plugin_instantiate
        2: 表示playerPluginCreateResult
        其他: 表示playerPluginInitSdkResult
     */
    constructor(urlType: String, success: Boolean, error: String?, exception: Exception?, startTime: Long, state: Int) {
        // In this form the parameter order differs from the other constructor (error and exception
        // come before startTime), so swapping constructors means reordering the arguments.
        this.state = state
        this.urlType = urlType
        this.startTime = startTime
        this.success = success
        this.error = error
        this.exception = exception
    }

    /**
     * Returns the onGlobalLogSubmit result, or null when no ability is set.
     */
    override fun call(): Any? {
        return try {
            when (state) {
                0 -> {
                    val args = HashMap<String, Any>()
                    args["urlType"] = urlType
                    args["versionCode"] = CcMovieDownloader.getPluginVersionCode(PluginSdkFacade.getPluginNameByUrlType(urlType))
                    // Stores the success flag as the text "true" or "false", not as a Boolean.
                    args["isSuccess"] = success.toString()
                    args["error"] = error ?: ""
                    args["fail_reason"] = exception?.cause?.stackTraceToString() ?: ""
                    args["error_info"] = exception?.message ?: ""
                    args["play_duration"] = SystemClock.uptimeMillis() - startTime
                    // Network availability is queried only on failure; a successful download
                    // always reports true.
                    args["is_connect"] = if (!success) PluginLogger.isNetworkAvailable() else true
                    Logger2.i("PlayerSubmit", "submit plugin_download_result $args")
                    PluginApi.ability?.onGlobalLogSubmit("plugin_download_result", args)
                }

                // Same fields as the download branch but without is_connect.
                1 -> {
                    val args = HashMap<String, Any>()
                    args["urlType"] = urlType
                    args["versionCode"] = CcMovieDownloader.getPluginVersionCode(PluginSdkFacade.getPluginNameByUrlType(urlType))
                    args["error"] = error ?: ""
                    args["fail_reason"] = exception?.cause?.stackTraceToString() ?: ""
                    args["error_info"] = exception?.message ?: ""
                    args["isSuccess"] = success.toString()
                    args["play_duration"] = SystemClock.uptimeMillis() - startTime
                    Logger2.i("PlayerSubmit", "submit plugin_instantiate $args")
                    PluginApi.ability?.onGlobalLogSubmit("plugin_instantiate", args)
                }

                2 -> {
                    val args = HashMap<String, Any>()
                    args["urlType"] = urlType
                    args["versionCode"] = CcMovieDownloader.getPluginVersionCode(PluginSdkFacade.getPluginNameByUrlType(urlType))
                    args["isSuccess"] = success.toString()
                    args["error"] = error ?: ""
                    args["fail_reason"] = exception?.cause?.stackTraceToString() ?: ""
                    args["error_info"] = exception?.message ?: ""
                    args["play_duration"] = SystemClock.uptimeMillis() - startTime
                    // As in the download branch, is_connect is queried only when creation failed.
                    args["is_connect"] = if (!success) PluginLogger.isNetworkAvailable() else true
                    Logger2.i("PlayerSubmit", "submit playerPluginCreateResult $args")
                    PluginApi.ability?.onGlobalLogSubmit("playerPluginCreateResult", args)
                }

                else -> {
                    // Any state other than 0, 1 or 2, such as 3 or -1, ends up here and reports
                    // playerPluginInitSdkResult.
                    val args = HashMap<String, Any>()
                    args["urlType"] = urlType
                    args["versionCode"] = CcMovieDownloader.getPluginVersionCode(PluginSdkFacade.getPluginNameByUrlType(urlType))
                    args["isSuccess"] = success.toString()
                    args["error"] = error ?: ""
                    args["fail_reason"] = exception?.cause?.stackTraceToString() ?: ""
                    args["error_info"] = exception?.message ?: ""
                    args["play_duration"] = SystemClock.uptimeMillis() - startTime
                    Logger2.i("PlayerSubmit", "submit playerPluginInitSdkResult $args")
                    PluginApi.ability?.onGlobalLogSubmit("playerPluginInitSdkResult", args)
                }
            }
        } catch (e: Exception) {
            // Picks the warning tag by state; state 2 and every value above 2 share
            // "submitPluginInitSdkLog".
            val logName = when (state) {
                0 -> "submitPluginInjectSuccessLog"
                1 -> "submitPluginInstantiateLog"
                else -> "submitPluginInitSdkLog"
            }
            Logger2.w("PlayerSubmit", logName, e)
            // Unit is returned after the warning, so callers get no exception from a failed
            // submission.
            Unit
        }
    }
}
