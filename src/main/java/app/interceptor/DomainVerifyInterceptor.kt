/*
 * Re-sends a request against alternate base URLs listed for its host and stops at the first 2xx
 * response. Only the scheme, host and port are replaced; the path and query are kept. At most
 * DOMAIN_TRY_TIMES entries are tried. If none succeeds, the last response is returned, or a
 * synthetic 600 response if no attempt produced one.
 */
package app.interceptor

import app.player.log.Logger2
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response

class DomainVerifyInterceptor(
    private val baseUrlResolver: (Interceptor.Chain) -> Map<String, List<String>>
) : Interceptor {

    companion object {
        const val TAG = "DomainVerifyInterceptor"

        /**
         * Status of the synthetic response, returned when every tried entry is skipped as
         * unparsable.
         */
        const val DOMAIN_VERIFY_CODE = 600

        const val DOMAIN_TRY_TIMES = 5
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val baseUrlMapping = baseUrlResolver.invoke(chain)
        val request = chain.request()
        val originUrl = chain.request().url
        val tag = originUrl.host
        Logger2.i(TAG, "originUrl.path: ${originUrl.encodedPath} ${originUrl.toUrl()}")
        // A host with no entries proceeds unchanged. When entries exist, the original URL itself
        // is never sent.
        if (baseUrlMapping == null || baseUrlMapping.isEmpty() || baseUrlMapping[tag].isNullOrEmpty()) {
            Logger2.i(TAG, "intercept: no verify domain.")
            return chain.proceed(request)
        }
        // Placeholder that each real response replaces. Its body is closed on each replacement.
        var response = Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .message("Domain Verify Error")
            .code(DOMAIN_VERIFY_CODE)
            .build()
        val verifyDomainList: List<String> = baseUrlMapping[tag].orEmpty()
        for ((index, domain) in verifyDomainList.withIndex()) {
            Logger2.i(TAG, "intercept: index: $index, domain: $domain")

            // For example, with seven entries only indices 0 to 4 are tried.
            if (index >= DOMAIN_TRY_TIMES) {
                break
            }

            // Unparsable entries are skipped but still count toward the try limit.
            val baseUrl = domain.toHttpUrlOrNull() ?: continue

            val url = originUrl.newBuilder()
                .scheme(baseUrl.scheme)
                .host(baseUrl.host)
                .port(baseUrl.port)
                .build()
            Logger2.i(TAG, "request: index: $index, domain: $domain")
            try {
                val next = chain.proceed(request.newBuilder().url(url).build())
                // The previous response's body is closed before it is replaced, so only the
                // returned response stays open.
                response.body?.close()
                response = next
            } catch (e: IOException) {
                Logger2.w(
                    TAG,
                    "index:${index} verifyDomainList.size:${verifyDomainList.size} proceed intercept: ",
                    e
                )
                // An IO failure is rethrown only on the last entry tried. Earlier failures move
                // on to the next domain and keep the previous response.
                if (index >= verifyDomainList.size - 1 || index >= DOMAIN_TRY_TIMES - 1) {
                    // The previous response is closed before rethrowing, since it will never be
                    // returned.
                    response.body?.close()
                    throw e
                }
            }
            Logger2.i(TAG, "response: index: $index, domain: $domain isSuccessful: ${response.isSuccessful}")
            // Any non-2xx status moves on to the next domain and keeps this response as the
            // fallback.
            if (response.isSuccessful) {
                break
            }
        }
        return response
    }
}
