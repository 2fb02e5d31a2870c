package signature

import com.selsarix.agent.protocol.HmacSigner
import java.util.UUID

/**
 * Signs a request to the open API: HMAC-SHA256 with the app secret over the method, path, query,
 * app id, time and a nonce; the returned entries go into the request headers.
 */
object SignatureHelper {
    @JvmStatic
    fun getMethodSign(appId: String, password: String, queryParam: String, path: String): Map<String, String> =
        sign(appId, password, "GET", path, queryParam)

    /** The body of a POST is not signed, only its path. */
    @JvmStatic
    fun postMethodSign(appId: String, password: String, path: String): Map<String, String> =
        sign(appId, password, "POST", path, "")

    private fun sign(appId: String, password: String, method: String, path: String, query: String): Map<String, String> {
        val timestamp = System.currentTimeMillis().toString()
        val nonce = UUID.randomUUID().toString().replace("-", "")
        val content = listOf(method, path, query, appId, timestamp, nonce).joinToString("\n")
        return mapOf(
            "appId" to appId,
            "timestamp" to timestamp,
            "nonce" to nonce,
            "sign" to (HmacSigner(password).encode(content) ?: ""),
        )
    }
}
