/*
 * Builds a Retrofit client for one POST endpoint that sends a mini-program message, against one of
 * three base domains. Construction reads a system property and sets shared companion flags.
 * createRetrofit then uses domain, which getDomain resolves from ModulePolicyPath's flags: test
 * first, then pre-release, otherwise the parent's release choice.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.network.server.domain.path.movie.ModulePolicyPath
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2 as Logger
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

class AppletPath(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<AppletPath.MiniProgramApi>(domainRelease, domainPreRelease, domainTest) {

    interface MiniProgramApi {
        @POST("sendMiniprogramMessage")
        suspend fun sendMiniProgramMessage(@Body body: RequestBody): String
    }

    companion object {
        /**
         * These flags are shared by all instances, and each construction may overwrite them. Any
         * property value other than test or pre leaves them unchanged.
         */
        var isTestServer = false
        var isPreReleaseServer = false
    }

    // Select the server environment from the system property
    init {
        // runBlocking holds the constructing thread until the property read finishes.
        runBlocking {
            val type = ISyspropPersistence.default.getString("third.get.module.test", "")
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
            .client(getClient())
            .baseUrl(domain)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    override fun getDomain(): String {
            // Test wins when both flags are set. The release branch defers to the parent instead
            // of returning domainRelease directly.
            return if (ModulePolicyPath.isTestServer) {
                Logger.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
                domainTest
            } else if (ModulePolicyPath.isPreReleaseServer) {
                Logger.i("ServerEntry2", "getDomain: mDomainPreRelease $domainPreRelease")
                domainPreRelease
            } else {
                Logger.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
                super.getDomain()
            }
        }
}
