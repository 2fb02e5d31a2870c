/*
 * Rewrites each request's scheme and host to the server that ServerConfig returns, then logs the
 * request. A call whose path repeats the previous call's path proceeds with longer timeouts.
 * Afterwards it logs the elapsed time, the headers and a bounded copy of a non-image body.
 * lastPath is the only state, and every call through one instance shares it.
 */
package app.http

import android.os.SystemClock
import android.text.TextUtils
import okio.Buffer
import com.elraro.push.lib.boot.address.ServerConfig
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import app.player.log.Logger2
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

internal class RetryInterceptor : Interceptor {
    companion object {
        private const val TAG = "okhttp"
    }

    /**
     * Encoded path of the last request seen. OkHttp encoded paths start with "/", so this empty
     * starting value matches no request.
     */
    private var lastPath = ""

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestTime = SystemClock.uptimeMillis()
        val origRequest = chain.request()

        Logger2.i(TAG, "request - old url = ${origRequest.url}")

        // 自动替换域名
        val url = origRequest.url
        val srcUrl = ServerConfig.getServerByHost(url.scheme, url.host)
        // If the configured server string already contains the host, the url is kept. Otherwise
        // only the scheme and host are replaced, so the path and query stay the same. A server
        // string that does not parse falls back to the original url.
        val newUrl = if (srcUrl.contains(url.host)) {
            url
        } else {
            srcUrl.toHttpUrlOrNull()?.let {
                url.newBuilder().scheme(it.scheme).host(it.host).build()
            } ?: url
        }

        val request = origRequest.newBuilder()
            .url(newUrl)
            .build()

        Logger2.d(TAG, "request - method = ${request.method}")

        Logger2.i(TAG, "request - url = ${request.url}")

        Logger2.i(TAG, "request - headers = ${request.headers}")

        // The body is written into a temporary Buffer only for logging. It is decoded with the
        // content type's charset, or with UTF-8 if there is none. If that fails, the exception is
        // logged and "null" is printed.
        request.body?.let {
            Logger2.i(
                TAG,
                "request - body = ${
                    try {
                        val buffer = Buffer()
                        request.body?.writeTo(buffer)

                        var charset: Charset? = Charset.forName("UTF-8")

                        val contentType = request.body?.contentType()
                        if (contentType != null) {
                            charset = contentType.charset(charset)
                        }

                        buffer.readString(charset!!)
                    } catch (e: Exception) {
                        Logger2.i(TAG, "print request body exception = ${e.message}")
                        null
                    }
                }"
            )
        }
        // 连续请求同一路径视为重试，延长超时
        var isRetry = false
        try {
            val curUrl = request.url.encodedPath
            Logger2.d(TAG, "isRetry - last = $lastPath, cur = $curUrl")
            // Two successive calls to /a/b make the second one a retry; a call to any other path
            // in between resets the match.
            isRetry = TextUtils.equals(curUrl, lastPath)
            lastPath = curUrl
        } catch (e: Exception) {
            Logger2.i(TAG, "isRetry(), exception = ${e.message}")
        }

        // The 30-second timeouts apply only to this call; other calls keep the client's defaults.
        val response = if (isRetry) {
            Logger2.i(TAG, "request - retry -- set timeout == 30")
            chain.withConnectTimeout(30, TimeUnit.SECONDS)
                .withReadTimeout(30, TimeUnit.SECONDS)
                .withWriteTimeout(30, TimeUnit.SECONDS)
                .proceed(request)
        } else {
            chain.proceed(request)
        }

        try {
            val delta = SystemClock.uptimeMillis() - requestTime
            Logger2.i(TAG, "receive - ${request.url} - ${delta}ms")
            Logger2.d(TAG, "receive - header = ${response.headers}")

            var canLogContent = false
            // Content is logged only when the content type's text lacks "image". peekBody copies
            // at most 1024*1024 bytes and leaves the body unread for the caller.
            response.body?.contentType()?.let {
                canLogContent = !it.toString().contains("image")
            }
            if (canLogContent) {
                Logger2.i(TAG, "receive - content = ${response.peekBody(1024 * 1024).string()}")
            }
        } catch (e: Exception) {
            Logger2.w(TAG, "receive, print - exception = ${e.message}")
            e.printStackTrace()
        }

        return response
    }
}
