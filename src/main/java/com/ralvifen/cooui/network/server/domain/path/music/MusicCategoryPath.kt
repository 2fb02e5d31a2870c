/*
 * Wraps a remote music catalogue HTTP service. At construction it reads a system property and
 * picks the test, pre-release or release domain. Each public suspend helper follows the same path:
 * log the request, fail fast if the device is offline, call the inherited Retrofit service on the
 * IO context, then parse the JSON it returns into the caller's reified type. The domain choice
 * lives in companion flags that init writes and getDomain reads, so every instance shares it.
 */
package com.ralvifen.cooui.network.server.domain.path.music

import android.accounts.NetworkErrorException
import androidx.room.util.a_2
import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.CCNetUtil
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * @Description: 音乐分类地址
 */
class MusicCategoryPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String,
) : ServerEntry<MusicCategoryPath.MusicService>(domainRelease, domainPreRelease, domainTest) {

    /**
     * These flags belong to the companion object, so whichever instance ran its init last decides
     * the domain for all instances.
     */
    companion object {

        const val TAG = "MusicCategoryPath"

        /**
         * This is true only when the property equals "test". getDomain checks it before
         * isPreReleaseServer, so test wins if both were ever set.
         */
        var isTestServer = false

        var isPreReleaseServer = false

    }

    /**
     * Most endpoints return an HttpResult whose data is a JSON string that is parsed later. The
     * two singer endpoints return the raw body as a String, which is parsed whole.
     */
    interface MusicService {

        @GET("/ms/getAlbumMusicList")
        suspend fun getAlbumMusicList(
            @Query("album_id") albumId: String,
            @Query("source") source: String,
            @Query("page_index") pageIndex: Int,
            @Query("page_size") pageSize: Int,
        ): HttpResult<String>

        @GET("/ms/getMusicDetail")
        suspend fun getMusicDetail(
            @Query("id") id: String,
        ): HttpResult<String>

        @GET("ms/getMusicDetailList")
        suspend fun getMusicDetailList(
            @Query("source") source: String,
            @Query("id") id: String,
        ): HttpResult<String>

        @GET("/ms/getRotateTopicMusicList")
        suspend fun getRotateTopicMusicList(@Query("topicCode") topicCode: String): HttpResult<String>

        /**
         * Because the result is a plain String, getSingerAlbumList parses the whole body rather
         * than a data field.
         */
        @GET("/ms/getSingerAlbumList")
        suspend fun getSingerAlbumList(
            @Query("id") id: String,
            @Query("source") source: String,
            @Query("page_index") pageIndex: Int,
            @Query("page_size") pageSize: Int,
        ): String

        @GET("/ms/getSingerMusicList")
        suspend fun getSingerMusicList(
            @Query("id") id: String,
            @Query("source") source: String,
            @Query("page_index") pageIndex: Int,
            @Query("page_size") pageSize: Int,
        ): String

        @GET("/ms/getTopicMusicList")
        suspend fun getTopicMusicList(
            @Query("topicCode") topicCode: String,
            @Query("page_index") pageIndex: Int,
            @Query("page_size") pageSize: Int,
        ): HttpResult<String>

    }

    init {
        runBlocking {
            // The property read blocks the constructing thread. "test" selects the test domain,
            // "pre" selects pre-release, and any other value, including a missing one, leaves both
            // flags false so getDomain falls through to release.
            when (ISyspropPersistence.default.getString("third.get.music.test", "")) {
                "test" -> {
                    // Each branch writes both flags, so a value left by an earlier instance cannot
                    // carry over.
                    isTestServer = true
                    isPreReleaseServer = false
                }
                "pre" -> {
                    isPreReleaseServer = true
                    isTestServer = false
                }
                else -> {
                    isTestServer = false
                    isPreReleaseServer = false
                }
            }
            Logger2.i(TAG, "MusicCategoryPath constructor: isTestServer $isTestServer")

        }
    }

    /**
     * Test takes priority over pre-release, which takes priority over release. The release case
     * delegates to the parent instead of returning domainRelease directly.
     */
    override fun getDomain(): String {
        return if (isTestServer) {
            Logger2.i(TAG, "getDomain: mDomainTest $domainTest")
            domainTest
        } else if (isPreReleaseServer) {
            Logger2.i(TAG, "getDomain: mDomainPreRelease $domainPreRelease")
            domainPreRelease
        } else {
            a_2.n("getDomain: mDomainRelease ", domainRelease, TAG)
            super.getDomain()
        }
    }

    /**
     * 获取专辑歌曲列表
     */
    suspend inline fun <reified T> getAlbumMusicList(albumId: String, source: String, pageIndex: Int, pageSize: Int): T {
        a_2.n("getAlbumMusicList() albumId : ", albumId, TAG)
        // The connectivity check runs before the switch to IO, so an offline device gets a
        // NetworkErrorException on the caller's context and no request is sent.
        if (!CCNetUtil.isNetConnected()) {
            throw NetworkErrorException("网络断开!")
        }
        return withIO {
            val httpResult = service.getAlbumMusicList(albumId, source, pageIndex, pageSize)
            // Because the function is inline with a reified T, typeTokenOf keeps the full generic
            // type, such as a List of some bean class, for JsonUtil to parse against.
            JsonUtil.parse<T>(httpResult.data, typeTokenOf<T>())
        }
    }

    /**
     * 获取音乐详情。
     */
    suspend inline fun <reified T> getMusicDetail(id: String): T {
        a_2.n("getMusicDetail() id : ", id, TAG)
        if (!CCNetUtil.isNetConnected()) {
            throw NetworkErrorException("网络断开!")
        }
        return withIO {
            val httpResult = service.getMusicDetail(id)
            JsonUtil.parse<T>(httpResult.data, typeTokenOf<T>())
        }
    }

    /**
     * 获取多个音乐详情。
     */
    suspend inline fun <reified T> getMusicDetailList(source: String, ids: String): T {
        // ids travels as one string in the "id" query parameter and is not split here.
        a_2.n("getMusicDetailList() ids : ", ids, TAG)
        if (!CCNetUtil.isNetConnected()) {
            throw NetworkErrorException("网络断开!")
        }
        return withIO {
            // source is the first argument here, matching the order of the interface method.
            val httpResult = service.getMusicDetailList(source, ids)
            JsonUtil.parse<T>(httpResult.data, typeTokenOf<T>())
        }
    }

    /**
     * 获取轮播专辑歌曲列表
     */
    suspend inline fun <reified T> getRotateTopicMusicList(topicCode: String): T {
        a_2.n("getRotateTopicMusicList() id : ", topicCode, TAG)
        if (!CCNetUtil.isNetConnected()) {
            throw NetworkErrorException("网络断开!")
        }
        return withIO {
            val httpResult = service.getRotateTopicMusicList(topicCode)
            JsonUtil.parse<T>(httpResult.data, typeTokenOf<T>())
        }
    }

    /**
     * 获取歌手专辑列表。
     */
    suspend inline fun<reified T> getSingerAlbumList(id: String, source: String, pageIndex: Int, pageSize: Int): T {
        Logger2.i(TAG, "getSingerAlbumList() id : $id, source : $source")
        if (!CCNetUtil.isNetConnected()) {
            throw NetworkErrorException("网络断开!")
        }
        return withIO {
            val httpResult = service.getSingerAlbumList(id, source, pageIndex, pageSize)
            // httpResult is the entire response String here, not an HttpResult, so it is passed
            // straight to the parser.
            JsonUtil.parse<T>(httpResult, typeTokenOf<T>())
        }
    }

    /**
     * This has the same shape as getSingerAlbumList but calls the singer music endpoint and parses
     * its raw String body.
     */
    suspend inline fun<reified T> getSingerMusicList(id: String, source: String, pageIndex: Int, pageSize: Int): T {
        Logger2.i(TAG, "getSingerAlbumList() id : $id, source : $source")
        if (!CCNetUtil.isNetConnected()) {
            throw NetworkErrorException("网络断开!")
        }
        return withIO {
            val httpResult = service.getSingerMusicList(id, source, pageIndex, pageSize)
            JsonUtil.parse<T>(httpResult, typeTokenOf<T>())
        }
    }

    /**
     * 获取榜单歌曲列表
     */
    suspend inline fun <reified T> getTopicMusicList(topicCode: String, pageIndex: Int, pageSize: Int): T {
        // The topic list pages through pageIndex and pageSize. The rotate variant above takes only
        // a topicCode and sends no paging parameters.
        a_2.n("getTopicMusicList() topicCode : ", topicCode, TAG)
        if (!CCNetUtil.isNetConnected()) {
            throw NetworkErrorException("网络断开!")
        }
        return withIO {
            val httpResult = service.getTopicMusicList(topicCode, pageIndex, pageSize)
            JsonUtil.parse<T>(httpResult.data, typeTokenOf<T>())
        }
    }

}
