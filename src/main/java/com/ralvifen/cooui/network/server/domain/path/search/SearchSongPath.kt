/*
 * Wraps song-search HTTP endpoints in suspend helpers that return parsed objects. ServerEntry
 * supplies `client`, `domain` and `service`, and `createRetrofit` sets them up. Each helper calls
 * one `SearchService` endpoint inside `withIO` and parses the JSON text it gets back into the
 * caller's type `T` with `JsonUtil.parseObject` and `typeTokenOf<T>()`.
 */
package com.ralvifen.cooui.network.server.domain.path.search

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

class SearchSongPath : ServerEntry<SearchSongPath.SearchService> {

    /**
     * The three domain strings go to ServerEntry, which decides which one becomes `domain`.
     */
    constructor(domainRelease: String, domainPreRelease: String, domainTest: String) : super(
        domainRelease,
        domainPreRelease,
        domainTest
    )

    /**
     * `JsonUtil` is registered as a converter factory, so it converts the `String?` and
     * `HttpResult<String>` return types declared below.
     */
    override fun createRetrofit(): retrofit2.Retrofit {
        return retrofit2.Retrofit.Builder()
            .client(client)
            .baseUrl(domain)
            .addConverterFactory(JsonUtil)
            .build()
    }

    interface SearchService {

        /**
         * `searchSong` and `searchMovieSong` call the same path and differ only in return type:
         * the raw body, or an `HttpResult` whose `data` holds the payload.
         */
        @GET("/ms/searchMusic")
        suspend fun searchSong(@QueryMap params: Map<String, String>): String?

        @GET("/ms/searchMusic/v2.0")
        suspend fun searchMusic(
            @Query("keyword") keyword: String,
            @Query("category_id") category_id: Int,
            @Query("page_index") page_index: Int,
            @Query("page_size") page_size: Int,
            @Query("search_type") search_type: Int,
            @Query("version_type") version_type: Int,
            @Query("source") source: String,
        ): String?

        @GET("/ms/searchMusic")
        suspend fun searchMovieSong(@QueryMap params: Map<String, String>): HttpResult<String>
    }

    /**
     * Fixed query: page 0, 20 results, category 1, version type 0, and `cVaid` from
     * `CcSystemUtil`. It goes through the wrapped endpoint, so only `.data` is parsed.
     */
    suspend inline fun <reified T> searchSong(keyword: String): T {
        val params = mutableMapOf<String, String>().apply {
            put("cVaid", CcSystemUtil.vaid)
            put("page_index", "0")
            put("keyword", keyword)
            put("version_type", "0")
            put("page_size", "20")
            put("category_id", "1")
        }
        // `T` is reified, so `typeTokenOf<T>()` sees the caller's real type even for generic
        // results.
        return withIO {
            JsonUtil.parseObject(
                service.searchMovieSong(params).data,
                typeTokenOf<T>()
            )
        }
    }

    /**
     * The map is sent unchanged, with no default parameters added.
     */
    suspend inline fun <reified T> searchSong(@QueryMap params: Map<String, String>): T {
        return withIO {
            JsonUtil.parseObject(
                service.searchSong(params),
                typeTokenOf<T>()
            )
        }
    }

    /**
     * Same request as the map overload of `searchSong`, but the `HttpResult` wrapper is dropped
     * and only `data` is parsed.
     */
    suspend inline fun <reified T> searchMovieSong(@QueryMap params: Map<String, String>): T {
        return withIO {
            JsonUtil.parseObject(
                service.searchMovieSong(params).data,
                typeTokenOf<T>()
            )
        }
    }

    /**
     * Each argument maps to the query parameter of the same name on the v2.0 path. With the
     * defaults, a call requests page 0 with 30 results, search type 0 and version type 0.
     */
    suspend inline fun <reified T> searchMusic(
        keyword: String,
        category_id: Int,
        page_index: Int = 0,
        page_size: Int = 30,
        search_type: Int = 0,
        version_type: Int = 0,
        source: String,
    ): T {
        return withIO {
            JsonUtil.parseObject(
                service.searchMusic(
                    keyword,
                    category_id,
                    page_index,
                    page_size,
                    search_type,
                    version_type,
                    source
                ),
                typeTokenOf<T>()
            )
        }
    }

}
