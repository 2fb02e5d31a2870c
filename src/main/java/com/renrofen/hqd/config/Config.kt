/*
 * Fetches the SDK configuration from a remote endpoint, decrypts it, and copies the recognised
 * keys into the shared settings on Common. getConfigRefresh starts a single background loop that
 * waits Common.configInterval seconds and then calls getSdkConfig, so a newly received interval
 * applies from the next wait. The loop keeps running while isConfigThreadStart stays true.
 */
package com.renrofen.hqd.config

import com.google.gson.Gson
import com.renrofen.hqd.Common
import com.renrofen.hqd.HQDLog
import com.renrofen.hqd.net.EncryptInterceptor2
import com.renrofen.hqd.net.HttpRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object Config {

    /**
     * Prevents a second loop from starting; setting it to false ends the loop at its next check.
     */
    var isConfigThreadStart = false
    /**
     * The IO dispatcher runs the network call off the caller's thread; SupervisorJob stops one
     * failed child from cancelling the scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun getConfigRefresh() {
        if (!isConfigThreadStart) {
            isConfigThreadStart = true
            coroutineScope.launch {
                while (isConfigThreadStart) {
                    // The loop waits before fetching, so the first refresh comes one interval
                    // after start; for example, configInterval 60 gives 60000 ms.
                    delay(Common.configInterval * 1000L)
                    getSdkConfig()
                }
            }
        }
    }

    suspend fun getSdkConfig(): ConfigBean {
        HQDLog.d("getSdkConfig thread: ${Thread.currentThread().name}")
        return try {
            val apiService = HttpRequest.getConfigRetro()
            val result = apiService.getSdkConfig()
            // Only status 200 changes settings; any other status returns the result untouched.
            if (result.status == 200) {
                HQDLog.d("getSdkConfig status is 200")
                val gson = Gson()
                // configs arrives encrypted; after decryption it is parsed as a JSON array of
                // key/value objects.
                val configString = EncryptInterceptor2.getInstance().decrypt(result.configs)
                HQDLog.d("getSdkConfig conifigs : $configString")
                val jsonList: ArrayList<Map<String, Any?>> =
                        gson.fromJson(configString, ArrayList::class.java) as ArrayList<Map<String, Any?>>
                val iterator = jsonList.iterator()
                while (iterator.hasNext()) {
                    val map = iterator.next()
                    if (map.containsKey(Common.USER_URL)) {
                        // A null value keeps the previous URL.
                        Common.userUrl = map[Common.USER_URL] as String? ?: Common.userUrl

                        HQDLog.d("getSdkConfig Common.userUrl: ${Common.userUrl}")
                    }
                    if (map.containsKey(Common.CHARGE_URL)) {
                        Common.chargeUrl = map[Common.CHARGE_URL] as String?
                                ?: Common.chargeUrl
                        HQDLog.d("getSdkConfig Common.chargeUrl: ${Common.chargeUrl}")
                    }
                    if (map.containsKey(Common.AUTH_URL)) {
                        Common.authUrl = map[Common.AUTH_URL] as String? ?: Common.authUrl
                        HQDLog.d("getSdkConfig Common.authUrl: ${Common.authUrl}")
                    }
                    if (map.containsKey(Common.AUTH_STRATEGY)) {
                        // authPass is true only when the value equals AUTH_PASS; a null value
                        // gives false.
                        Common.authPass = (map[Common.AUTH_STRATEGY] as String?).equals(Common.AUTH_PASS)
                        HQDLog.d("getSdkConfig Common.authPass: ${Common.authPass}")
                    }
                    if (map.containsKey(Common.CONFIG_INTERVAL)) {

                        // The interval arrives as a decimal string, so "300" means 300 seconds; a
                        // null value keeps the old interval.
                        Common.configInterval = (map[Common.CONFIG_INTERVAL] as String?)?.let {
                            Integer.parseInt(
                                    it
                            )
                        } ?: Common.configInterval
                        HQDLog.d("getSdkConfig Common.configInterval: ${Common.configInterval}")
                    }
                }
            }
            // The returned bean still holds the encrypted configs.
            result
        } catch (e: Exception) {
            HQDLog.e("getSdkConfig error: ${e.message ?: ""}")
            // On any exception this returns status 0 with empty strings; settings applied before
            // the error are kept.
            ConfigBean(0, "", "")
        }
    }
}
