/*
 * Builds a client for the history and collection endpoints and picks which of three domains its
 * calls go to. Construction reads one system property, and its value sets two flags shared by the
 * whole class. getDomain reads those flags on every call to choose the test, pre-release or
 * release host. Each public suspend wrapper forwards the body to the matching method of S and then
 * decodes the returned JSON string into the type the caller asks for.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 历史统计服务接口实现
 */
class HistoryHomePath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<HistoryHomePath.S>(domainRelease, domainPreRelease, domainTest) {

    /**
     * These flags live in the companion object, so every instance shares them, and the most recent
     * constructor that sets them wins.
     */
    companion object {
        const val TAG = "HistoryHomePath"
        var isTestServer: Boolean = false
        var isPreReleaseServer: Boolean = false
    }

    init {
        val serverName = "third.get.history.server"
        // runBlocking holds the constructing thread until the property read finishes, because a
        // constructor cannot suspend; the flags are therefore settled before getDomain can run on
        // this instance.
        runBlocking {
            val serverValue = ISyspropPersistence.default.getString(serverName, "")
            // Only "1" and "2" change the flags. Any other value, including the "" default, leaves
            // them as they were, so a flag set by an earlier instance stays set. For example, "2"
            // gives isTestServer false and isPreReleaseServer true.
            if (serverValue == "1") {
                isTestServer = true
                isPreReleaseServer = false
            } else if (serverValue == "2") {
                isTestServer = false
                isPreReleaseServer = true
            }
            Logger2.i(TAG, "HistoryHomePath constructor: serverValue $serverValue")
        }
    }

    /**
     * 获取域名，设置切换预发布服务器的功能
     */
    override fun getDomain(): String {
        // Test is checked before pre-release, so if both flags were true the test domain would be
        // used.
        return if (isTestServer) {
            Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
            domainTest
        } else if (isPreReleaseServer) {
            Logger2.i("ServerEntry2", "getDomain: mDomainPreRelease $domainPreRelease")
            domainPreRelease
        } else {
            Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
            // This branch returns whatever super.getDomain() gives rather than domainRelease
            // directly, even though the log line prints domainRelease.
            super.getDomain()
        }
    }

    /**
     * 存放服务接口方法
     */
    interface S {
        /**
         * @desc 获取用户历史纪录列表
         */
        @POST("/v3/history/get")
        suspend fun getUserHistoryList(@Body body: Any): String

        /**
         * @desc 获取用户收藏纪录列表
         */
        @POST("/v3/collection/getUserCollectionList")
        suspend fun getUserCollectionList(@Body body: Any): String

        /**
         * @desc 添加历史纪录
         */
        @POST("/v3/history/addBatchByBody")
        suspend fun addBatchByBody(@Body body: Any): String

        /**
         * @desc 获取用户历史纪录共计数量
         */
        @POST("/v3/history/type-count")
        suspend fun getHistoryTypeCount(@Body body: Any): String

        /**
         * @desc 清空用户历史纪录
         */
        @POST("/v3/history/clear")
        suspend fun clearHistory(@Body body: Any): String

        /**
         * @desc 清空用户收藏纪录
         */
        @POST("/v3/collection/clear")
        suspend fun clearUserCollectionList(@Body body: Any): String

        /**
         * @desc 删除历史纪录
         */
        @POST("/v3/history/delete")
        suspend fun deleteHistory(@Body body: Any): String

        /**
         * @desc 删除收藏记录
         */
        @POST("/v3/collection/delUserCollection")
        suspend fun delUserCollection(@Body body: Any): String

    }

    /**
     * @desc 获取用户历史纪录列表
     */
    suspend inline fun <reified T : Any> getUserHistoryList(@Body body: Any) = withIO {
        // The raw response string is decoded with typeTokenOf<T>(), which needs T at runtime; that
        // is why these wrappers are inline with a reified T. The call and the decode both run
        // inside withIO.
        JsonUtil.decodeFromString<T>(service.getUserHistoryList(body), typeTokenOf<T>())
    }

    /**
     * @desc 获取用户收藏纪录列表
     */
    suspend inline fun <reified T : Any> getUserCollectionList(@Body body: Any) = withIO {
        // Same path as getUserHistoryList: the service returns a string and T picks the decoded
        // shape.
        JsonUtil.decodeFromString<T>(service.getUserCollectionList(body), typeTokenOf<T>())
    }

    /**
     * @desc 添加历史纪录
     */
    suspend inline fun <reified T : Any> addBatchByBody(@Body body: Any) = withIO {
        JsonUtil.decodeFromString<T>(service.addBatchByBody(body), typeTokenOf<T>())
    }

    /**
     * @desc 获取用户历史纪录共计数量
     */
    suspend inline fun <reified T : Any> getHistoryTypeCount(@Body body: Any) = withIO {
        JsonUtil.decodeFromString<T>(service.getHistoryTypeCount(body), typeTokenOf<T>())
    }

    /**
     * @desc 清空用户历史纪录
     */
    suspend inline fun <reified T : Any> clearHistory(@Body body: Any) = withIO {
        // The response is decoded into T even for the clear call, so the caller still has to
        // supply a type that matches the server's reply.
        JsonUtil.decodeFromString<T>(service.clearHistory(body), typeTokenOf<T>())
    }

    /**
     * @desc 清空用户收藏纪录
     */
    suspend inline fun <reified T : Any> clearUserCollectionList(@Body body: Any) = withIO {
        JsonUtil.decodeFromString<T>(service.clearUserCollectionList(body), typeTokenOf<T>())
    }

    /**
     * @desc 删除历史纪录
     */
    suspend inline fun <reified T : Any> deleteHistory(@Body body: Any) = withIO {
        JsonUtil.decodeFromString<T>(service.deleteHistory(body), typeTokenOf<T>())
    }

    /**
     * @desc 删除收藏记录
     */
    suspend inline fun <reified T : Any> delUserCollection(@Body body: Any) = withIO {
        // Like every wrapper here, this passes the body to the service unchanged, so the caller
        // must build the request shape itself.
        JsonUtil.decodeFromString<T>(service.delUserCollection(body), typeTokenOf<T>())
    }
}
