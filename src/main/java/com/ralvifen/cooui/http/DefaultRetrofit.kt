/*
 * Builds Retrofit instances and services from a shared default Retrofit and OkHttpClient, which
 * are both created lazily from ComponentFactory. Every public method funnels into buildRetrofit,
 * which can look up and store results in a cache keyed by base URL. The create* variants never
 * touch that cache, and the getOrCreate* variants do. New clients come from createClient, which
 * copies a source client without its application interceptors.
 */
package com.ralvifen.cooui.http

import android.annotation.SuppressLint
import com.ralvifen.cooui.component.coordinator.ComponentFactory
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * [IRetrofit] 默认实现
 */
@SuppressLint("ConstructorDetector", "MethodCallDetector")
object DefaultRetrofit : IRetrofit {

    /**
     * 缓存的 [Retrofit] [Map]
     */
    private val retrofitCache by lazy {
        // Keyed only by base URL, so a cached entry is returned as it is, and the rfReject or
        // okReject arguments of later calls are ignored.
        ConcurrentHashMap<String, Retrofit>()
    }

    /**
     * 默认的 [OkHttpClient]
     */
    private val defaultClient by lazy {
        ComponentFactory(4).invoke() as OkHttpClient
    }

    /**
     * 默认的 [Retrofit]
     */
    private val defaultRetrofit by lazy {
        // Base URL IRetrofit.BAIDU_DOMAIN and the app's lenient Gson converter.
        (ComponentFactory(5).invoke() as Retrofit).newBuilder()
            .client(defaultClient)
            .build()
    }

    private fun buildRetrofit(
        baseUrl: String,
        isCache: Boolean,
        source: Retrofit,
        rfReject: ((Retrofit.Builder.() -> Unit)?),
        okReject: ((OkHttpClient.Builder.() -> Unit)?)
    ): Retrofit {
        var retrofit: Retrofit? = if (isCache) retrofitCache[baseUrl] else null
        if (retrofit == null) {
            val builder: Retrofit.Builder = source.newBuilder()
            // Only Retrofits derived from the default one get a fresh client. For another source,
            // okReject is not applied and the source's own client stays.
            if (source == defaultRetrofit) {
                builder.client(createClient(okReject))
            }
            // baseUrl is set before rfReject runs, so the configurator can still override it, but
            // the entry is cached under the baseUrl argument.
            builder.baseUrl(baseUrl)
            rfReject?.invoke(builder)
            retrofit = builder.build()
            if (isCache) {
                retrofitCache[baseUrl] = retrofit
            }
        }
        return retrofit
    }

    override fun createClient(reject: (OkHttpClient.Builder.() -> Unit)?): OkHttpClient {
        return createClient(defaultClient, reject)
    }

    override fun createClient(source: OkHttpClient, reject: (OkHttpClient.Builder.() -> Unit)?): OkHttpClient {
        // interceptors() holds only application interceptors, so network interceptors, timeouts
        // and other settings of the source carry over.
        val builder: OkHttpClient.Builder = source.newBuilder()
            .apply { interceptors().clear() }
        reject?.invoke(builder)
        return builder.build()
    }

    override fun createRetrofit(
        baseUrl: String,
        rfReject: (Retrofit.Builder.() -> Unit)?,
        okReject: (OkHttpClient.Builder.() -> Unit)?
    ): Retrofit {
        return buildRetrofit(baseUrl, false, defaultRetrofit, rfReject, okReject)
    }

    override fun createRetrofit(
        baseUrl: String,
        source: Retrofit,
        reject: (Retrofit.Builder.() -> Unit)?
    ): Retrofit {
        return buildRetrofit(baseUrl, false, source, reject, null)
    }

    override fun <T> createService(
        service: Class<T>,
        baseUrl: String,
        rfReject: (Retrofit.Builder.() -> Unit)?,
        okReject: (OkHttpClient.Builder.() -> Unit)?
    ): T {
        // Builds a new Retrofit and a new client on every call.
        return createRetrofit(baseUrl, rfReject, okReject).create(service)
    }

    override fun getOrCreateRetrofit(
        baseUrl: String,
        rfReject: (Retrofit.Builder.() -> Unit)?,
        okReject: (OkHttpClient.Builder.() -> Unit)?
    ): Retrofit {
        return buildRetrofit(baseUrl, true, defaultRetrofit, rfReject, okReject)
    }

    override fun getOrCreateRetrofit(
        baseUrl: String,
        source: Retrofit,
        reject: (Retrofit.Builder.() -> Unit)?
    ): Retrofit {
        return buildRetrofit(baseUrl, true, source, reject, null)
    }

    override fun <T> getOrCreateService(
        service: Class<T>,
        baseUrl: String,
        rfReject: (Retrofit.Builder.() -> Unit)?,
        okReject: (OkHttpClient.Builder.() -> Unit)?
    ): T {
        // Repeated calls with the same base URL reuse one Retrofit, and the service proxy is
        // created anew each time.
        return getOrCreateRetrofit(baseUrl, rfReject, okReject).create(service)
    }
}
