/*
 * Builds OkHttp clients for the media service and for plain URL fetches, and keeps each one after
 * first use. movieTcService creates a Retrofit service on its first read. That service's client is
 * keyed by the movie tc host, its base URL is the resolved movie tc URL, and it uses
 * NetResultCallAdapterFactory and a FastJson converter. callRequest creates a second shared client
 * with an empty host key on first use, then returns a response body as text.
 */
package app.net.host

import com.selsarix.player.plugin.base.PluginSdk
import com.selsarix.player.plugin.base.net.movietc.MovieTcService
import java.util.concurrent.TimeUnit
import app.player.log.Logger2
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.MultiHostInterceptor
import okhttp3.monitor.GHttpNetworkInterceptor
import retrofit2.Retrofit
import retrofit2.converter.fastjson.FastJsonConverterFactory

object PlayerHostApi {
    var movieTcService: MovieTcService? = null
        get() {
            // If retrofit.create throws, field stays null, so the next read builds everything
            // again, and this read returns null.
            if (field == null) {
                val dns = HostConfig.movieTcHost.first
                val apiUrl = HostConfig.movieTcUrl
                val client = createClient(dns)
                val retrofit = Retrofit.Builder()
                    .client(client)
                    .baseUrl(apiUrl)
                    .addCallAdapterFactory(NetResultCallAdapterFactory.create())
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .build()

                try {
                    field = retrofit.create(MovieTcService::class.java)
                } catch (e: Exception) {
                    Logger2.e("netApi", "getRemoteRetrofit", e)
                }
            }
            return field
        }

    var httpClient: OkHttpClient? = null

    /**
     * Application interceptors run in the order they are added: HostKeyInterceptor first, then
     * MultiHostInterceptor, then logging. The network interceptor runs once per network exchange.
     */
    fun createClient(dns: String): OkHttpClient {
        var builder = OkHttpClient.Builder()
        // A failure here is only logged. build() below still runs on the same builder, so the
        // client can lack the settings that come after the failing step.
        try {
            builder = builder.addInterceptor(HostKeyInterceptor(dns, 0))
                .addNetworkInterceptor(
                    GHttpNetworkInterceptor(
                        "CcMovieDownloader",
                        HostConfig.clDlHost + "/media/",
                        false
                    )
                )
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(MultiHostInterceptor(HostConfig.remoteHostList))
            val level: HttpLoggingInterceptor.Level
            // Debug builds log full bodies; other builds log only the request and response lines.
            if (PluginSdk.isDebug()) {
                level = HttpLoggingInterceptor.Level.BODY
            } else {
                level = HttpLoggingInterceptor.Level.BASIC
            }
            val logging = HttpLoggingInterceptor(androidx.room.util.a_2())
            logging.setLevel(level)

            builder.addInterceptor(logging)
        } catch (e: Exception) {
            Logger2.e("netApi", "PlayerHostApi getClient", e)
        }

        return builder.build()
    }

    /**
     * 发送okhttp请求，直接获取响应内容
     * 注意：这个函数调用必须在子线程
     */
    fun callRequest(url: String): String? {
        var responseText: String? = null
        var body: ResponseBody? = null
        try {
            if (httpClient == null) {
                httpClient = createClient("")
            }
            val request = Request.Builder().url(url).build()
            // execute() blocks, which is why a worker thread is needed. A missing body or any
            // exception leaves the result null.
            body = httpClient?.newCall(request)?.execute()?.body
            if (body != null) {
                responseText = body.string()
            }
        } catch (e: Exception) {
            Logger2.w("netApi", "call request", e)
        } finally {
            // The finally block closes the body even when string() threw, which releases the
            // connection.
            try {
                body?.close()
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }

        return responseText
    }
}
