package com.ralvifen.cooui.network.server.domain

import com.ralvifen.cooui.component.ext.isDebug
import com.ralvifen.cooui.http.HeaderInterceptor
import com.ralvifen.cooui.http.IRetrofit
import com.ralvifen.cooui.network.server.CooHeader
import com.ralvifen.cooui.util.JsonUtil
import net.lorrivex.RequestTraceInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.util.concurrent.TimeUnit

/**
 * A server with a release, pre-release and test domain and the retrofit service [S] it answers.
 */
abstract class ServerEntry<S>(
    domainRelease: String,
    domainPreRelease: String = domainRelease,
    domainTest: String = domainRelease,
) : IServerEntry<S> {

    private val release = domainRelease
    private val preRelease = domainPreRelease
    private val test = domainTest

    companion object {
        @JvmStatic
        val PROFILER: RequestTraceInterceptor by lazy { RequestTraceInterceptor() }
    }

    /** Read, connect and write timeout in seconds; connecting may take twice as long. */
    var timeoutMs: Long = 10L

    /** True once a client was built with all certificates trusted. */
    var hasLoaded = false

    val clientLazy = lazy { createClient() }

    /** The service and the domain (and setting) it was built for. */
    private var serviceFor: Pair<String, S>? = null

    /** The release domain, or the `cooui.server.url` setting where set (a loopback stand-in); subclasses pick the test or pre-release one by their own flags. */
    override fun getDomain(): String = System.getProperty("cooui.server.url") ?: release

    override fun getDomainRelease(): String = release

    override fun getDomainPreRelease(): String = preRelease

    override fun getDomainTest(): String = test

    override fun getClient(): OkHttpClient = clientLazy.value

    /** Built on first use, and again when the test / pre-release / release switch (or the setting) moves the domain. */
    @Synchronized
    override fun getService(): S {
        val domain = getDomain() + " " + System.getProperty("cooui.server.url")
        return serviceFor?.takeIf { it.first == domain }?.second
            ?: createRetrofit().create(serviceClass()).also { serviceFor = domain to it }
    }

    /** The common headers go on every request; the profiler is added in debug builds. */
    open fun createClient(): OkHttpClient = IRetrofit.default.createClient {
        addInterceptor(HeaderInterceptor { CooHeader.getHeaderMapWait() })
        connectTimeout(timeoutMs * 2, TimeUnit.SECONDS)
        readTimeout(timeoutMs, TimeUnit.SECONDS)
        writeTimeout(timeoutMs, TimeUnit.SECONDS)
        if (isDebug()) {
            addInterceptor(PROFILER)
        }
    }

    /** Subclasses pick their domain by their own flags; the `cooui.server.url` setting, where set, wins over all of them. */
    open fun createRetrofit(): Retrofit = Retrofit.Builder()
        .client(getClient())
        .baseUrl(System.getProperty("cooui.server.url") ?: getDomain())
        .addConverterFactory(JsonUtil.converterFactory)
        .build()

    /** The service interface is the type argument given to ServerEntry by the subclass chain. */
    @Suppress("UNCHECKED_CAST")
    private fun serviceClass(): Class<S> {
        var type: Class<*>? = javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            val argument = (superType as? ParameterizedType)?.actualTypeArguments?.get(0)
            if (argument is Class<*>) {
                return argument as Class<S>
            }
            type = type.superclass
        }
        throw IllegalStateException("no service type for $javaClass")
    }
}
