/*
 * Builds an SSLSocketFactory from OkHttp's platform SSL context that trusts exactly what the given
 * X509TrustManager accepts.
 */
package com.ralvifen.cooui.http

import java.security.GeneralSecurityException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.internal.platform.Platform

object SslSocketFactories {

    /**
     * 获取 [SSLSocketFactory]
     */
    @JvmStatic
    fun newSslSocketFactory(trustManager: X509TrustManager): SSLSocketFactory {
        return try {
            val context: SSLContext = Platform.get().newSSLContext()
            // No key managers or random source are passed, so only trust is customised.
            context.init(null, arrayOf<TrustManager>(trustManager), null)
            context.socketFactory
        } catch (e: GeneralSecurityException) {
            // Checked security errors are turned into an unchecked IllegalStateException.
            throw IllegalStateException("No System TLS", e)
        }
    }
}
