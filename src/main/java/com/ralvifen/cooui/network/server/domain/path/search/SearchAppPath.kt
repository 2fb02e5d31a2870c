/*
 * Wraps three app-search GET endpoints behind suspend helpers that return a caller-chosen type.
 * The keyword helpers build a fixed query map and pass it to the map overloads of the shared
 * HomeServerEntry.SearchAppPath. Those overloads call the Retrofit service built from interface S
 * inside withIO, take the string data field of the HttpResult, and parse it as JSON into T through
 * a reified TypeToken2. Domain, client and service come from ServerEntry, and createRetrofit adds
 * the JSON converter.
 */
package com.ralvifen.cooui.network.server.domain.path.search

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.QueryMap

class SearchAppPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<SearchAppPath.S>(
    domainRelease = domainRelease,
    domainPreRelease = domainPreRelease,
    domainTest = domainTest
) {
    /**
     * Uses the entry's current domain as base URL, so the three relative paths in S resolve
     * against whichever domain ServerEntry selects.
     */
    override fun createRetrofit(): Retrofit = Retrofit.Builder()
        .client(getClient())
        .baseUrl(domain)
        .addConverterFactory(JsonUtil.converterFactory())
        .build()


    /**
     * 搜索全部App
     */
    suspend inline fun <reified T> searchAllApp(keyword: String, otherSource: String = ""): T {
        val params = mutableMapOf<String, String>()
        params["cVaid"] = CcSystemUtil.vaid
        params["searchVersion"] = "1"
        params["page"] = "1"
        params["count"] = "20"
        params["keyword"] = keyword
        // categoryTagId and searchVersion are always sent as fixed values, and otherSource is sent
        // even when empty.
        params["categoryTagId"] = "10000"
        params["otherSource"] = otherSource
        // Resolves to the map overload on the shared HomeServerEntry.SearchAppPath, so the request
        // uses that entry's domain rather than necessarily this instance's. Only the first page of
        // 20 results is requested.
        return HomeServerEntry.SearchAppPath.searchAllApp<T>(params = params)
    }

    /**
     * 从通用搜索接口获取App
     */
    suspend inline fun <reified T> searchApp(@QueryMap params: Map<String, String>): T = withIO {
        // The data field arrives as a JSON string, so T is taken from the call site through a
        // reified TypeToken2 and parsed here.
        JsonUtil.parseObject(service.searchApp(params = params).data, object : TypeToken2<T>() {}.type)
    }

    /**
     * 根据appName搜索App
     */
    suspend inline fun <reified T> searchAppKeyword(keyword: String, otherSource: String = ""): T {
        val params = mutableMapOf<String, String>()
        params["cVaid"] = CcSystemUtil.vaid
        params["appName"] = keyword
        params["page"] = "1"
        params["count"] = "20"
        params["otherSource"] = otherSource
        // Unlike searchAllApp, this sends appName instead of keyword, with no category or version,
        // and reaches the v4 global-search path.
        return HomeServerEntry.SearchAppPath.searchAppKeyword<T>(params = params)
    }

    /**
     * 根据map调用接口
     */
    suspend inline fun <reified T> searchAppKeyword(@QueryMap params: Map<String, String>): T = withIO {
        JsonUtil.parseObject(service.searchAppKeyword(params = params).data, object : TypeToken2<T>() {}.type)
    }


    /**
     * 全部App综合搜索
     * 搜索全部App
     */
    suspend inline fun <reified T> searchAllApp(@QueryMap params: Map<String, String>): T = withIO {
        JsonUtil.parseObject(service.searchAllApp(params = params).data, object : TypeToken2<T>() {}.type)
    }

    /**
     * Every method returns HttpResult<String>, leaving data unparsed until the wrappers above
     * convert it.
     */
    interface S {
        /**
         * 从通用搜索接口获取App
         */
        @GET("/appstore/appstorev3/global-search")
        suspend fun searchApp(@QueryMap params: Map<String, String>): HttpResult<String>


        /**
         * 根据appName搜索App
         */
        @GET("/appstore/appstorev4/global-search")
        suspend fun searchAppKeyword(@QueryMap params: Map<String, String>): HttpResult<String>

        /**
         * 全部App综合搜索
         */
        @GET("/appstore/appstorev4/search")
        suspend fun searchAllApp(@QueryMap params: Map<String, String>): HttpResult<String>

    }
}
