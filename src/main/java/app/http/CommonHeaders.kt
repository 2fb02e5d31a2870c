/*
 * Returns the common request headers that SALCommonHeader builds from the app context and package
 * name, and logs them.
 */
package app.http

import com.elraro.push.lib.utils.getContext
import app.player.log.Logger2
import veldatia.sal.webservice.SALCommonHeader

/**
 * 使用SALCommonHeader生成公共头
 */
object CommonHeaders {
    @JvmStatic
    fun get(): Map<String, String> {
        try {
            val headers = SALCommonHeader.getCommonHeaderMapV2(
                getContext(),
                getContext().packageName,
            )

            Logger2.i("Header", "get(), $headers")
            return headers
        } catch (e: Exception) {
            Logger2.e("Header", "get(), exception = ${e.message}")
        }
        // Any exception while building the headers gives an empty map instead of a thrown error.
        return emptyMap()
    }
}
