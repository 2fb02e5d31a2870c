/*
 * Sends requests to one media-url endpoint and parses the raw string reply into a type the caller
 * chooses. The host is the one of three domains that the shared companion flags select. The inline
 * function calls the inherited Retrofit service built from interface S, passes the string to
 * JsonUtil, and getDomain decides where those calls go.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2
import retrofit2.http.GET
import retrofit2.http.Query

class AigcVideoServerPath(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<AigcVideoServerPath.S>(domainRelease, domainPreRelease, domainTest) {
    /**
     * The flags live in the companion, so every instance shares them. They are checked in the
     * order test, pre-release, release, so with isTestServer and isPreReleaseServer both true the
     * test domain is used.
     */
    companion object {
        const val TAG = "AigcVideoServerPath"
        var isTestServer = false
        var isPreReleaseServer = false
        var isReleaseServer = true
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
        } else if (isReleaseServer) {
            domainRelease
        } else {
            Logger2.i(
                "ServerEntry2",
                "getDomain: mDomainRelease $domainRelease"
            )
            // Reached only when all three flags are false.
            super.getDomain()
        }
    }

    interface S {
        /**
         * Null query arguments are left out of the URL by Retrofit, so either id may be omitted.
         */
        @GET("getPositiveMediaUrl")
        suspend fun getPositiveMediaUrl(
            @Query("selsarixVId") selsarixVId: String?,
            @Query("selsarixMId") selsarixMId: String?,
            @Query("refresh") refresh: String?
        ): String?
    }

    // Always asks the server for a refreshed url and parses the reply as T.
    suspend inline fun <reified T> getPositiveMediaUrl(
        selsarixVId: String?,
        selsarixMId: String?
    ): T? {
        return withIO {
            JsonUtil.parseObject(
                service.getPositiveMediaUrl(selsarixVId, selsarixMId, "1"),
                object : TypeToken2<T>() {}.type
            )
        }
    }
}
