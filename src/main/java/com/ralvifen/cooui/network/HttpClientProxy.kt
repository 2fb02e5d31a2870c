/*
 * Builds Retrofit services for an API interface that the subclass picks, and sends each request
 * through interceptors whose base URL and headers come from the current server config. The config
 * starts as the repository's snapshot. A collector launched at construction then replaces it. The
 * interceptors read the config through ProxyFunction callbacks, so a newer config reaches them
 * without rebuilding the client. Both service methods hand IRetrofit a builder callback that ends
 * in configureClient.
 */
package com.ralvifen.cooui.network

import com.ralvifen.cooui.component.coordinator.ComponentFactory
import com.ralvifen.cooui.component.ext.isDebug
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.http.BaseUrlInterceptor
import com.ralvifen.cooui.http.HeaderInterceptor
import com.ralvifen.cooui.http.IRetrofit
import com.ralvifen.cooui.network.bean.ServerConfigBean
import com.ralvifen.cooui.network.server.ServerUrl
import com.ralvifen.cooui.network.verify.IServerConfigRepo
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import net.lorrivex.RequestTraceInterceptor
import java.lang.reflect.ParameterizedType

/**
 * Subclasses must extend this class directly with a concrete ICooApi type argument, because the
 * service methods read T from the generic superclass at runtime; an intermediate generic subclass
 * breaks that cast.
 */
abstract class HttpClientProxy<T : ICooApi> {
    internal abstract fun getBaseUrl(): ServerUrl


    companion object {
        private val PROFILER: RequestTraceInterceptor by lazy { ComponentFactory(6).invoke() as RequestTraceInterceptor }
    }

    /**
     * Volatile because the collector coroutine writes it while interceptor callbacks read it on
     * other threads.
     */
    @Volatile
    internal var serverConfig: ServerConfigBean? = IServerConfigRepo.default.getServerConfig()

    /**
     * Case 1 of ProxyFunction works out the host again for each request from serverConfig, and
     * case 2 builds the headers.
     */
    internal val baseUrlInterceptor = BaseUrlInterceptor(ProxyFunction(this, 1) as (Interceptor.Chain) -> String)
    internal val headerInterceptor = HeaderInterceptor(ProxyFunction(this, 2) as (Interceptor.Chain) -> Map<String, String>)

    init {
        // Collection lasts as long as the launched coroutine; each non-null config replaces
        // serverConfig and refreshes both interceptors.
        launch {
            IServerConfigRepo.default.getServerStream()
                .collect(ServerConfigCollector(this@HttpClientProxy))
        }
    }


    fun configureClient(builder: OkHttpClient.Builder) {
        builder.addInterceptor(baseUrlInterceptor)
        builder.addInterceptor(headerInterceptor)
        // Logging and the profiler are added only in debug builds, after the base URL and header
        // interceptors, so they see requests as those two pass them on.
        if (isDebug()) {
            builder.addInterceptor(HttpLoggingInterceptor().apply {
                this.level = HttpLoggingInterceptor.Level.HEADERS
            })
            builder.addInterceptor(PROFILER)
        }
    }


    /**
     * Headers from the subclass; case 2 of ProxyFunction puts the license fields over them and
     * replaces any entries with the same keys.
     */
    open fun getExtraHeaders(): Map<String, String> = emptyMap()


    // The service interface is the type argument the subclass passes for T
    fun createService(): T = IRetrofit.default
        .createService<T>(
            (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>,
            this.getBaseUrl().baseUrl,
            null,
            ProxyFunction(this, 3) as OkHttpClient.Builder.() -> Unit
        )

    /**
     * Takes the same arguments as createService but goes through getOrCreateService with callback
     * case 0; both cases run configureClient.
     */
    fun getOrCreateService(): T = IRetrofit.default
        .getOrCreateService<T>(
            (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>,
            this.getBaseUrl().baseUrl,
            null,
            ProxyFunction(this, 0) as OkHttpClient.Builder.() -> Unit
        )
}
