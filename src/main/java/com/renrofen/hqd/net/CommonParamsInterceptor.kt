/*
 * OkHttp interceptor that appends a time query parameter, the current epoch milliseconds, to each
 * request URL; addQueryParameter adds a second copy if the URL already has one.
 */
package com.renrofen.hqd.net

import okhttp3.Interceptor
import okhttp3.Response

object CommonParamsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalHttpUrl = originalRequest.url

        val urlBuilder = originalHttpUrl.newBuilder()
        urlBuilder.addQueryParameter("time", System.currentTimeMillis().toString())

        val newRequest = originalRequest.newBuilder()
                .url(urlBuilder.build())
                .build()
        return chain.proceed(newRequest)
    }
}
