/*
 * Points a license-rights client at the release, pre-release or test host. It offers two typed
 * calls that fetch a movie's valid time, one by GET with query parameters and one by POST with a
 * request body. The init block may set the shared companion flags from a system property, and
 * getDomain reads those flags. createRetrofit fixes the chosen domain into the Retrofit instance
 * as its base URL, so changing a flag later has no effect on a Retrofit that is already built.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.fastjson.FastJsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import java.util.HashMap

class AuthTypePath @Throws(InterruptedException::class)
constructor(domain: String, preRelease: String, testDomain: String) :
    ServerEntry<AuthTypePath.Server>(domain, preRelease, testDomain) {

    companion object {
        var isTestServer = false
        var isPreReleaseServer = false
    }

    // Switches to the test or pre-release server when the system property asks for it.
    init {
        // Blocks the constructing thread until the property is read. Any value other than "test"
        // or "pre" leaves both flags unchanged, so values set earlier by other code or instances
        // stay in effect.
        runBlocking {
            val type = ISyspropPersistence.default
                .getString("third.get.auth.test", "")
            if (type == "test") {
                isTestServer = true
                isPreReleaseServer = false
            } else if (type == "pre") {
                isTestServer = false
                isPreReleaseServer = true
            }
        }
    }

    override fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(getDomain())
            .addConverterFactory(FastJsonConverterFactory.create())
            .build()
    }

    override fun getDomain(): String {
        return if (isTestServer) {
            Logger2.i(
                "ServerEntry2",
                "getDomain: mDomainTest $domainTest"
            )
            domainTest
        } else if (isPreReleaseServer) {
            Logger2.i(
                "ServerEntry2",
                "getDomain: mDomainPreRelease $domainPreRelease"
            )
            domainPreRelease
        } else {
            Logger2.i(
                "ServerEntry2",
                "getDomain: mDomainRelease $domainRelease"
            )
            domainRelease
        }
    }

    interface Server {
        /**
         * The leading slash makes Retrofit resolve these paths from the host root and drop any
         * path segment in the base URL.
         */
        @GET("/video/rights/getMovieValidTime.html")
        suspend fun getMovieValidTime(
            @QueryMap params: HashMap<String, Any>
        ): String?

        @POST("/api/license/auth/getMovieValidTime.html")
        suspend fun authMovieValidTime(@Body body: RequestBody): String?
    }

    suspend inline fun <reified T> getMovieValidTime(
        @QueryMap params: HashMap<String, Any>
    ): T? {
        return withIO {
            JsonUtil.parseObject(
                service.getMovieValidTime(params),
                object : TypeToken2<T>() {}.type
            )
        }
    }

    suspend inline fun <reified T> authMovieValidTime(@Body body: RequestBody): T? {
        return withIO {
            JsonUtil.parseObject(
                service.authMovieValidTime(body),
                object : TypeToken2<T>() {}.type
            )
        }
    }
}
