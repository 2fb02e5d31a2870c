/*
 * Hands every trust decision to the platform's default X509 trust manager, so certificates are
 * accepted or rejected exactly as the system trust store would.
 */
package com.ralvifen.cooui.http

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllManager : X509TrustManager {

    private val platformTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the default system trust store. first() throws if
        // no X509 manager is returned.
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return platformTrustManager.acceptedIssuers
    }

    /**
     * A rejected chain throws CertificateException from the delegate.
     */
    override fun checkClientTrusted(chain: Array<X509Certificate?>?, authType: String?) {
        platformTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate?>?, authType: String?) {
        platformTrustManager.checkServerTrusted(chain, authType)
    }
}
