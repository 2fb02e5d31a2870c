/*
 * Sends caller-supplied body objects to two POST endpoints through a Retrofit service. Each
 * response string is parsed into the caller's reified type inside withIO. getDomain reads no
 * environment flags; it logs the release domain and always defers to the base class.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2
import retrofit2.http.Body
import retrofit2.http.POST

class SpecialVideoPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<SpecialVideoPath.SpecialVideoService>(domainRelease, domainPreRelease, domainTest) {
    companion object {
        /**
         * These are fixed at false, and getDomain in this class does not read them.
         */
        val isTestServer = false
        val isPreReleaseServer = false
    }

    override fun getDomain(): String {
        Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
        return super.getDomain()
    }

    suspend inline fun <reified T> getFragmentUrlList(
        @Body body: Any
    ): T = withIO {
        val rawString = service.getFragmentUrlList(body)
        JsonUtil.fromJson<T>(rawString, typeTokenOf<T>())
    }

    /**
     * Follows the same pattern as getFragmentUrlList: the body is passed through as given, and the
     * raw string is parsed with a type token built from T.
     */
    suspend inline fun <reified T> speechSearch(@Body body: Any): T = withIO {
        val rawString = service.speechSearch(body)
        JsonUtil.fromJson<T>(rawString, typeTokenOf<T>())
    }

    /**
     * These paths have no leading slash, so Retrofit appends them to the base URL's path instead
     * of replacing it.
     */
    interface SpecialVideoService {
        @POST("getFragmentUrlList")
        suspend fun getFragmentUrlList(@Body body: Any): String?

        @POST("speechSearch")
        suspend fun speechSearch(@Body body: Any): String?
    }
}
