/*
 * Adds headers from a resolver and from private entries sent on the bus to every request, and
 * never replaces a header the request already carries. Both sources share cachedHeaders. The
 * resolver is consulted until it yields a non-empty map. refresh(), called directly or through the
 * refresh event, clears everything, private entries included.
 */
package com.ralvifen.cooui.http

import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.runOnMain
import java.util.concurrent.ConcurrentHashMap
import app.player.log.Logger2
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Header 拦截器（支持全局动态切换）
 */
class HeaderInterceptor(private val headerResolver: (Interceptor.Chain) -> Map<String, String>) : Interceptor {

    companion object {
        /** 通过 [LiveDataBus] 发送 Header 刷新事件的 key */
        const val EVENT_REFRESH_HEADER = "event_refresh_header"

        /** 通过 [LiveDataBus] 发送 私有 Header数据 的 key */
        const val EVENT_UPDATE_PRIVATE = "event_update_private_header"
    }

    private val cachedHeaders = ConcurrentHashMap<String, String>()

    @Volatile
    private var resolved = false

    init {
        runOnMain {
            LiveDataBus.get().with(EVENT_REFRESH_HEADER, Unit::class.java).observeForever { refresh() }

            // 维护 私有 Header 数据
            LiveDataBus.get().with(EVENT_UPDATE_PRIVATE, Pair::class.java).observeForever {
                // Both values of the pair must be Strings. A private entry replaces any existing
                // value for that key.
                cachedHeaders[it.first as String] = it.second as String
            }
        }
    }

    /**
     * 刷新 拦截器缓存 [cachedHeaders] 数据，让下次重新获取
     */
    fun refresh() {
        resolved = false
        cachedHeaders.clear()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestHeaders = chain.request().headers
        val builder = chain.request().newBuilder()
        try {
            // The resolver runs until it gives headers, and again after each refresh; entries from
            // EVENT_UPDATE_PRIVATE do not count as resolved.
            if (resolved) {
                cachedHeaders.forEach { (key, value) ->
                    if (requestHeaders[key] == null) {
                        builder.addHeader(key, value)
                    }
                }
            } else {
                val resolvedHeaders = headerResolver(chain)
                // putIfAbsent lets private entries win over resolver values for the same key.
                resolvedHeaders.forEach { (key, value) -> cachedHeaders.putIfAbsent(key, value) }
                // An empty map leaves resolved false, so the resolver is asked again on the next
                // request.
                resolved = resolvedHeaders.isNotEmpty()
                cachedHeaders.forEach { (key, value) ->
                    if (requestHeaders[key] == null) builder.addHeader(key, value)
                }
            }
        } catch (e: Exception) {
            // A failure is logged, and the request still goes out with any headers added before
            // it.
            Logger2.e("HeaderInterceptor", "intercept()", e)
        }
        return chain.proceed(builder.build())
    }
}
