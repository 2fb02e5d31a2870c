/*
 * OkHttp interceptor that sends a request to another server chosen by its URL header, keeping the
 * path and query but swapping the scheme, host and port.
 */
package com.renrofen.hqd.net

import com.renrofen.hqd.Common
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

object HeaderInterceptor : Interceptor {
    /**
     * Name of the request header whose value selects the target base address.
     */
    private const val HEAD = "URL"
    private const val AUTH_URL = "AUTH_URL"
    private const val USER_URL = "USER_URL"
    private const val CHARGE_URL ="CHARGE_URL"
    private const val CONFIG_URL ="CONFIG_URL"
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        //原始请求
        val requestBuilder = original.newBuilder()
        // 新的请求
        val oldOriginalHttpUrl = original.url
        val type = original.header(HEAD)
        var type_url: HttpUrl? = null
        // An absent header, an unrecognised value, or a Common address that fails to parse leaves
        // type_url null.
        when (type) {
            AUTH_URL -> type_url = Common.authUrl.toHttpUrlOrNull()
            USER_URL -> type_url = Common.userUrl.toHttpUrlOrNull()
            CHARGE_URL -> type_url = Common.chargeUrl.toHttpUrlOrNull()
            CONFIG_URL -> type_url = Common.configUrl.toHttpUrlOrNull()
        }
        if (type_url != null) {
            // Only the scheme, host and port come from the chosen address, and any path in it is
            // ignored; a request for /v1/login on the default host goes to /v1/login on the new
            // host.
            val newOriginalHttpUrl = oldOriginalHttpUrl.newBuilder()
                .scheme(type_url.scheme)
                .host(type_url.host)
                .port(type_url.port)
                .build()
            val newRequest=requestBuilder.url(newOriginalHttpUrl).build()
            return chain.proceed(newRequest)
        } else {
            // With no usable target, the request proceeds with its original URL.
            val newRequest = requestBuilder.url(oldOriginalHttpUrl).build()
            return chain.proceed(newRequest)
        }
    }
}
