/*
 * Wraps a Retrofit service of video, actor, channel, ranking and live endpoints behind suspend
 * functions that fetch a raw response string through service and turn it into the caller's chosen
 * type with JsonUtil.safeParse and a reified type token. getDomain picks the test, pre-release or
 * release domain from two companion flags. Construction sets timeoutMs and then blocks until
 * initTestServer finishes. Of the fetch functions, only getVideoDetail keeps its response, storing
 * it in detailCache by video id through putDetailCache; deleteCache and putDetailCache change that
 * map under mutex.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.player.log.Logger2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The three domains go to ServerEntry, and the type argument DetailService is the interface whose
 * methods the functions below call through service.
 */
class DetailMoviePath(domainRelease: String, domainPreRelease: String, domainTest: String) : ServerEntry<DetailMoviePath.DetailService>(domainRelease,domainPreRelease,domainTest) {

    companion object {
        /**
         * Being in the companion, this flag is shared by every instance. getDomain reads it on
         * each call, and it wins over isPreReleaseServer when both are true.
         */
        var isTestServer:Boolean = false

        /**
         * getDomain consults this only when isTestServer is false.
         */
        var isPreReleaseServer:Boolean = false
    }

    /**
     * Maps a video id to the raw JSON string of its last fetched detail. It is a plain map, so
     * deleteCache and putDetailCache take mutex around each access.
     */
    val detailCache = mutableMapOf<String, String>()
    /**
     * A kotlinx Mutex is not reentrant, so calling deleteCache or putDetailCache from inside a
     * withLock block on this same mutex would suspend forever.
     */
    val mutex = Mutex()

    init {
        // This is set before runBlocking, so the inherited timeout is already 30 while
        // initTestServer runs.
        timeoutMs = 30L
        // runBlocking blocks the constructing thread, so the constructor does not return until
        // initTestServer completes.
        runBlocking { initTestServer() }
    }

    /**
     * Checks isTestServer first, then isPreReleaseServer; for example, with both true it returns
     * domainTest. The release branch logs domainRelease but returns whatever super.getDomain()
     * gives.
     */
    override fun getDomain(): String {
        if (isTestServer) {
            Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
            return domainTest
        } else if (isPreReleaseServer) {
            Logger2.i("ServerEntry2", "getDomain: mDomainPreRelease $domainPreRelease")
            return domainPreRelease
        }
        Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
        return super.getDomain()
    }

    //用于删除缓存
    suspend fun deleteCache(id: String) {
        // Any Throwable from taking the lock or touching the map is caught and only logged, so
        // callers never see a failure.
        try {
            // 使用 withLock 自动管理锁的获取和释放
            mutex.withLock {
                // An id that is not cached is a no-op and logs nothing.
                if (detailCache.containsKey(id)) {
                    detailCache.remove(id)
                    Logger2.d("getVideoDetail", "deleteCache=====")
                }
            }
        } catch (e: Throwable) {
            Logger2.d("deleCache", "error", e)
        }
    }

    suspend fun putDetailCache(id: String, data: String) {
        // Failures are logged and swallowed, so getVideoDetail still parses its response if
        // caching throws.
        try {
            // 使用 withLock 自动管理锁的获取和释放
            mutex.withLock {
                // put replaces any earlier string stored for the same id.
                detailCache.put(id, data)
                Logger2.d("getVideoDetail", "---putDetailCache=====")
            }
        } catch (e: Throwable) {
            Logger2.d("putDetailCache", "error", e)
        }
    }

