/*
 * Wraps a Retrofit service for mission and user-data endpoints, picking the server from two shared
 * flags in the companion object. Each inline helper runs its call inside withIO and parses the raw
 * response text into the caller's reified type with JsonUtil. The flags are read each time
 * getDomain runs.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

class TaskCenterPath(domainRelease: String, domainPreRelease: String, domainTest: String)
    : ServerEntry<TaskCenterPath.S>(domainRelease, domainPreRelease, domainTest) {

    companion object {
        const val TAG = "TaskCenterPath"
        /**
         * Checked before isPreReleaseServer in getDomain, so it takes precedence when both are
         * true.
         */
        var isTestServer = false
        var isPreReleaseServer = false
    }

    /**
     * GET calls send the map as query parameters and POST calls send the given body. Every
     * endpoint returns the raw response text, which the helpers below parse.
     */
    interface S {

        @GET("/v4/public/query-missionListV2")
        suspend fun queryMissionListV2(@QueryMap t: Map<String, String>): String?

        @GET("/v4/public/submit-missionEvent")
        suspend fun submitMissionEvent(@QueryMap t: Map<String, String>): String?

        @GET("/v4/public/user-expire-remind")
        suspend fun getUserExpireInfo(@QueryMap t: Map<String, String>): String?

        @POST("/typhoon-api/v1/userData/aigcColletionPageListEnc")
        suspend fun aigcColletionPageListEnc(@Body body: Any): String?

        @POST("/typhoon-api/v1/userData/aigcPageListEnc")
        suspend fun aigcPageListEnc(@Body body: Any): String?

        @POST("/typhoon-api/v1/userData/storeEnc")
        suspend fun chatStore(@Body body: Any): String?
    }

    /**
     * Branch order sets the priority: test first, then pre-release, then release. For example,
     * with both flags true, domainTest is returned.
     */
    override fun getDomain(): String = when {
        isTestServer -> {
            Logger2.i("ServerEntry2", "getDomain: mDomainTest ${domainTest}")
            domainTest
        }
        isPreReleaseServer -> {
            Logger2.i("ServerEntry2", "getDomain: mDomainPreRelease ${domainPreRelease}")
            domainPreRelease
        }
        else -> {
            Logger2.i("ServerEntry2", "getDomain: mDomainRelease ${domainRelease}")
            // The release case returns super.getDomain() rather than domainRelease directly, so
            // the base class decides the release value.
            super.getDomain()
        }
    }

    // The anonymous type token captures the reified T for JSON deserialization.
    suspend inline fun <reified T> getMissionList(t: Map<String, String>): T = withIO {
        JsonUtil.fromJson(service.queryMissionListV2(t), object : TypeToken2<T>() {}.type)
    }
    suspend inline fun <reified T> submitMissionEvent(t: Map<String, String>): T = withIO{
        JsonUtil.fromJson(service.submitMissionEvent(t), object : TypeToken2<T>() {}.type)
    }
    suspend inline fun <reified T> getUserExpireInfo(t: Map<String, String>): T = withIO{
        JsonUtil.fromJson(service.getUserExpireInfo(t), object : TypeToken2<T>() {}.type)
    }
    suspend inline fun <reified T> aigcColletionPageListEnc(body: Any): T = withIO{
        JsonUtil.fromJson(service.aigcColletionPageListEnc(body), object : TypeToken2<T>() {}.type)
    }
    suspend inline fun <reified T> aigcPageListEnc(body: Any): T = withIO {
        JsonUtil.fromJson(service.aigcPageListEnc(body), object : TypeToken2<T>() {}.type)
    }

    /**
     * The method name differs from the endpoint: chatShare posts to the chatStore endpoint.
     */
    suspend inline fun <reified T> chatShare(body: Any): T = withIO {
        JsonUtil.fromJson(service.chatStore(body), object : TypeToken2<T>() {}.type)
    }
}
