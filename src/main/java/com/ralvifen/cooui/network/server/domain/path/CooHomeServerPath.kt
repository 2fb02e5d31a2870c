/*
 * Wraps a Retrofit service of home-page endpoints and picks the base domain those requests go to.
 * At construction the init block blocks on isTest() and sets two companion flags. getDomain reads
 * those flags to choose the test, pre-release or release domain. Each public suspend method builds
 * a body, query or header, calls the matching ServerApi method through `service`, and parses the
 * reply into the caller's type T. The JSON parsed is either the whole response string or only the
 * `data` field of an HttpResult, depending on the declared return type. Because the flags live in
 * the companion object, every instance shares them.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.alibaba.fastjson.JSON
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.bean.TabListBean
import com.ralvifen.cooui.network.bean.encry.WaitSourceBody
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.CcAppUtil
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import com.google.gson.JsonObject
import app.player.log.Logger2
import kotlinx.coroutines.runBlocking
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Takes the three domains and hands them unchanged to ServerEntry, typed with this file's
 * ServerApi. The flags set in init then decide which of them getDomain returns.
 */
class CooHomeServerPath(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<CooHomeServerPath.ServerApi>(
        domainRelease,
        domainPreRelease,
        domainTest
    ) {

    /**
     * These flags are shared by all instances, since they sit in the companion object. Only init
     * writes them. getDomain checks isTestServer first, so if both flags are true the test domain
     * wins.
     */
    companion object {
        var isTestServer = false
        var isPreRelaeseServer = false
    }


    /**
     * Chooses the domain in a fixed order: test, then pre-release, then release. The release
     * branch returns super.getDomain() rather than domainRelease itself. The log line prints
     * domainRelease, but the value actually returned comes from ServerEntry.
     */
    override fun getDomain(): String {
        val domain: String
        if (isTestServer) {
            Logger2.i("ServerEntry2", "getDomain: mDomainTest " + domainTest)
            domain = domainTest
        } else if (isPreRelaeseServer) {
            Logger2.i("ServerEntry2", "getDomain: PreRelaese " + domainPreRelease)
            domain = domainPreRelease
        } else {
            Logger2.i("ServerEntry2", "getDomain: mDomainRelease " + domainRelease)
            domain = super.getDomain()
        }
        return domain
    }

    /**
     * runBlocking suspends the constructing thread until isTest() returns. Only the results "test"
     * and "pre" change the flags, and each sets one flag and clears the other. Any other result
     * leaves both flags as earlier instances left them.
     */
    init {
        hasLoaded = true
        val isTest = runBlocking { isTest() }
        try {
            if (isTest == "test") {
                isTestServer = true
                isPreRelaeseServer = false
            } else if (isTest == "pre") {
                isPreRelaeseServer = true
                isTestServer = false
            }
            Logger2.i(
                "ServerEntry2",
                "CooHomeServerPath constructor: isTest " + isTest
            )
        } catch (throwable: Throwable) {
            Logger2.w("ServerEntry2", "CooHomeServerPath: ", throwable)
        }

    }

    /**
     * 获取首页配置项
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> getHomeConfig() = withIO {
        // Takes the raw response string and parses it whole. The anonymous TypeToken2 subclass of
        // the reified T supplies the full generic Type to JsonUtil.jsonToBean, so a T such as a
        // parameterised list keeps its type arguments.
        JsonUtil.jsonToBean<T>(service.getHomeConfig(), object : TypeToken2<T>() {}.type)
    }


    /**
     * 获取短视频内容
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> getShortVideoContent(
        bodyBean: Any,
    ) = withIO { JsonUtil.jsonToBean<T>(service.getShortVideoContent(bodyBean), object : TypeToken2<T>() {}.type) }


    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend fun removeSubscribeTab(bodyBean: Any) {
        // Calls the service directly, outside withIO. The returned string is discarded, so callers
        // get no parsed result or status back.
        service.removeSubscribeTab(bodyBean)
    }

    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> addSubscribeTab(bodyBean: Any) = withIO {
            // Posts the caller's body to rec/addSubscribeTab and parses the whole response string
            // as T.
            JsonUtil.jsonToBean<T>(service.addSubscribeTab(bodyBean), object : TypeToken2<T>() {}.type)
    }

    /**
     * Works like addSubscribeTab but hits rec/addPushNoSubscribeTab. The entire response string is
     * parsed into T.
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> addPushNoSubscribeTab(bodyBean: Any) =
        withIO { JsonUtil.jsonToBean<T>(service.addPushNoSubscribeTab(bodyBean), object : TypeToken2<T>() {}.type) }

    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> getVipBar(id: Int) = withIO {
        // The body is a one-entry map. For example, id 5 is sent as {"vipEntryId":5}. Only the
        // `data` string of the returned HttpResult is parsed, and the wrapper's other fields are
        // dropped.
        val params = mapOf("vipEntryId" to id)
        JsonUtil.jsonToBean<T>(service.getVipBar(params).data, object : TypeToken2<T>() {}.type)
    }

    /**
     * Parses the whole response string of rec/querySubscribeTabList into T.
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> querySubscribeTabList(
        bodyBean: Any
    ) = withIO { JsonUtil.jsonToBean<T>(service.querySubscribeTabList(bodyBean), object : TypeToken2<T>() {}.type) }

    /**
     * Parses the whole response string of rec/getDetailsOfMovie into T.
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> getDetailsOfMovie(
        bodyBean: Any
    ) = withIO { JsonUtil.jsonToBean<T>(service.getDetailsOfMovie(bodyBean), object : TypeToken2<T>() {}.type) }


    /**
     * Sends `type` as a query on a GET to getAdStatus and parses only the response's `data` field.
     */
    suspend inline fun <reified T: Any> getAdStatus(type: String) = withIO {
            val adStatus = service.getAdStatus(type = type)
            JsonUtil.jsonToBean<T>(adStatus.data, object : TypeToken2<T>() {}.type)
        }

    /**
     * 不传type，使用接口默认值
     */
    suspend inline fun <reified T: Any> getOpsParam() =
        withIO {
        // The device vaid from CcSystemUtil goes out as the cVaid query. Because `type` is not
        // passed, ServerApi's default "1" is sent.
        val adStatus = service.getOpsParam(CcSystemUtil.vaid)
        JsonUtil.jsonToBean<T>(adStatus.data, object : TypeToken2<T>() {}.type)
    }


    /**
     * 传备注名字参数
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T> getOpsParamByRemark(remark: String): T? {
        return withIO {
            // Builds the body {"remark": remark} with a Gson JsonObject and posts it to the same
            // rec/getOpsParam path as getOpsParam. This declaration has no `type` query, so none
            // is sent. T is parsed from the HttpResult's `data` only.
            val ops = JsonObject()
            ops.addProperty("remark", remark)
            val params = service.getOpsParamByRemark(CcSystemUtil.vaid, ops)
            JsonUtil.jsonToBean<T>(params.data, object : TypeToken2<T>() {}.type)
        }
    }

    /**
     * 传备注名字参数，接口直接返回字符串
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T> getOpsJsonParamByRemark(remark: String) = withIO {
        // Sends the same request as getOpsParamByRemark. Here the ServerApi method returns the
        // whole body as a String, so T is parsed from the complete response rather than from a
        // `data` field.
        val jsonObject = JsonObject()
        jsonObject.addProperty("remark", remark)
        JsonUtil.jsonToBean<T>(service.getOpsParamJsonByRemark(CcSystemUtil.vaid, jsonObject), object : TypeToken2<T>() {}.type)
    }

    /**
     * Posts with no body and parses the whole response string of rec/preLoad into T.
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> preLoad() =
        withIO { JsonUtil.jsonToBean<T>(service.preLoad(), object : TypeToken2<T>() {}.type) }


    /**
     * T has no Any bound, and the declared result is T?. The whole response string is parsed.
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T> getUserLabel(bodyBean: Any): T? =
        withIO {
        JsonUtil.jsonToBean<T>(service.getUserLabel(bodyBean), object : TypeToken2<T>() {}.type)
    }


    /**
     * Posts the label body to rec/saveUserLabel and parses the full response string as a nullable
     * T.
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T> saveUserLabel(bodyBean: Any): T? =
        withIO { JsonUtil.jsonToBean<T>(service.saveUserLabel(bodyBean), object : TypeToken2<T>() {}.type) }


    /**
     * Sends {"pluginId": id}, so id 3 becomes {"pluginId":3}. Only the HttpResult's `data` is
     * parsed.
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> getPluginInfo(id: Int) = withIO {
        val params = mapOf("pluginId" to id)
        JsonUtil.jsonToBean<T>(service.getPluginInfo(params).data, object : TypeToken2<T>() {}.type)
    }

    /**
     * The ServerApi method may return a null HttpResult. In that case `?.data` passes null on to
     * JsonUtil.jsonToBean instead of throwing here.
     */
    suspend inline fun <reified T: Any> getVoiceNavContent(bodyBean: Any) =
        withIO { JsonUtil.jsonToBean<T>(service.getVoiceNavContent(bodyBean)?.data, object : TypeToken2<T>() {}.type) }

    /**
     * Parses the whole response string of rec/getBlockUpdateContent into T.
     */
    suspend inline fun <reified T: Any> getBlockUpdateContent(bodyBean: Any) = withIO {
        JsonUtil.jsonToBean<T>(service.getBlockUpdateContent(bodyBean), object : TypeToken2<T>() {}.type)
    }


    /**
     * 通过首页栏目请求列表
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> getTabList(
        cPattern: String
    ) = withIO {
        // The same cPattern goes out twice: as the cPattern header and inside the TabListBean
        // body. enablePersonalTabSort is fixed at 1. For example, getTabList<T>("child") sends the
        // same request as getChildTabList.
        val tabListBean = TabListBean().apply {
            this.cPattern = cPattern
            enablePersonalTabSort = 1
        }
        JsonUtil.jsonToBean<T>(service.getTabList(cPattern, tabListBean).data, object : TypeToken2<T>() {}.type)
    }

    /**
     * 教育版和K歌版走各自的栏目列表，其余按参数请求
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> getTabList(
        enablePersonalTabSort: Boolean,
        multiVip: Boolean = false,
        otherSource: String? = null
    ): T? {
        // Editions are checked in order: the educate app first, then the new karaoke app. Each
        // returns early with its fixed-pattern list. In those editions the enablePersonalTabSort,
        // multiVip and otherSource arguments are ignored.
        if (CcAppUtil.isEducateApp()) {
            return getChildTabList<T>()
        }
        if (CcAppUtil.isNewKaraokeApp()) {
            return getMusicTabList<T>()
        }
        return withIO {
            // The Booleans become 1/0 flags. For example, getTabList(true) gives
            // enablePersonalTabSort=1, supplementVipSubscribe=0 and otherSource=null.
            val tabListBean = TabListBean().apply {
                this.enablePersonalTabSort = if (enablePersonalTabSort) 1 else 0
                this.supplementVipSubscribe = if (multiVip) 1 else 0
                this.otherSource = otherSource
            }
            // cPattern is not set in this overload, so the header uses whatever cPattern
            // TabListBean holds by default. orEmpty() turns a null into an empty string because
            // the header parameter is a non-null String.
            JsonUtil.jsonToBean<T>(
                service.getTabList(tabListBean.cPattern.orEmpty(), tabListBean).data,
                object : TypeToken2<T>() {}.type
            )
        }
    }


    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> getSegmentFirstLevelContentList(
        bodyBean: Any
    ) = withIO {
        // Posts the caller's body and parses only the HttpResult's `data` into T.
        JsonUtil.jsonToBean<T>(service.getSegmentFirstLevelContentList(bodyBean).data, object : TypeToken2<T>() {}.type)
    }

    /**
     * 获取新闻频道的内容
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> getNewsFeedList(
        bodyBean: Any
    ): T? {
        // Logs the call, then parses only the `data` field of the rec/v2/getNewsList response.
        Logger2.i("ServerEntry2","getNewsFeedList")
        return withIO {
            JsonUtil.jsonToBean<T>(service.getNewsFeedList(bodyBean).data, object : TypeToken2<T>() {}.type)
        }
    }

    /**
     * 获取偏好栏目列表
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T> getPreferencesTabList(bodyBean: Any) =
        withIO { JsonUtil.jsonToBean<T>(service.getPreferencesTabList(bodyBean), object : TypeToken2<T>() {}.type) }



    /**
     * 获取栏目内容
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> getTabContent(
        bodyBean: Any,
        tabName: String? = null,
    ): T? {
        // tabName is sent as a query and cSource is passed as null. Retrofit leaves null @Query
        // values out of the URL, so with the default tabName neither parameter appears. The whole
        // response string is parsed.
        Logger2.i("ServerEntry2","getTabContent: ")
        return withIO {
            JsonUtil.jsonToBean<T>(service.getTabContent(bodyBean, tabName, null), object : TypeToken2<T>() {}.type)
        }
    }

    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T> getRefreshTabContent(bodyBean: Any): T? {
        // Hits rec/getTabContentForUpdate. Unlike the neighbouring methods, it parses with
        // fastjson's JSON.parseObject rather than JsonUtil.
        Logger2.i("ServerEntry2","getTabContent: ")
        return withIO {
            JSON.parseObject<T>(service.getRefreshTabContent(bodyBean), object : TypeToken2<T>() {}.type)
        }
    }

    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T> getSearchTabContent(bodyBean: Any): T? {
        // Posts to the same rec/getSpecialTabContent path as getSpecialTabContent. Its API method
        // returns the raw String, so fastjson parses the entire body instead of a `data` field.
        Logger2.i("ServerEntry2","getTabContent: ")
        return withIO {
            JSON.parseObject<T>(service.getSearchTabContent(bodyBean), object : TypeToken2<T>() {}.type)
        }
    }

    /**
     * Uses the same path as getSearchTabContent, but the response is read as HttpResult and only
     * `data` is parsed, through JsonUtil.
     */
    suspend inline fun <reified T: Any> getSpecialTabContent(bodyBean: Any): T? {
        Logger2.i("ServerEntry2","getTabContent: ")
        return withIO {
            JsonUtil.jsonToBean<T>(service.getSpecialTabContent(bodyBean).data, object : TypeToken2<T>() {}.type)
        }
    }

    /**
     * Parses only the HttpResult's `data` from rec/getRealStreamContents.
     */
    suspend inline fun <reified T: Any> getRealStreamContents(bodyBean: Any): T? {
        Logger2.i("ServerEntry2", "getTabContent: ")
        return withIO {
            JsonUtil.jsonToBean<T>(service.getRealStreamContents(bodyBean).data, object : TypeToken2<T>() {}.type)
        }
    }

    /**
     * Same shape as getRealStreamContents for rec/getJustStreamContents, but without the log call.
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> getJustStreamContents(bodyBean: Any) = withIO { JsonUtil.jsonToBean<T>(service.getJustStreamContents(bodyBean).data, object : TypeToken2<T>() {}.type) }


    /**
     * Logs, then parses only the `data` field of rec/getBatchStreamContents.
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> getBatchStreamContents(bodyBean: Any): T? {
        Logger2.i("ServerEntry2", "getTabContent: ")
        return withIO { JsonUtil.jsonToBean<T>(service.getBatchStreamContents(bodyBean).data, object : TypeToken2<T>() {}.type) }
    }

    /**
     * The API declares a non-null String here. The whole body is parsed into an unbounded T.
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T> getPanelContent(bodyBean: Any) = withIO { JsonUtil.jsonToBean<T>(service.getPanelContent(bodyBean), object : TypeToken2<T>() {}.type) }

    /**
     * Parses the whole response string of rec/getSubPanelContentByPage into T.
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T> getSubPanelContentByPage(bodyBean: Any) = withIO { JsonUtil.jsonToBean<T>(service.getSubPanelContentByPage(bodyBean), object : TypeToken2<T>() {}.type) }

    /**
     * 移除以前订阅的栏目信息
     */
     @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
     suspend fun removeHistorySubscribeTab(bodyBean: Any) {
         // Calls the service directly, outside withIO, and ignores the returned string.
         service.removeHistorySubscribeTab(bodyBean)
    }

    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> getChildTabList()=withIO {
        // Fixes the pattern to "child" in both the header and the body, with personal tab sorting
        // on. The getTabList overload returns this list for the educate app.
        val tabListBean = TabListBean().apply {
            cPattern = "child"
            enablePersonalTabSort = 1
        }
        JsonUtil.jsonToBean<T>(service.getTabList("child", tabListBean).data, object : TypeToken2<T>() {}.type)
    }

    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T: Any> getMusicTabList()=withIO {
        // Same as getChildTabList but with the pattern "music". The getTabList overload uses it
        // for the new karaoke app.
        val tabListBean = TabListBean().apply {
            cPattern = "music"
            enablePersonalTabSort = 1
        }
        JsonUtil.jsonToBean<T>(service.getTabList("music", tabListBean).data, object : TypeToken2<T>() {}.type)
    }



    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T : Any> getDetailAdInfo(sourceSign:String?,categoryId:String?) = withIO {
        // Sends a GET to getActivityEntry with sourceSign, categoryId and the device vaid as
        // queries. Null arguments are left out of the URL, and a null HttpResult becomes a null
        // `data`.
        JsonUtil.jsonToBean<T>(service.getDetailAdInfo(sourceSign,categoryId,CcSystemUtil.vaid)?.data, object : TypeToken2<T>() {}.type)
    }

    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
    suspend inline fun <reified T : Any> getDetailAdInfo(sourceSign:String?,categoryId:String?,tags:String?) = withIO {
        // Sends a POST to rec/getActivityEntry instead. Nulls are replaced with empty strings, so
        // the JSON body always carries all three keys. For example, (null, "7", null) becomes
        // {"sourceSign":"","categoryId":"7","tags":""}.
        val jsonObject = JsonObject()
        jsonObject.addProperty("sourceSign", sourceSign?:"")
        jsonObject.addProperty("categoryId", categoryId?:"")
        jsonObject.addProperty("tags", tags?:"")
        JsonUtil.jsonToBean<T>(service.getDetailAdInfo(jsonObject)?.data, object : TypeToken2<T>() {}.type)
    }

    /**
     * Retrofit endpoints, relative to the domain ServerEntry resolves. The declared return type
     * sets how the wrapper parses. Methods returning String hand over the whole body, while those
     * returning HttpResult<String> have only their `data` parsed.
     */
    interface ServerApi {


        /**
         * There are two overloads for the activity-entry call. This POST takes a JSON body under
         * the rec/ prefix, while the GET below takes query parameters on a path without that
         * prefix.
         */
        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/getActivityEntry")
        suspend fun getDetailAdInfo(@Body body: Any): HttpResult<String>?

        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @GET("getActivityEntry")
        suspend fun getDetailAdInfo(@Query("sourceSign") sourceSign:String?,@Query("categoryId") categoryId:String?, @Query("cVaid") vaid: String?): HttpResult<String>?


        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/getPanelContent")
        suspend fun getPanelContent(@Body body: Any): String



        /**
         * Shares its path with getSpecialTabContent but returns the raw body as a String? rather
         * than an HttpResult.
         */
        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/getSpecialTabContent")
        suspend fun getSearchTabContent(@Body body: Any): String?

        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/getSpecialTabContent")
        suspend fun getSpecialTabContent(@Body body: Any): HttpResult<String>

        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/getRealStreamContents")
        suspend fun getRealStreamContents(@Body body: Any): HttpResult<String>


        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/getJustStreamContents")
        suspend fun getJustStreamContents(@Body body: Any): HttpResult<String>


        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/getBatchStreamContents")
        suspend fun getBatchStreamContents(@Body body: Any): HttpResult<String>


        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/getTabContent")
        suspend fun getTabContent(
            @Body body: Any?,
            @Query("tabName") tabName: String?,
            @Query("cSource") cSource: String?,
        ): String?


        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/getTabContentForUpdate")
        suspend fun getRefreshTabContent(@Body body: Any): String?


        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/getHomeConfig")
        suspend fun getHomeConfig(): String?


        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/getShortVideoContent")
        suspend fun getShortVideoContent(@Body body: Any): String?

        @POST("rec/v2/getVoiceNavContent")
        suspend fun getVoiceNavContent(@Body body: Any): HttpResult<String>?

        @POST("rec/getBlockUpdateContent")
        suspend fun getBlockUpdateContent(@Body body: Any): String?

        @POST("rec/v2/getNewsList")
        suspend fun getNewsFeedList(@Body body: Any): HttpResult<String>


        /**
         * Three declarations map onto rec/getOpsParam. This one sends only queries, with type
         * defaulting to "1". The next two send a body instead of `type`, and they differ only in
         * returning HttpResult<String> or a raw String.
         */
        @POST("rec/getOpsParam")
        suspend fun getOpsParam(
            @Query("cVaid") vaid: String, @Query("type") type: String = "1"
        ): HttpResult<String>

        @POST("rec/getOpsParam")
        suspend fun getOpsParamByRemark(@Query("cVaid") vaid: String, @Body body: Any):
                HttpResult<String>


        @POST("rec/getOpsParam")
        suspend fun getOpsParamJsonByRemark(@Query("cVaid") vaid: String, @Body body: Any):
                String


        /**
         * When a caller omits `type`, Retrofit sends "1".
         */
        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @GET("getAdStatus")
        suspend fun getAdStatus(@Query("type") type: String = "1"): HttpResult<String>

        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/getUserLabel")
        suspend fun getUserLabel(@Body body: Any): String?


        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/saveUserLabel")
        suspend fun saveUserLabel(@Body body: Any): String?

        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/getVipBar")
        suspend fun getVipBar(@Body id: Map<String, Int>): HttpResult<String>



        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/getDetailsOfMovie")
        suspend fun getDetailsOfMovie(@Body body: Any): String?

        /**
         * 获取栏目
         */
        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/getTabList")
        suspend fun getTabList(
            @Header("cPattern") cPattern: String,
            @Body patternBody: WaitSourceBody
        ): HttpResult<String>


        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/addPushNoSubscribeTab")
        suspend fun addPushNoSubscribeTab(@Body body: Any): String?

        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/removeSubscribeTab")
        suspend fun removeSubscribeTab(@Body body: Any):String?

        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/removeHistorySubscribeTab")
        suspend fun removeHistorySubscribeTab(@Body body: Any):String?

        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/addSubscribeTab")
        suspend fun addSubscribeTab(@Body body: Any):String?

        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/querySubscribeTabList")
        suspend fun querySubscribeTabList(@Body body: Any):String?


        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/preLoad")
        suspend fun preLoad(): String?

        @POST("rec/getSubPanelContentByPage")
        suspend fun getSubPanelContentByPage(@Body body: Any): String?

        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/getPluginInfo")
        suspend fun getPluginInfo(@Body id: Map<String, Int>): HttpResult<String>

        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "NO_ACTUAL_FOR_EXPECT")
        @POST("rec/getSegmentFirstLevelContentList")
        suspend fun getSegmentFirstLevelContentList(@Body body: Any): HttpResult<String>

        /**
         * Returns the raw body, which getPreferencesTabList parses whole.
         */
        @POST("rec/getPreferencesTabList")
        suspend fun getPreferencesTabList(@Body body: Any): String?


    }

}