    /**
     *
     * 函数名[getVideoDetail]
     * 作用[请求详情数据]
     * 参数[id：视频id，body：请求体，support_tvod：请求头support_tvod]
     *
     */
    suspend inline fun <reified T> getVideoDetail(
        id: String,
        body: Any,
        support_tvod: String = ""
    ): T {
        // Because this is a public inline function, everything it calls, such as service and
        // putDetailCache, must stay public. Reified T lets typeTokenOf capture the full generic
        // type at each call site.
        return withIO {
            // id is not sent to the server and serves only as the cache key. The request carries
            // support_tvod as a header, empty by default, plus body.
            val string = service.getVideoDetail(support_tvod, body)
            // A null response is not cached, but it is still handed to safeParse.
            if (string != null) {
                putDetailCache(id, string)
            }
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }


    suspend inline fun <reified T> preGetVideoDetail(id: String, body: Any): T {
        return withIO {
            // Unlike getVideoDetail, this sends the fixed header value lead_tvod and stores
            // nothing in detailCache.
            val string = service.getVideoDetail("lead_tvod", body)
            Logger2.d("preGetVideoDetail", "preGetVideoDetail from network")
            JsonUtil.safeParse(
                string,
                typeTokenOf<T>()
            )
        }
    }

    /**
     * 获取视频分集列表
     * @param body 请求体
     */
    suspend inline fun <reified T> getRelateVideoList(
        body: Any
    ): T {
        // The request runs before withIO, in the caller's context; only the parsing happens inside
        // withIO.
        val string = service.getRelateVideoList(body)
        return withIO {
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }

    /**
     * 获取视频分集列表
     * @param node_type 节点类型
     * @param column_index 列表规格
     */
    suspend inline fun <reified T> getRelateVideoList(
        id: String,
        page_index: String,
        page_size: String,
        node_type: String,
        column_index: String
    ): T {
        // As in the body overload, the request is made before withIO. The five strings go out as
        // query parameters of a GET, and the whole raw response is logged.
        val string = service.getRelateVideoList(id, page_index, page_size, node_type, column_index)
        Logger2.d("getRelateVideoList", "data=====" + string)
        return withIO {
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }

    /**
     *
     * 函数名[getVideoPlayUrls]
     * 作用[获取视频播放地址]
     *
     */
    suspend inline fun <reified T> getVideoPlayUrls(body: Any): T {
        return withIO {
            // Posts body to the getVideosPlayUrl path.
            val string = service.getVideoPlayUrls(body)
            Logger2.d("getVideoPlayUrls", "getVideoPlayUrls from network")
            JsonUtil.safeParse(
                string,
                typeTokenOf<T>()
            )
        }
    }

    /**
     *
     * 获取视频片段列表
     *
     */
    suspend inline fun <reified T> getVideoSegment(
        support_tvod: String = "",
        body: Any
    ): T {
        // support_tvod comes first and has a default, so a caller that omits it must pass body by
        // name. The request runs before withIO.
        val string = service.getVideoSegmentList(support_tvod, body)
        return withIO {
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }


    /**
     *
     * 获取视频相关演员列表
     *
     */
    suspend inline fun <reified T> getVideoRelationActors(body: Any): T {
        return withIO {
            val string = service.getVideoRelationActors(body)
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }

    suspend inline fun <reified T> getActorRelationVideos(id: String): T {
        return withIO {
            // id is sent as the id query of a GET.
            val string = service.getActorRelationVideos(id)
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }

    suspend inline fun <reified T> getActorNameRelationVideos(videoId: String, name: String): T {
        return withIO {
            // videoId and name go out as GET queries, which Retrofit URL-encodes, so callers pass
            // names with spaces or non-ASCII characters as they are.
            val string = service.getActorNameRelationVideos(videoId, name)
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }

    suspend inline fun <reified T> getSeriesVideoList(id: String): T {
        return withIO {
            // getSeriesVideoList is a POST whose id travels as a query parameter, with no body.
            JsonUtil.safeParse(
                service.getSeriesVideoList(id),
                typeTokenOf<T>()
            )
        }
    }

    /**
     * 获取分类颜色配置
     */
    suspend inline fun <reified T> getCategoryColorConfig(): T {
        return withIO {
            // A POST with no body and no parameters.
            val string = service.getCategoryColorConfig()
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }

    suspend inline fun <reified T> getCinemasReleaseVideos(body: Any): T {
        return withIO {
            val string = service.getCinemasReleaseVideos(body)
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }

    suspend inline fun <reified T> getRotateTopicVideoList(queryMap: MutableMap<String, Any>): T {
        // This writes into the caller's own map before the request and replaces any cVaid already
        // there, so the map passed in keeps the key afterwards.
        queryMap["cVaid"] = CcSystemUtil.getVaid()
        return withIO {
            JsonUtil.safeParse(service.getRotateTopicVideoList(queryMap), typeTokenOf<T>())
        }
    }

    suspend inline fun <reified T> getRotateTopicAssignVideoList(topicCode: String, pageIndex: Int, pageSize: Int) : T{
        return withIO {
            // pageIndex and pageSize are sent as page_index and page_size.
            JsonUtil.safeParse(service.getRotateTopicAssignVideoList(topicCode, pageIndex, pageSize), typeTokenOf<T>())
        }
    }

    suspend inline fun <reified T> getMovieQuestionList(body: Any): T {
        return withIO {
            JsonUtil.safeParse(service.getMovieQuestionList(body), typeTokenOf<T>())
        }
    }

    suspend inline fun <reified T> getChnVideoList(
        id: String = "movie",
        page_size: Int = 60,
        filters: String,
        page_index: Int = 2
    ): T {
        return withIO {
            // Sends id, page_size, page_index and CcSystemUtil.getVaid() as cVaid. With the
            // defaults, getChnVideoList(filters = x) asks for id movie, 60 items and page 2.
            val string = service.getChnVideoList(id, page_size, page_index, CcSystemUtil.getVaid())
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }

    suspend inline fun <reified T> getFirstAndSubChnList(chnId: String, businessType: Int = 0, type: Int): T {
        return withIO {
            // businessType defaults to 0, but type has no default and comes after it, so a caller
            // who keeps the default must pass type by name.
            val string = service.getFirstAndSubChnList(chnId, businessType, type, CcSystemUtil.getVaid())
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }

    suspend inline fun <reified T> getCompetitionLiveVideoList(categoryId: Int): T {
        return withIO {
            // The path has no leading slash, so Retrofit resolves it under the base URL's path,
            // unlike the path of getRelateLiveVideoList.
            val string = service.getCompetitionLiveVideoList(categoryId)
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }

    suspend inline fun <reified T> getFragmentUrlList(@Body body: Any): T {
        return withIO {
            // Retrofit reads annotations only on the service interface, so the @Body on this
            // wrapper's parameter has no effect and body is simply forwarded.
            val string = service.getFragmentUrlList(body)
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }

    suspend inline fun <reified T> getMedalStandings(competitionId: String, pageIndex: Int, pageSize: Int): T {
        return withIO {
            // competitionId is sent as the competition_id query.
            val string = service.getMedalStandings(competitionId, pageIndex, pageSize)
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }

    suspend inline fun <reified T> getRankList(page: String, rankingCode: String, rows: String): T {
        return withIO {
            // page, rankingCode and rows are passed through as strings, without checks.
            val string = service.getRankList(page, rankingCode, rows)
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }

    suspend inline fun <reified T> getRecommendSearchAsLikeCard(
        page_index: Int,
        page_size: Int,
        resourceType: Int,
        llmRecUrls: List<String>
    ): T {
        return withIO {
            // Wraps the list as the single llmRecUrls entry of a map, serializes that map to JSON
            // and sends it as the params query, with batchSearch always true. For example, a list
            // of two URLs becomes params holding one JSON object whose llmRecUrls key lists those
            // two strings.
            val map = HashMap<String, Any>()
            map["llmRecUrls"] = llmRecUrls
            val string = service.getRecommendSearchAsLikeCard(
                page_index,
                page_size,
                resourceType,
                JsonUtil.toJSONString(map),
                true
            )
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }

    suspend inline fun <reified T> getRelateLiveVideoList(liveId: String): T {
        // The source query has a fixed value, and as in getRelateVideoList the request runs before
        // withIO.
        val string = service.getRelateLiveVideoList(liveId, "tencent")
        return withIO {
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }

    suspend inline fun <reified T> speechSearch(@Body body: Any): T {
        return withIO {
            // Posts body to speechSearch and parses the reply like the other functions.
            val string = service.speechSearch(body)
            JsonUtil.safeParse(string, typeTokenOf<T>())
        }
    }

    /**
     * Retrofit interface whose methods each return the raw response body as a nullable String.
     * Paths without a leading slash resolve under the base URL's path, while
     * /mlive/merge/getRelateLiveVideoList starts at the host root. getVideoDetail has two
     * overloads, a GET with four queries and a POST with a support_tvod header and a body; the
     * class above calls only the POST one.
     */
    interface DetailService {
        @POST("getCategoryColorConfig")
        suspend fun getCategoryColorConfig(): String?

        @GET("getVideoDetail")
        suspend fun getVideoDetail(
            @Query("id") id: String,
            @Query("vu_id") vu_id: String,
            @Query("node_type") node_type: String,
            @Query("request_type") request_type: String
        ): String?

        @POST("getCinemasReleaseVideos")
        suspend fun getCinemasReleaseVideos(@Body body: Any): String?

        @GET("getActorNameRelationVideos")
        suspend fun getActorNameRelationVideos(
            @Query("videoId") videoId: String,
            @Query("name") name: String
        ): String?

        @GET("getActorRelationVideos")
        suspend fun getActorRelationVideos(@Query("id") id: String): String?

        @GET("getChnVideoList")
        suspend fun getChnVideoList(
            @Query("id") id: String,
            @Query("page_size") page_size: Int,
            @Query("page_index") page_index: Int,
            @Query("cVaid") cVaid: String,
        ): String?

        @POST("getMovieQuestionList")
        suspend fun getMovieQuestionList(@Body body: Any): String?

        @POST("getFragmentUrlList")
        suspend fun getFragmentUrlList(@Body body: Any): String?

        @POST("getVideoSegmentList")
        suspend fun getVideoSegmentList(
            @Header("support_tvod") support_tvod: String,
            @Body body: Any?
        ): String?

        @POST("getVideoDetail")
        suspend fun getVideoDetail(
            @Header("support_tvod") support_tvod: String,
            @Body body: Any?
        ): String?

        @POST("getVideosPlayUrl")
        suspend fun getVideoPlayUrls(@Body body: Any): String?

        @POST("getVideoRelationActors")
        suspend fun getVideoRelationActors(@Body body: Any): String?

        @GET("getRelateVideoList")
        suspend fun getRelateVideoList(
            @Query("id") id: String,
            @Query("page_index") page_index: String,
            @Query("page_size") page_size: String,
            @Query("node_type") node_type: String,
            @Query("column_index") column_index: String
        ): String?

        @POST("getRelateVideoList")
        suspend fun getRelateVideoList(
            @Body body: Any
        ): String?

        @POST("getSeriesVideoList")
        suspend fun getSeriesVideoList(@Query("id") id: String): String?

        @GET("/mlive/merge/getRelateLiveVideoList")
        suspend fun getRelateLiveVideoList(
            @Query("liveId") liveId: String, @Query("source") source: String
        ): String?

        @GET("mlive/merge/getCompetitionLiveVideoList")
        suspend fun getCompetitionLiveVideoList(@Query("categoryId") categoryId: Int): String?

        @GET("getRankList")
        suspend fun getRankList(
            @Query("page") page: String,
            @Query("rankingCode") rankingCode: String,
            @Query("rows") rows: String
        ): String?

        @GET("mlive/merge/getMedalStandings")
        suspend fun getMedalStandings(
            @Query("competition_id") competitionId: String,
            @Query("page_index") page_index: Int,
            @Query("page_size") page_size: Int
        ): String?

        @GET("getRotateTopicVideoList")
        suspend fun getRotateTopicVideoList(@QueryMap queryMap: Map<String, Any>): String?

        @GET("getRotateTopicAssignVideoList")
        suspend fun getRotateTopicAssignVideoList(
            @Query("topicCode")
            topicCode: String,
            @Query("page_index")
            pageIndex: Int,
            @Query("page_size")
            pageSize: Int
        ): String?

        @GET("recommend/search/get/as/like/card")
        suspend fun getRecommendSearchAsLikeCard(
            @Query("page_index") page_index: Int,
            @Query("page_size") page_size: Int,
            @Query("resourceType") resourceType: Int,
            @Query("params") llmRecUrls: String,
            @Query("batchSearch") batchSearch: Boolean
        ): String?

        @GET("getFirstAndSubChnList")
        suspend fun getFirstAndSubChnList(
            @Query("chnId") chnId: String,
            @Query("businessType") businessType: Int,
            @Query("type") type: Int,
            @Query("cVaid") cVaid: String,
        ): String?

        @POST("speechSearch")
        suspend fun speechSearch(@Body body: Any): String?
    }
}
