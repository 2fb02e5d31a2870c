/*
 * Wraps a Retrofit interface of movie-subscription and collection endpoints and runs every call
 * inside withIO. The movie-sub wrappers fetch the raw JSON string through the service of the
 * ServerEntry base and pass it to JsonUtil.toEntry along with a TypeToken2 type, so each caller
 * picks the result type through the reified T. Most of these wrappers take the partner query value
 * from ServerApiV2.getApi().sourceWait instead of from a parameter. The collection wrappers
 * forward a caller-built map and return the response body unparsed.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.server.v2.api.ServerApiV2
import app.player.log.Logger2 as LogUtil
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Hands all three domain strings to ServerEntry, parameterized with S, so that service calls in
 * this class resolve to the methods declared in S.
 */
class SubscribePath(domainRelease: String, domainPreRelease: String, domainTest: String) : ServerEntry<SubscribePath.S>(domainRelease, domainPreRelease, domainTest) {

    companion object {
        const val TAG = "SubscribePath"
    }

    interface S {

        @GET("api/movie-sub/is-sub")
        suspend fun movieIsSub(
            @Query("selsarixOpenId") selsarixOpenId: String?,
            @Query("movieId") movieId: String?,
            @Query("thirdSource") thirdSource: String?,
            @Query("partner") partner: String?,
            @Query("infoType") infoType: String?
        ): String

        @GET("api/movie-sub/batchIsSub")
        suspend fun batchIsSub(
            @Query("selsarixOpenId") selsarixOpenId: String?,
            @Query("movieId") movieId: String?,
            @Query("thirdSource") thirdSource: String?,
            @Query("partner") partner: String?,
            @Query("infoType") infoType: String?
        ): String

        @GET("api/movie-sub/unsubscribe")
        suspend fun unSubscribe(
            @Query("selsarixOpenId") selsarixOpenId: String?,
            @Query("movieId") movieId: String?,
            @Query("thirdSource") thirdSource: String?,
            @Query("partner") partner: String?,
            @Query("infoType") infoType: String?
        ): String

        /**
         * This method lists movieId before selsarixOpenId, unlike its siblings, which is why the
         * wrapper below calls it with named arguments.
         */
        @GET("api/movie-sub/subscribe")
        suspend fun subscribe(
            @Query("movieId") movieId: String?,
            @Query("selsarixOpenId") selsarixOpenId: String?,
            @Query("thirdSource") thirdSource: String?,
            @Query("nodeType") nodeType: String?,
            @Query("partner") partner: String?,
            @Query("infoType") infoType: String?,
            @Query("cVaid") cVaid: String?,
            @Query("cAaid") cAaid: String?
        ): String

        /**
         * A path with a leading slash is resolved against the host root, so any path segment in
         * the base URL is dropped here, whereas the relative "api/..." paths keep it.
         */
        @GET("/api/movie-sub/sub-number")
        suspend fun movieSubNum(
            @Query("movieId") movieId: String?,
            @Query("partner") partner: String?
        ): String

        @GET("api/movie-sub/mySubs")
        suspend fun movieMySubs(
            @Query("selsarixOpenId") selsarixOpenId: String?,
            @Query("partner") partner: String?,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("infoType") infoType: String?,
            @Query("thirdSource") thirdSource: String?
        ): String

        @GET("/api/movie-sub/mySegs")
        suspend fun movieMySegs(
            @Query("selsarixOpenId") selsarixOpenId: String?,
            @Query("partner") partner: String?,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("infoType") infoType: String?
        ): String

        @POST("/v2/collection/getUserCollectionList")
        suspend fun getUserCollectionList(@QueryMap params: Map<String, String>): String?

        @POST("/v2/collection/hasCollections")
        suspend fun hasCollections(@QueryMap params: Map<String, String>): String?

        @POST("/v2/collection/addUserCollection")
        suspend fun addUserCollection(@QueryMap params: Map<String, String>): Int?

        @POST("/v2/collection/delUserCollection")
        suspend fun delUserCollection(@QueryMap params: Map<String, String>): Int?
    }


