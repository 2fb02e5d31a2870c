/*
 * Looks up server addresses, the license and the video source through the server-verify object of
 * PushClient.ccos.
 */
package com.elraro.push.lib.boot.address

import androidx.camera.core.impl.i_2
import app.push2.PushClient

object ServerConfig {
    /**
     * 获取服务器地址
     */
    @JvmStatic
    fun getServerByHost(host: String): String? {
        return PushClient.ccos.getServerVerify().getServer(host)
    }

    /**
     * 获取服务器地址
     */
    fun getServerByHost(scheme: String, host: String): String {
        val server: String? = getServerByHost(host)
        // When no server is registered for host, the value of i_2.c(scheme, host) is used.
        return server ?: i_2.c(scheme, host)
    }

    var license: String? = null
        get() {
            // Refetched on every read while null or empty; a non-empty value is kept for later
            // reads, and setting null forces a refetch.
            if (field.isNullOrEmpty()) {
                field = PushClient.ccos.getServerVerify().getLicense()
            }
            return field
        }

    var videoSource: String? = null
        get() {
            if (field.isNullOrEmpty()) {
                field = PushClient.ccos.getServerVerify().getVideoSource()
            }
            return field
        }
}
