/*
 * Wraps five POST endpoints for watch history and user collections behind a server entry that can
 * switch between release, pre-release and test hosts. Construction reads a system property once
 * and sets the shared companion flags. getDomain then checks those flags to pick the host. Each
 * public method calls the matching HistoryService endpoint, receives the body as a raw string, and
 * parses it into the caller's reified type T inside withIO.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import android.annotation.SuppressLint
import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.http.Body
import retrofit2.http.POST

class HistoryMoviePath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<HistoryMoviePath.HistoryService>(domainRelease, domainPreRelease, domainTest) {
    /**
     * These flags live in the companion, so every instance shares them; a value set during one
     * construction stays in effect for all instances until it is changed again.
     */
    companion object {
        /** 是否启用测试服务器 */
        var isTestServer: Boolean = false
        /** 是否启用预发布服务器 */
        var isPreReleaseServer: Boolean = false
    }

    /**
     * Each endpoint accepts any object as the request body and returns the response as a plain
     * String, leaving JSON parsing to the wrapper methods below.
     */
    interface HistoryService {
        @POST("/v3/history/add")
        suspend fun addHistory(@Body params: Any): String

        @POST("/v3/collection/addUserCollection")
        suspend fun addCollect(@Body params: Any): String

        @POST("/v3/collection/hasCollections")
        suspend fun hasCollections(@Body params: Any): String

        @POST("/v3/collection/delUserCollection")
        suspend fun delUserCollection(@Body params: Any): String

        @POST("/v3/collection/getUserCollectionList")
        suspend fun getUserCollectionList(@Body params: Any): String
    }

    init {
        // Pick the server environment from the system property
        runBlocking {
            // runBlocking holds the constructing thread until the property is read. Only "test"
            // and "pre" change the flags; any other value leaves them as they were, for example
            // false/false in a fresh process.
            val setting = ISyspropPersistence.getDefault().getString("third.get.history.test", "")
            if (setting == "test") {
                isTestServer = true
                isPreReleaseServer = false
            } else if (setting == "pre") {
                isTestServer = false
                isPreReleaseServer = true
            }

            Logger2.i("ServerEntry2", "DetailMoviePath constructor: isPreReleaseServer ${DetailMoviePath.isPreReleaseServer}")
        }
    }

    override fun getDomain(): String {
        // Test wins over pre-release when both flags are set, and the release case delegates to
        // the superclass instead of returning domainRelease itself.
        return when {
            isTestServer -> { Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest"); domainTest }
            isPreReleaseServer -> { Logger2.i("ServerEntry2", "getDomain: mDomainPreRelease $domainPreRelease"); domainPreRelease }
            else -> { Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease"); super.getDomain() }
        }
    }

    /**
     * T is reified so typeTokenOf can capture its full generic type, letting JsonUtil build
     * something like List<Item> rather than an erased List; the four methods below repeat this
     * flow against their own endpoints.
     */
    @SuppressLint("MethodCallDetector")
    suspend inline fun <reified T> addHistory(params: Any): T {

        return withIO {
            val addHistoryJsonStr = service.addHistory(params)
            val typeToken = typeTokenOf<T>()
            JsonUtil.fromJson<T>(addHistoryJsonStr, typeToken)
        }
    }

    @SuppressLint("MethodCallDetector")
    suspend inline fun <reified T> addCollect(params: Any): T {

        // Same request-then-parse sequence as addHistory, aimed at the addUserCollection endpoint.
        return withIO {
            val addCollectJsonStr = service.addCollect(params)
            val typeToken = typeTokenOf<T>()
            val addCollectPathDataBean =
                JsonUtil.fromJson<T>(addCollectJsonStr, typeToken)
            addCollectPathDataBean
        }
    }

    @SuppressLint("MethodCallDetector")
    suspend inline fun <reified T> hasCollections(params: Any): T {

        return withIO {
            val hasCollectionsJsonStr = service.hasCollections(params)
            val typeToken = typeTokenOf<T>()
            val hasCollectionsPathDataBean =
                JsonUtil.fromJson<T>(hasCollectionsJsonStr, typeToken)
            hasCollectionsPathDataBean
        }
    }

    @SuppressLint("MethodCallDetector")
    suspend inline fun <reified T> delUserCollection(params: Any): T {

        return withIO {
            val delUserCollectionJsonStr = service.delUserCollection(params)
            val typeToken = typeTokenOf<T>()
            val delUserCollectionPathDataBean =
                JsonUtil.fromJson<T>(delUserCollectionJsonStr, typeToken)
            delUserCollectionPathDataBean
        }
    }

    @SuppressLint("MethodCallDetector")
    suspend inline fun <reified T> getUserCollectionList(params: Any): T {

        // Nothing here catches errors, so a failed request or a parse failure propagates straight
        // to the caller.
        return withIO {
            val getUserCollectionListJsonStr = service.getUserCollectionList(params)
            val typeToken = typeTokenOf<T>()
            val getUserCollectionListPathDataBean =
                JsonUtil.fromJson<T>(getUserCollectionListJsonStr, typeToken)
            getUserCollectionListPathDataBean
        }
    }
}
