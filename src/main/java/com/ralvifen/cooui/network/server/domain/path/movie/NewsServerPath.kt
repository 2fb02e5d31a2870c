/*
 * Fetches news content and news detail over HTTP and parses the JSON into a type the caller picks.
 * Each wrapper runs inside withIO, gets NewsService from getService, calls one GET endpoint and
 * hands the text to JsonUtil.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import retrofit2.http.GET
import retrofit2.http.Query

class NewsServerPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<NewsServerPath.NewsService>(domainRelease, domainPreRelease, domainTest) {

    interface NewsService {

        @GET("recommend/discovery/info")
        suspend fun getNewsContent(
            @Query("news") news: String?,
            @Query("detail") detail: String?
        ): String

        @GET("recommend/discovery/news/detail")
        suspend fun getNewsDetail(
            @Query("source") source: String?,
            @Query("id") id: String?
        ): HttpResult<String>
    }

    /**
     * Because the function is inline with a reified T, each call site builds a TypeToken2 subclass
     * over its actual T, so generic arguments are kept; both query flags are always sent as true.
     */
    suspend inline fun <reified T> getNewsContent(): T = withIO {
        val service: NewsService = getService()
        JsonUtil.parseObject(service.getNewsContent("true", "true"), object : TypeToken2<T>() {}.type)
    }

    /**
     * Retrofit leaves a null source out of the query, so by default only id is sent; only the data
     * field of the wrapped result is parsed.
     */
    suspend inline fun <reified T> getNewsDetail(source: String? = null, id: String?): T = withIO {
        val service: NewsService = getService()
        JsonUtil.parseObject(service.getNewsDetail(source, id).data, object : TypeToken2<T>() {}.type)
    }
}
