/*
 * Calls a token-check endpoint on one of three configured hosts, picked by a system property, and
 * parses its JSON reply. Construction stores the property in class-wide flags, and getDomain maps
 * those flags to a host. createRetrofit builds the client on that host, and
 * checkTokenEffectiveness sends the query and decodes the string reply into the caller's type.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import java.util.HashMap
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.QueryMap

@Suppress("RedundantSuspendModifier")
class CheckQQSignPath @Throws(InterruptedException::class)
constructor(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<CheckQQSignPath.CheckTokenService>(domainRelease, domainPreRelease, domainTest) {
    /**
     * These flags are shared by all instances, so the latest reading decides the host for every
     * one.
     */
    companion object {
        var isTestServer = false
        var isPreReleaseServer = false
    }

    init {
        // The server environment is chosen by a system property.
        runBlocking {
            // Any value other than "test" or "pre", including the empty default, leaves both flags
            // unchanged.
            when (ISyspropPersistence.default.getString("third.get.module.test", "")) {
                "test" -> {
                    isTestServer = true
                    isPreReleaseServer = false
                }
                "pre" -> {
                    isTestServer = false
                    isPreReleaseServer = true
                }
            }
        }
    }

    override fun createRetrofit(): Retrofit =
        Retrofit.Builder().client(client).baseUrl(domain)
            .addConverterFactory(JsonUtil.converterFactory).build()

    interface CheckTokenService {
        // The leading slash makes Retrofit resolve this path from the host root, ignoring any path
        // in the base URL.
        @GET("/third/checkTokenEffectiveness")
        suspend fun checkTokenEffectiveness(@QueryMap params: HashMap<String, String?>): String
    }

    suspend inline fun <reified T> checkTokenEffectiveness(@QueryMap params: HashMap<String, String?>): T = withIO {
        // Reified T lets this anonymous subclass capture the full generic type for JsonUtil.
        val token = object : TypeToken2<T>() {}.type
        JsonUtil.fromJson(service.checkTokenEffectiveness(params), token)
    }

    override fun getDomain(): String {
        return when {
            // Test takes precedence if both flags are true.
            isTestServer -> {
                Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
                domainTest
            }
            isPreReleaseServer -> {
                Logger2.i("ServerEntry2", "getDomain: mDomainPreRelease $domainPreRelease")
                domainPreRelease
            }
            else -> {
                Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
                super.getDomain()
            }
        }
    }
}
