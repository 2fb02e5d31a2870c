/*
 * Posts order and right sync requests off the calling thread and hands each result to a callback.
 * Each public overload launches a coroutine in a shared IO scope. Each private suspend version
 * builds a JSON body from the map and calls the Retrofit service, and any exception becomes
 * ChargeBean(0, ""). When Common.enableBlock is set, each request first waits ten seconds.
 */
package com.renrofen.hqd.charge

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.renrofen.hqd.Common
import com.renrofen.hqd.HQDLog
import com.renrofen.hqd.net.HttpRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody

object Charge {

    /**
     * SupervisorJob keeps one failed request from cancelling others launched here, and callbacks
     * run on an IO thread, not the caller's.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private suspend fun orderSync(param: Map<String, String>) = try {
        if (Common.enableBlock) {
            HQDLog.d("orderSync delay on: ${Thread.currentThread().name}")
            delay(10000L)
        }
        // Strips all backslashes and the quotes around brackets so array strings go out as raw
        // JSON, e.g. value "[1,2]" under key list serializes as {"list":"[1,2]"} and is sent as
        // {"list":[1,2]}.
        val body = RequestBody.create(
            "application/json;charset=utf-8".toMediaTypeOrNull(),
            Gson().toJson(param)
                .replace("\\", "")
                .replace("\\t", "")
                .replace("\\n", "")
                .replace("\"[", "[")
                .replace("]\"", "]")
        )
        HttpRequest.chargeRetro.orderSync(body)
    } catch (e: Exception) {
        ChargeBean(0, "")
    }

    private suspend fun rightSync(param: Map<String, String>) = try {
        if (Common.enableBlock) {
            HQDLog.d("rightSync delay on: ${Thread.currentThread().name}")
            delay(10000L)
        }
        val body = RequestBody.create(
            "application/json;charset=utf-8".toMediaTypeOrNull(),
            Gson().toJson(param)
                .replace("\\", "")
                .replace("\\t", "")
                .replace("\\n", "")
                .replace("\"[", "[")
                .replace("]\"", "]")
        )
        HttpRequest.chargeRetro.rightSync(body)
    } catch (e: Exception) {
        ChargeBean(0, "")
    }

    @JvmStatic
    fun orderSync(param: Map<String, String>, callback: (ChargeBean) -> Unit) {
        coroutineScope.launch {
            callback(orderSync(param))
        }
    }

    @JvmStatic
    fun rightSync(param: Map<String, String>, callback: (ChargeBean) -> Unit) {
        coroutineScope.launch {
            callback(rightSync(param))
        }
    }

}
