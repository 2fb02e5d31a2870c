/*
 * Implements every callback as one function object whose caseIndex picks the behaviour, so
 * HttpClientProxy can cast the same class to the builder, URL and header function types.
 */
package com.ralvifen.cooui.network

import okhttp3.OkHttpClient

// Callbacks handed to the interceptors and to Retrofit, selected by caseIndex
internal class ProxyFunction<T : HttpClientProxy<*>>(
    private val proxy: T,
    private val caseIndex: Int
): (Any?) -> Any? {

    override fun invoke(p1: Any?): Any {
        // Cases 0 and 3 (the else branch) both configure the OkHttp builder and return Unit.
        when(caseIndex) {
            0 -> {
                return proxy.configureClient(p1 as OkHttpClient.Builder)
            }
            1 -> { //BaseUrlInterceptor;
                val url = proxy.getBaseUrl().baseUrl
                val config = proxy.serverConfig
                // For example, if the config's address list for the base URL is [a, b], a is used;
                // a null config, a null list or an empty list falls back to the base URL.
                return config?.getAddress(url)?.firstOrNull() ?: url
            }
            2 -> { // HeaderInterceptor;
                val headers = proxy.getExtraHeaders().toMutableMap()
                val config = proxy.serverConfig
                // Without a config, only the subclass headers are returned.
                return headers.apply {
                    if (config != null) {
                        val license = config.license
                        put("cLicense", license)
                        put("cLicenseHost", config.licenseHost)
                        put("headerVersion", "12")
                    }
                }
            }
            else -> {
                return proxy.configureClient(p1 as OkHttpClient.Builder)
            }
        }
    }
}
