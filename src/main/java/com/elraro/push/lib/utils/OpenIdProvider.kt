/*
 * Reads an open id through PushClient.ccos and returns an empty string when ccos or the id is
 * null, or when the call throws and the exception is logged.
 */
package com.elraro.push.lib.utils

import app.push2.PushClient
import app.player.log.Logger2

object OpenIdProvider {
    private val TAG = "UserApi"

    @JvmStatic
    fun getOpenId(): String {
        var ret = ""
        try {
            ret = PushClient.ccos?.getOpenId()?.getOpenId() ?: ""
        }
        catch (e : Exception) {
            Logger2.i(TAG, "getOpenId(), exception = ${e?.message}")
        }
        return ret
    }
}
