/*
 * Performs GET requests for HttpInterface on one OkHttpClient with 15-second timeouts and a
 * RetryInterceptor. Each result goes to ResponseFactory to become an HttpResponse.
 */
package app.http

import com.elraro.push.lib.http.HttpInterface
import com.elraro.push.lib.http.response.HttpResponse
import app.response.ResponseFactory
import java.util.concurrent.TimeUnit
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request

internal class PushHttpClient : HttpInterface {
    companion object {
    }

    private val client: OkHttpClient

    /**
     * RetryInterceptor can raise these 15-second timeouts to 30 seconds for a single call.
     */
    init {
        client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(RetryInterceptor())
            .build()
    }

    override fun get(url: String, headers: Map<String, String>): HttpResponse {
        try {
            val res = client.newCall(
                Request.Builder()
                    .url(url)
                    .headers(headers.toHeaders())
                    .build()
            ).execute()
            return ResponseFactory.createResponse(res)
        } catch (e: Exception) {
            // Failures such as an unparsable url, an invalid header or a network error are not
            // thrown; ResponseFactory gets null instead.
            return ResponseFactory.createResponse(null)
        }
    }
}
