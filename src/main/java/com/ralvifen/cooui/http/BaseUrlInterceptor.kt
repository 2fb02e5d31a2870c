/*
 * Rewrites each request's scheme, host and port to a base URL supplied by a resolver, and keeps
 * the path and query. The resolved value is cached across requests until refresh() clears it.
 * refresh() also runs when the refresh event arrives on the bus.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ralvifen.cooui.http

import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.runOnMain
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * BaseUrl 拦截器（支持全局动态切换）
 */
class BaseUrlInterceptor(private val baseUrlResolver: (Interceptor.Chain) -> String) : Interceptor {

    companion object {
        /** 通过 [LiveDataBus] 发送 base_url 刷新事件的 key */
        const val EVENT_REFRESH_BASE_URL = "event_refresh_base_url"
    }

    /**
     * Each instance observes the refresh event on the main thread, and the observer is never
     * removed.
     */
    init {
        runOnMain {
            LiveDataBus.get().with(EVENT_REFRESH_BASE_URL, Unit::class.java).observeForever { refresh() }
        }
    }

    /**
     * Volatile because the main-thread observer clears it while network threads read it.
     */
    @Volatile
    private var cachedBaseUrl = ""

    /**
     * 刷新 拦截器缓存，让下次重新获取 [cachedBaseUrl]  值
     */
    fun refresh() {
        cachedBaseUrl = ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val baseUrl: String
        // An empty resolver result is never cached, so the resolver runs again on the next
        // request.
        if (cachedBaseUrl.isNotEmpty()) {
            baseUrl = cachedBaseUrl
        } else {
            baseUrl = baseUrlResolver(chain)
            cachedBaseUrl = baseUrl
        }
        // parse 为 okhttp 的 internal 方法
        val baseUrlParse: HttpUrl? = runCatching { HttpUrl.Builder().parse(null, baseUrl).build() }.getOrNull()
        // If the base URL fails to parse, baseUrlParse is null and the request goes through
        // unchanged.
        return if (url.scheme == baseUrlParse?.scheme
            && url.host == baseUrlParse?.host
            && baseUrlParse != null
            && url.port == baseUrlParse.port
        ) {
            chain.proceed(request)
        } else if (baseUrlParse != null) {
            val newFullUrl = url.newBuilder()
                .scheme(baseUrlParse.scheme)
                .host(baseUrlParse.host)
                .port(baseUrlParse.port)
                .build()
            chain.proceed(
                request.newBuilder()
                    .url(newFullUrl)
                    .build()
            )
        } else {
            chain.proceed(request)
        }
    }
}