    // The anonymous TypeToken2 subclasses capture the reified T for deserialization
    suspend inline fun <reified T> movieIsSubscribed(selsarixOpenId: String, movieId: String, thirdSource: String, infoType: String): T = withIO {
        // thirdSource and infoType come from the caller, while partner is always the current
        // sourceWait value.
        JsonUtil.toEntry<T>(
            service.movieIsSub(selsarixOpenId, movieId, thirdSource, ServerApiV2.getApi().sourceWait, infoType),
            object : TypeToken2<T>() {}.type
        )
    }

    /**
     * There is no thirdSource parameter: sourceWait is sent as both thirdSource and partner.
     */
    suspend inline fun <reified T> batchIsSubscribed(selsarixOpenId: String, movieId: String, infoType: String): T {
        LogUtil.i("FiveLengthPanelPresente", "subscribe: ")
        return withIO {
            JsonUtil.toEntry<T>(
                service.batchIsSub(selsarixOpenId, movieId, ServerApiV2.getApi().sourceWait, ServerApiV2.getApi().sourceWait, infoType),
                object : TypeToken2<T>() {}.type
            )
        }
    }

    /**
     * Builds the same query as movieIsSubscribed, but against the unsubscribe endpoint.
     */
    suspend inline fun <reified T> unSubscribe(selsarixOpenId: String, movieId: String, thirdSource: String, infoType: String): T = withIO {
        JsonUtil.toEntry<T>(
            service.unSubscribe(
                selsarixOpenId, movieId, thirdSource, ServerApiV2.getApi().sourceWait, infoType
            ),
            object : TypeToken2<T>() {}.type
        )
    }

    /**
     * Beyond the caller's values, it fixes nodeType to "res" and attaches the device identifiers
     * CcSystemUtil.vaid and CcSystemUtil.aaid.
     */
    suspend inline fun <reified T> subscribe(selsarixOpenId: String, movieId: String, thirdSource: String, infoType: String): T {
        LogUtil.i("FiveLengthPanelPresente", "subscribe: ")
        return withIO {
            JsonUtil.toEntry<T>(
                service.subscribe(
                    movieId = movieId,
                    selsarixOpenId = selsarixOpenId,
                    thirdSource = thirdSource,
                    nodeType = "res",
                    partner = ServerApiV2.getApi().sourceWait,
                    infoType = infoType,
                    cVaid = CcSystemUtil.vaid,
                    cAaid = CcSystemUtil.aaid
                ),
                object : TypeToken2<T>() {}.type
            )
        }
    }

    /**
     * The only typed wrapper where partner comes from the caller instead of sourceWait, and it
     * sends no user id.
     */
    suspend inline fun <reified T> movieSubNum(movieId: String, partner: String): T = withIO {
        JsonUtil.toEntry<T>(service.movieSubNum(movieId, partner), object : TypeToken2<T>() {}.type)
    }

    /**
     * page and pageSize pass through unchanged, so paging starts wherever the server's numbering
     * starts; for example, page 2 with pageSize 20 is sent as page=2&pageSize=20.
     */
    suspend inline fun <reified T> movieMySubs(selsarixOpenId: String, partner: String, page: Int, pageSize: Int, infoType: String, thirdSource: String): T = withIO {
        JsonUtil.toEntry<T>(service.movieMySubs(selsarixOpenId, partner, page, pageSize, infoType, thirdSource), object : TypeToken2<T>() {}.type)
    }

    /**
     * Same paging as movieMySubs but with no thirdSource filter, and it uses a root-relative path.
     */
    suspend inline fun <reified T> movieMySegs(selsarixOpenId: String, partner: String, page: Int, pageSize: Int, infoType: String): T = withIO {
        JsonUtil.toEntry<T>(service.movieMySegs(selsarixOpenId, partner, page, pageSize, infoType), object : TypeToken2<T>() {}.type)
    }

    /**
     * These four wrappers only move the call onto IO; they do no JSON parsing, and a null result
     * from the service is handed back to the caller as-is.
     */
    suspend fun getUserCollectionList(params: Map<String, String>): String? = withIO { service.getUserCollectionList(params) }

    suspend fun hasCollections(params: Map<String, String>): String? = withIO { service.hasCollections(params) }

    suspend fun addUserCollection(params: Map<String, String>): Int? = withIO { service.addUserCollection(params) }

    suspend fun delUserCollection(params: Map<String, String>): Int? = withIO { service.delUserCollection(params) }

}
