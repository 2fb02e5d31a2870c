package app.net.host

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.MultiHostInterceptor

/**
 * Tags each request with its host group key in the "multiUrlType" header, which
 * MultiHostInterceptor reads to pick the fallback hosts. [kind] tells the callers apart.
 */
class HostKeyInterceptor(private val hostKey: String, private val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(MultiHostInterceptor.KEY_URL_TYPE, hostKey).build())
}
