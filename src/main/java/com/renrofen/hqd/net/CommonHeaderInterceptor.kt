/*
 * OkHttp interceptor that adds a timestamp, a JSON content type, the app code given at
 * construction and the access token to every request before passing it on down the chain.
 */
package com.renrofen.hqd.net

import com.renrofen.hqd.Common
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Desc: 添加公共请求头
 *
 */
class CommonHeaderInterceptor private constructor(private val mAppCode: String) : Interceptor {
    companion object : SingletonHolder<CommonHeaderInterceptor, String>(::CommonHeaderInterceptor)

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        /**
         * addHeader appends rather than replaces, so a request that already carries one of these
         * headers, such as Content-Type, is sent with both values.
         */
        val newRequest = originalRequest.newBuilder()
                .addHeader("timestamp", System.currentTimeMillis().toString())
                .addHeader("Content-Type", "application/json")
                .addHeader("appCode", mAppCode)
                .addHeader("accessToken", Common.ACCESS_TOKEN)
                .addHeader("Connection", "close")
                .build()
        return chain.proceed(newRequest)
    }
}
