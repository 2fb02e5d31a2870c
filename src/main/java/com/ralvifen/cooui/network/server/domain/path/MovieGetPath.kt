/*
 * Wraps a set of movie, channel, search, live board and rotating topic GET endpoints behind
 * suspend methods that return parsed objects. The Retrofit interface MovieService declares the raw
 * calls, reached through the inherited service property, and most wrappers switch to IO with
 * withIO, take either the whole JSON string or the data field of an HttpResult, and parse it into
 * the caller's reified type through JsonUtil and an anonymous TypeToken2 subclass. getDomain picks
 * the base domain from two companion flags that the init block sets once from a system property.
 * preGetVideoSearch also stores a successful search result in suggestBeanCache, guarded by mutex.
 */
package com.ralvifen.cooui.network.server.domain.path

import android.accounts.NetworkErrorException
import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.CCNetUtil
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.player.log.Logger2
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Takes the release, pre-release and test domains and hands them to ServerEntry; getDomain below
 * chooses which one is returned.
 */
class MovieGetPath(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<MovieGetPath.MovieService>(domainRelease, domainPreRelease, domainTest) {

    /**
     * Lives in the companion, so every instance shares these flags and each constructed instance
     * may rewrite them in init.
     */
    companion object {
        var isPreReleaseServer = false
        var isTestServer = false
        val TAG = "NewsPath"
    }

    /**
     * Retrofit declarations; paths without a leading slash resolve against the base URL, while the
     * leading-slash live board path resolves from the host root.
     */
    interface MovieService {
        /**
         * Returns the HttpResult envelope, and the getKeyWordList wrapper keeps only its data
         * field.
         */
        @GET("getKeyWordList")
        suspend fun getKeyWordList(
            @Query("page_index") page_index: Int,
            @Query("page_size") page_size: Int,
            @Query("user_source_sign") user_source_sign: String,
            @Query("keyword") keyword: String,
            @Query("user_search_info") user_search_info: String,
            @Query("business_type") business_type: String
        ): HttpResult<String?>

        /**
         * Returns the body as a plain string, and its parameter order (page_size before
         * page_index) differs from the wrapper's, which passes them in this order.
         */
        @GET("getChnVideoList")
        suspend fun getChnVideoList(
            @Query("id") id: String,
            @Query("page_size") page_size: Int,
            @Query("page_index") page_index: Int,
            @Query("sorts") sorts: String,
            @Query("filters") filters: String,
            @Query("cVaid") cVaid: String,
            @Query("otherSource") otherSource: String
        ): String?

        @GET("getFirstAndSubChnList")
        suspend fun getFirstAndSubChnList(
            @Query("chnId") chnId: String,
            @Query("businessType") businessType: Int,
            @Query("type") type: Int,
            @Query("cVaid") cVaid: String,
            @Query("otherSource") otherSource: String
        ): HttpResult<String?>

        /**
         * otherSource comes before rankName here, and the searchV2 wrapper forwards them in this
         * order.
         */
        @GET("search/v2.0")
        suspend fun searchV2(
            @Query("keyword") keyword: String,
            @Query("version_type") version_type: Int,
            @Query("page_index") page_index: Int,
            @Query("page_size") page_size: Int,
            @Query("category_en_name") category_en_name: String,
            @Query("user_source_sign") user_source_sign: String,
            @Query("user_search_info") user_search_info: String,
            @Query("business_type") business_type: String,
            @Query("otherSource") otherSource: String,
            @Query("rankName") rankName: String
        ): HttpResult<String?>

        /**
         * Returns the raw string body; searchV3, preGetVideoSearch and searchSuggest all call it.
         */
        @GET("search/v3.0")
        suspend fun searchV3(
            @Query("keyword") keyword: String,
            @Query("version_type") version_type: Int,
            @Query("page_index") page_index: Int,
            @Query("page_size") page_size: Int,
            @Query("category_en_name") category_en_name: String,
            @Query("user_source_sign") user_source_sign: String,
            @Query("user_search_info") user_search_info: String,
            @Query("business_type") business_type: String
        ): String?

        @GET("/mlive/merge/getLiveKanBanVideoList")
        suspend fun getLiveKanBanVideoList(
            @Query("category_id") categoryId: Int
        ): String?

        @GET("getRotateTopicList")
        suspend fun getRotateTopicList(
            @QueryMap queryMap: Map<String, Any>
        ): String?

        @GET("getRotateTopicAssignVideoList")
        suspend fun getRotateTopicAssignVideoList(
            @Query("topicCode") topicCode: String,
            @Query("page_index") pageIndex: Int,
            @Query("page_size") pageSize: Int
        ): String?

        @GET("getRotateTopicVideoList")
        suspend fun getRotateTopicVideoList(
            @QueryMap queryMap: Map<String, Any>
        ): String?
    }

    /**
     * Only the key "suggest" is written in this class; LinkedHashMap has no synchronization of its
     * own, so the write below holds mutex.
     */
    val suggestBeanCache: MutableMap<String, HttpResult<String?>> = LinkedHashMap()

    /**
     * 锁,用于互斥
     */
    val mutex = Mutex(false)

    /**
     * The test flag is checked first, so if both flags are true the test domain wins; for example,
     * property value "pre" sets only isPreReleaseServer and returns domainPreRelease, and with
     * neither flag set it defers to ServerEntry.
     */
    override fun getDomain(): String {
            return when {
                isTestServer -> {
                    Logger2.i("NewsPath", "getDomain: mDomainTest $domainTest")
                    domainTest
                }

                isPreReleaseServer -> {
                    Logger2.i("NewsPath", "getDomain: mDomainPreRelease $domainPreRelease")
                    domainPreRelease
                }

                else -> {
                    Logger2.i("NewsPath", "getDomain: mDomainRelease $domainRelease")
                    super.getDomain()
                }
            }
        }

    /**
     * runBlocking makes construction wait for the property read. Only "test" or "pre" changes the
     * flags; any other value, including the "" default, leaves whatever values they already held.
     */
    init {
        runBlocking {
            val isTestServerStr =
                ISyspropPersistence.getDefault()
                    .getString("third.get.detail.test", "")
            if ("test" == isTestServerStr) {
                isTestServer = true
                isPreReleaseServer = false
            } else if ("pre" == isTestServerStr) {
                isPreReleaseServer = true
                isTestServer = false
            }
            Logger2.i("ServerEntry2", "NewsPath constructor: isTestServer $isTestServer")
        }

    }


    /**
     * Inline and reified so that T inside the anonymous TypeToken2 subclass is the caller's
     * concrete type. Connectivity is checked before switching to IO, and when offline the call
     * throws NetworkErrorException without making a request.
     */
    @Throws(NetworkErrorException::class)
    suspend inline fun <reified T> getKeyWordList(
        @Query("page_index") page_index: Int,
        @Query("page_size") page_size: Int,
        @Query("user_source_sign") user_source_sign: String,
        @Query("keyword") keyword: String,
        @Query("user_search_info") user_search_info: String,
        @Query("business_type") business_type: String = "-1"
    ): T {
        if (!CCNetUtil.isNetConnected()) {
            throw NetworkErrorException("网络断开!")
        }
        // Only data is parsed; the envelope's other fields are dropped here.
        return withIO {
            val data: String? = service.getKeyWordList(
                page_index,
                page_size,
                user_source_sign,
                keyword,
                user_search_info,
                business_type
            ).data

            return@withIO JsonUtil.parseObject(data, object : TypeToken2<T>(){}.type)
        }
    }


    /**
     * Has no connectivity check; the defaults request the first page of 60 "movie" items with
     * empty sorts and filters.
     */
    suspend inline fun <reified T> getChnVideoList(
        id: String = "movie",
        page_size: Int = 60,
        sorts: String = "",
        filters: String = "",
        page_index: Int = 1,
        otherSource: String = ""
    ): T {
        return withIO {
            // cVaid is always sent as an empty string from this wrapper.
            val data: String? = service.getChnVideoList(
                id,
                page_size,
                page_index,
                sorts,
                filters,
                "",
                otherSource
            )
            return@withIO JsonUtil.parseObject(data, object : TypeToken2<T>(){}.type)
        }
    }

    /**
     * businessType has a default but precedes the required type, so a caller that wants the
     * default must pass type by name, e.g. getFirstAndSubChnList("x", type = 1).
     */
    suspend inline fun <reified T> getFirstAndSubChnList(
        chnId: String, businessType: Int = 0, type: Int, otherSource: String = ""
    ): T {
        return withIO {
            val data: String? = service.getFirstAndSubChnList(
                chnId,
                businessType,
                type,
                "",
                otherSource
            ).data
            return@withIO JsonUtil.parseObject(data, object : TypeToken2<T>(){}.type)
        }

    }

    /**
     * Same offline check as getKeyWordList; rankName and otherSource default to empty strings and
     * are reordered to match the interface.
     */
    @Throws(NetworkErrorException::class)
    suspend inline fun <reified T> searchV2(
        @Query("keyword") keyword: String,
        @Query("version_type") version_type: Int,
        @Query("page_index") page_index: Int,
        @Query("page_size") page_size: Int,
        @Query("category_en_name") category_en_name: String,
        @Query("user_source_sign") user_source_sign: String,
        @Query("user_search_info") user_search_info: String,
        @Query("business_type") business_type: String = "-1",
        @Query("rankName") rankName: String = "",
        otherSource: String = ""
    ): T {
        if (!CCNetUtil.isNetConnected()) {
            throw NetworkErrorException("网络断开!")
        }
        return withIO {
            val data = service.searchV2(
                keyword,
                version_type,
                page_index,
                page_size,
                category_en_name,
                user_source_sign,
                user_search_info,
                business_type,
                otherSource,
                rankName
            ).data
            return@withIO JsonUtil.parseObject(data, object : TypeToken2<T>(){}.type)
        }
    }

    /**
     * Not inline and not wrapped in withIO: it returns the unparsed body and runs in the caller's
     * coroutine context after the offline check.
     */
    @Throws(NetworkErrorException::class)
    suspend fun searchV3(
        @Query("keyword") keyword: String,
        @Query("version_type") version_type: Int,
        @Query("page_index") page_index: Int,
        @Query("page_size") page_size: Int,
        @Query("category_en_name") category_en_name: String,
        @Query("user_source_sign") user_source_sign: String,
        @Query("user_search_info") user_search_info: String,
        @Query("business_type") business_type: String = "-1"
    ): String? {
        if (!CCNetUtil.isNetConnected()) {
            throw NetworkErrorException("网络断开!")
        }
        return service.searchV3(
            keyword,
            version_type,
            page_index,
            page_size,
            category_en_name,
            user_source_sign,
            user_search_info,
            business_type
        )
    }


    /**
     * 预请求 搜索默认推词
     */
    suspend fun preGetVideoSearch(
        @Query("keyword") keyword: String,
        @Query("version_type") version_type: Int,
        @Query("page_index") page_index: Int,
        @Query("page_size") page_size: Int,
        @Query("category_en_name") category_en_name: String,
        @Query("user_source_sign") user_source_sign: String,
        @Query("user_search_info") user_search_info: String,
        @Query("business_type") business_type: String = "-1"
    ): HttpResult<String?>? {
        // Parses the raw body into an HttpResult, caches it on success and returns the parsed
        // value whether or not it was cached.
        return withIO {
            val data: String? = service.searchV3(
                keyword,
                version_type,
                page_index,
                page_size,
                category_en_name,
                user_source_sign,
                user_search_info,
                business_type
            )
            val type = object : TypeToken2<HttpResult<String?>>(){}
            val parseObject = JsonUtil.parseObject<HttpResult<String?>>(data, type.type)
            // Caching needs code 0 and non-null data; for example code 0 with data null is
            // returned but not stored, and any failure leaves the previous "suggest" entry in
            // place.
            if (parseObject?.code == 0 && parseObject.data != null) {
                try {
                    // Each successful call overwrites the single "suggest" entry; anything thrown
                    // inside the lock is logged and not rethrown, so the caller still gets
                    // parseObject.
                    mutex.withLock {
                        suggestBeanCache["suggest"] =
                            parseObject
                        Logger2.d("searchSuggest", "---putDetailCache=====")
                    }
                } catch (e: Throwable) {
                    Logger2.d("searchSuggest", "error", e)
                }
            }
            parseObject
        }
    }


    /**
     * 搜索默认推词
     */
    suspend fun searchSuggest(
        @Query("keyword") keyword: String,
        @Query("version_type") version_type: Int,
        @Query("page_index") page_index: Int,
        @Query("page_size") page_size: Int,
        @Query("category_en_name") category_en_name: String,
        @Query("user_source_sign") user_source_sign: String,
        @Query("user_search_info") user_search_info: String,
        @Query("business_type") business_type: String = "-1"
    ): HttpResult<String?>? {
        // Always goes to the network through searchV3 and never reads suggestBeanCache.
        return withIO {
            Logger2.d("searchSuggest", "---getsuggest from network=====")
            val data: String? = service.searchV3(
                keyword,
                version_type,
                page_index,
                page_size,
                category_en_name,
                user_source_sign,
                user_search_info,
                business_type
            )
            JsonUtil.parseObject<HttpResult<String?>>(data, object : TypeToken2<HttpResult<String>>(){}.type)
        }
    }




    //直播看板
    suspend inline fun <reified T> getLiveKanBanVideoList(
        categoryId: Int,
        source: String
    ): T? {
        // The request itself is made in the caller's context before withIO; only the parsing runs
        // inside withIO.
        val data: String? = service.getLiveKanBanVideoList(categoryId)
        return withIO { JsonUtil.parseObject(data, object : TypeToken2<T>(){}.type) }
    }


    /**
     * Writes cVaid into the caller's map, so the map is changed after the call and any existing
     * "cVaid" value is replaced.
     */
    suspend inline fun <reified T> getRotateTopicList(queryMap: MutableMap<String, Any>): T {
        queryMap["cVaid"] = CcSystemUtil.getVaid()
        return withIO {
            val data: String? = service.getRotateTopicList(queryMap)
            JsonUtil.parseObject(data, object : TypeToken2<T>(){}.type)
        }
    }

    /**
     * Adds cVaid the same way as getRotateTopicList, changing the passed map before the request.
     */
    suspend inline fun <reified T> getRotateTopicVideoList(queryMap: MutableMap<String, Any>): T {
        queryMap["cVaid"] = CcSystemUtil.getVaid()
        return withIO {
            val data: String? = service.getRotateTopicVideoList(queryMap)
            JsonUtil.parseObject<T>(data, object : TypeToken2<T>(){}.type)
        }
    }


    /**
     * Sends only the topic code and paging values; no cVaid is added here.
     */
    suspend inline fun <reified T> getRotateTopicAssignVideoList(topicCode: String, pageIndex: Int, pageSize: Int): T {
        return withIO {
            val data: String? = service.getRotateTopicAssignVideoList(topicCode, pageIndex, pageSize)
            JsonUtil.parseObject<T>(data, object : TypeToken2<T>(){}.type)
        }
    }



    suspend fun deleteCache() {

    }
}
