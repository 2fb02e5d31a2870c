/*
 * Runs an authorization inquiry off the caller's thread and passes the result to a callback. The
 * public auth launches on an IO scope whose SupervisorJob keeps one failed launch from cancelling
 * the scope. The private suspend auth returns 200 "OK" at once when Common.authPass is set, and
 * waits ten seconds when Common.enableBlock is set. Otherwise it posts the map as JSON through
 * HttpRequest's Retrofit service, and any exception becomes status 0 with an empty message.
 */
package com.renrofen.hqd.auth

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

object PlayAuth {

    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private suspend fun auth(param: Map<String, String>): AuthBean {
        if (Common.authPass) {
            return AuthBean(200, "OK")
        }
        try {
            //模拟超时
            if(Common.enableBlock){
                HQDLog.d("auth delay on: ${Thread.currentThread().name}")
                delay(10 * 1000)  //十秒
            }
        } catch (e: Exception) {
            return AuthBean(0, "")
        }
        try {
            val JSON = "application/json;charset=utf-8".toMediaTypeOrNull()
            val gson = Gson()
            var data = gson.toJson(param)
            // Backslashes are stripped and quoted arrays are unwrapped, so {"ids":"[1,2]"} is sent
            // as {"ids":[1,2]}.
            data = data.replace("\\", "").replace("\\t", "")
                .replace("\\n", "").replace("\"[","[").replace("]\"","]")
            val requestBody = RequestBody.create(JSON, data)
            return HttpRequest.getPlayAuthRetro()
                .auth(requestBody)
        } catch (e: Exception) {
            return AuthBean(0, "")
        }
    }

    @JvmStatic
    fun auth(param: Map<String, String>, callback: ((AuthBean) -> Unit)) {
        coroutineScope.launch {
            val authBean = auth(param)
            // Runs on an IO worker thread, not on the thread that called auth.
            callback(authBean)
        }
    }

}
