/*
 * Points a Retrofit service at one of three hosts and parses its raw string replies with Gson into
 * types the caller picks. At construction a system property sets the shared companion flags,
 * getDomain reads those flags, and createRetrofit uses the chosen host as base URL. The typed
 * wrappers run both the service call and the parsing inside withIO.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

class ModulePolicyPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<ModulePolicyPath.PolicyService>(domainRelease, domainPreRelease, domainTest) {
    companion object {
        /**
         * Companion flags are shared by every instance. A property value other than "test" or
         * "pre" leaves them unchanged.
         */
        var isTestServer = false
        var isPreReleaseServer = false
    }

    init {
        // 初始化读取系统设置属性中的网络服务器测试状态
        runBlocking {
            val persistence = ISyspropPersistence.default
            val third = persistence.getString("third.get.module.test", "")
            if (third == "test") {
                isTestServer = true
                isPreReleaseServer = false
            } else if (third == "pre") {
                isTestServer = false
                isPreReleaseServer = true
            }
        }
    }

    override fun createRetrofit(): Retrofit = Retrofit.Builder()
        .client(client)
        .addConverterFactory(JsonUtil.gsonConverterFactory)
        .baseUrl(getDomain())
        .build()

    override fun getDomain(): String {
        // The test host is checked first, so it wins if both flags are true.
        return if (isTestServer) {
            Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
            domainTest
        } else if (isPreReleaseServer) {
            Logger2.i("ServerEntry2", "getDomain: mDomainPreRelease $domainPreRelease")
            domainPreRelease
        } else {
            Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
            super.getDomain()
        }
    }

    /**
     * The reified T is passed as a type token, so generic targets such as List<Item> keep their
     * element type when parsed.
     */
    suspend inline fun <reified T> getShortVideoRelationList(@Query("cVaid") vaid: String?, @Query("id") id: String, @Query("page_index") page_index: String, @Query("page_size") page_size: String) =
        withIO { JsonUtil.gson.fromJson<T>(service.getShortVideoRelationList(vaid,
            id, page_index, page_size), typeTokenOf<T>()) }

    suspend inline fun <reified T> getWhiteList() = withIO { JsonUtil.gson.fromJson<T>(service.getWhiteList(), typeTokenOf<T>()) }

    /**
     * Both calls return the reply body as a String, and the wrappers above do the parsing.
     */
    interface PolicyService {
        @GET("/v2/getTrailerRelationList")
        suspend fun getShortVideoRelationList(
            @Query("cVaid") vaid: String?,
            @Query("id") id: String,
            @Query("page_index") page_index: String,
            @Query("page_size") page_size: String
        ): String

        @GET("/v1/config/getWhiteList")
        suspend fun getWhiteList(): String
    }
}
