/*
 * Picks a base URL for a karaoke song search service and sends keyword searches to it through
 * Retrofit. Creating an instance reads a system property and sets two shared flags. getDomain
 * turns those flags into a base URL, createRetrofit builds its client on that URL, and searchMusic
 * runs the request off the caller's thread and decodes the JSON reply into the caller's type.
 */
package com.ralvifen.cooui.network.server.domain.path.music

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2 as Logger
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * K歌搜歌
 */
class KaraoKeSearchPath( domainRelease: String,
                         domainPreRelease: String,
                         domainTest: String
) : ServerEntry<KaraoKeSearchPath.MusicSearchService>(domainRelease, domainPreRelease, domainTest) {

    /**
     * The flags live in the companion, so they are shared by every instance, and each new instance
     * can overwrite them. By default they select the pre-release server.
     */
    companion object {
        var isTestServer: Boolean = false
        var isPreReleaseServer: Boolean = true
    }

    init {
        // 通过系统属性切换测试/预发布服务器
        runBlocking {
            // runBlocking holds the constructing thread until this read returns.
            val version: String = ISyspropPersistence.default.getString("third.get.music.search.test", "")

            if(version == "test") {
                isTestServer = true
                isPreReleaseServer = false
            } else if (version == "pre") {
                isTestServer = false
                isPreReleaseServer = true
            }
        }
    }

    interface MusicSearchService {
        /**
         * K歌搜歌
         */
        @GET("/ms/searchMusic")
        suspend fun searchMusic(@Query("keyword") keyword: String,
                                @Query("category_id") category_id: Int,
                                @Query("page_index") page_index: Int,
                                @Query("page_size") page_size: Int,
                                @Query("search_type") search_type: Int,
                                @Query("version_type") version_type: Int,
                                @Query("source") source: String) : String?
    }


    /**
     * Test wins over pre-release. Only when both flags are false does it fall through to the
     * release domain kept by the superclass.
     */
    override fun getDomain(): String {
        if (isTestServer) {
            Logger.i("ServerEntry2", "getDomain: mDomainTest ${domainTest}")
            return domainTest
        } else if (isPreReleaseServer) {
            Logger.i("ServerEntry2", "getDomain: mDomainPreRelease ${domainPreRelease}")
            return domainPreRelease
        } else {
            Logger.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
            return super.getDomain()
        }
    }

    /**
     * The base URL is read once, when the client is built, so later flag changes do not reach an
     * already built Retrofit.
     */
    override fun createRetrofit(): Retrofit {
        return Retrofit.Builder().client(getClient()).baseUrl(getDomain()).also {
            JsonUtil.bindJson(it, false)
        }.build()
    }

    /**
     * T is reified so that the anonymous TypeToken2 subclass below can keep the full generic type,
     * such as a list of items, for decoding.
     */
    suspend inline fun <reified T> searchMusic(keyword: String, category_id: Int, page_index: Int = 0, page_size: Int = 30, search_type: Int = 0, version_type: Int = 0, source: String): T? {
        return withIO {
            val json = getService().searchMusic(keyword, category_id, page_index, page_size, search_type, version_type, source)
            JsonUtil.decodeFromString(json, object : TypeToken2<T>() {}.type)
        }
    }
}
