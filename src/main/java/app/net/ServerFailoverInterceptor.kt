/*
 * Retries each outgoing OkHttp request against the addresses from ServerConfig.getServerList,
 * rewriting only scheme and host so path, query and headers carry over. Each attempt goes through
 * logRequest, which logs method, URL, headers and body before proceeding down the chain. A failed
 * attempt other than the last is logged and followed by a growing sleep, while an exception from
 * the last attempt propagates to the caller. The first response obtained is logged with elapsed
 * time, headers and, for non-image content, a peek at its body, then returned.
 */
package app.net

import android.os.SystemClock
import java.io.IOException
import java.nio.charset.Charset
import app.player.log.Logger2
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class ServerFailoverInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val time0 = SystemClock.uptimeMillis()
        var request: Request = chain.request()
        val urlOld = request.url
        Logger2.d(TAG, "request - old url = $urlOld")
        // Passing the request's own scheme and host yields three identical entries, so the loop
        // retries the same server up to three times.
        val dlist: List<String> = ServerConfig.getServerList(urlOld.scheme, urlOld.host)
        var response: Response? = null
        for (indedxedValue in dlist.withIndex()) {
            Logger2.i(TAG, "request - " + indedxedValue.index + " -> " + indedxedValue.value)

            // Try to failover Host Only
            val urlNew = indedxedValue.value.toHttpUrlOrNull()!!
            val builder = urlOld.newBuilder()
            val url1 = builder.scheme(urlNew.scheme)
                .host(urlNew.host)
                .build()
            request = request.newBuilder()
                .url(url1)
                .build()

            // The last attempt is left outside the try block so its exception reaches OkHttp
            // instead of being swallowed.
            if (indedxedValue.index == dlist.size - 1) {
                response = logRequest(chain, request)
            } else {
                try {
                    response = logRequest(chain, request)
                } catch (e: Exception) {
                    Logger2.e(TAG, "intercept()", e)
                    // Backoff grows linearly with the attempt index: 1 s after the first failure
                    // and 2 s after the second.
                    SystemClock.sleep(1000L * (indedxedValue.index + 1))
                }
            }
            if (response != null) {
                break
            }
        }
        if (response == null) {
            throw NoSuchElementException("No element of the collection was transformed to a non-null value.")
        }
        // Logging failures are caught here so they cannot discard a response that was already
        // received.
        try {
            val time1 = SystemClock.uptimeMillis() - time0
            Logger2.i(TAG, "receive - ${request.url} - ${time1}ms")
            val headers = response.headers
            Logger2.d(TAG, "receive - header = $headers")
            val mediaType = response.body?.contentType()
            if (mediaType?.toString()?.contains("image") == false) {
                // peekBody copies up to 1 MiB without consuming the body, so the caller can still
                // read the whole stream. A missing content type skips this branch because a null
                // comparison with false is not true.
                val content = response.peekBody(1024L * 1024).string()
                Logger2.i(TAG, "receive - content = $content")
            }
        } catch (e: Exception) {
            Logger2.e(TAG, "intercept(), 2", e)
        }
        return response
    }

    companion object {
        private const val TAG = "okhttp"

        @Throws(IOException::class)
        private fun logRequest(chain: Interceptor.Chain, request: Request): Response {
            Logger2.d(TAG, "request - method = " + request.method)
            Logger2.i(TAG, "request - url = " + request.url)
            Logger2.i(TAG, "request - headers = " + request.headers)
            if (request.body != null) {
                val requestBody = request.body
                var body: String? = null
                if (requestBody != null) {
                    try {
                        val buffer = Buffer()
                        requestBody.writeTo(buffer)
                        // UTF-8 is the fallback when the body's content type declares no charset.
                        var charset: Charset? = Charset.forName("UTF-8")
                        val contentType: MediaType? = requestBody.contentType()
                        if (contentType != null) {
                            charset = contentType.charset(charset)
                        }
                        body = buffer.readString(charset!!)
                    } catch (e: Exception) {
                        Logger2.w(TAG, "getRequestBody(), exception = " + e.message)
                    }
                }
                Logger2.i(TAG, "request - body = $body")
            }
            return chain.proceed(request)
        }
    }
}
