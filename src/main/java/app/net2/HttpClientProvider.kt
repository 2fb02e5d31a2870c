/*
 * Fetches a URL as text over OkHttp and keeps one client per host key, so each key's interceptor
 * chain is built only once. Each client gets a HostKeyInterceptor for its key, a network
 * interceptor given the download base URL plus "/media/", 10-second timeouts, a multi-host
 * interceptor over HostConfig's remote host map, and a logger that logs bodies in debug builds and
 * basic lines otherwise. callRequest returns null on any exception or when there is no body.
 */
package app.net2

import app.net.host.HostKeyInterceptor
import app.player.log.Logger2
import app.player.util2.PlayerLog
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.MultiHostInterceptor
import okhttp3.monitor.GHttpNetworkInterceptor

object HttpClientProvider {
    /**
     * Guarded by synchronizing on the map itself; a cached client is never rebuilt, so it keeps
     * the download base URL that was current when it was created.
     */
    private val clientCache = HashMap<String, OkHttpClient>()

    private fun createClient(hostKey: String): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // If any setup step throws, the error is logged and a client is still built from whatever
        // was added before the failure.
        try {
            val headerInterceptor = HostKeyInterceptor(hostKey, 1)
            builder.addInterceptor(headerInterceptor)
            builder.addNetworkInterceptor(
                GHttpNetworkInterceptor(
                    "DraraLix",
                    HostConfig.clDlHostUrl() + "/media/",
                    false
                )
            )
            builder.connectTimeout(10, TimeUnit.SECONDS)
            builder.writeTimeout(10, TimeUnit.SECONDS)
            builder.readTimeout(10, TimeUnit.SECONDS)
            builder.addInterceptor(MultiHostInterceptor(HostConfig.remoteHostList))
            val logging = HttpLoggingInterceptor(androidx.room.util.a_2())
            logging.setLevel(
                if (PlayerLog.isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC
            )
            builder.addInterceptor(logging)
        } catch (e: Exception) {
            PlayerLog.e("PlayerHostApi getClient", e)
        }
        return builder.build()
    }

    fun callRequest(
        hostKey: String = "DEFAULT",
        url: String
    ): String? {
        var body: ResponseBody? = null
        try {
            // The lock covers both the lookup and the creation, so concurrent first calls for one
            // key end up sharing a single client.
            val ok = synchronized(clientCache) {
                var cached = clientCache[hostKey]
                if (null == cached) {
                    cached = createClient(hostKey)
                    clientCache[hostKey] = cached
                }
                cached
            }

            val request: Request = Request.Builder()
                .url(url)
                .build()
            // execute() blocks the calling thread until a response arrives or a timeout fires; the
            // status code is not checked, so an error response's body text is returned too.
            body = ok.newCall(request).execute().body
            body?.let {
                return it.string()
            }
            return null
        } catch (e: Exception) {
            PlayerLog.e("call request", e)
            return null
        } finally {
            // Closing runs on every exit path, and a failure while closing is only logged, so it
            // never replaces the returned value.
            body?.let {
                try {
                    it.close()
                } catch (e: Exception) {
                    Logger2.w("run catch", e)
                }
            }
        }
    }
}
