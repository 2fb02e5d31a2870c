/*
 * Gives POST requests that have no body content a JSON body built by the caller-supplied lambda.
 * All other requests pass through unchanged.
 */
package app.interceptor

import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.Response

/**
 * 添加通用请求参数拦截器
 *
 */
class CommonBodyInterceptor(private val commonBody: (Interceptor.Chain) -> Any?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!"POST".equals(request.method)) {
            return chain.proceed(request)
        }
        val body = chain.request().body
        if (body != null) {
            val contentLength = body.contentLength()
            Logger2.i(TAG, "body contentLength : $contentLength")
            // A length of -1 (unknown) is also non-zero, so such bodies are kept. Only a null body
            // or a zero-length body gets the common body.
            if (contentLength != 0L) {
                return chain.proceed(request)
            }
        }
        // If the lambda or JSON serialisation throws, the original request is sent unchanged.
        val build = kotlin.runCatching {
            Logger2.i(TAG, "add common body")
            RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                JsonUtil.toJSONString(commonBody.invoke(chain))
            )
        }.getOrElse {
            // This return exits intercept itself, not just the lambda.
            return chain.proceed(request)
        }
        Logger2.i(TAG, "add common body ")
        return chain.proceed(
            request.newBuilder().method(request.method, build).build()
        )
    }

    companion object {
        private const val TAG = "CommonBodyInterceptor"
    }
}
