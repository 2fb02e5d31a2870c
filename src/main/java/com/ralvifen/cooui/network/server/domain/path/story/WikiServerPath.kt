/*
 * Wraps a Retrofit service for encyclopedia, user-archive and badge endpoints, and chooses its
 * host from a system property read at construction. If that property equals "test", the shared
 * companion flag makes getDomain return the test host, and createRetrofit uses that host as the
 * base URL. Each wrapper method takes one of two routes. Some pack their arguments into a
 * JSONObject body and return the raw data string. Others parse the data string into a
 * caller-chosen type through TypeToken2 and JsonUtil.
 */
package com.ralvifen.cooui.network.server.domain.path.story

import com.alibaba.fastjson.JSONObject
import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class WikiServerPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String,
) : ServerEntry<WikiServerPath.S>(
    domainRelease,
    domainPreRelease,
    domainTest
) {
    companion object {
        /**
         * The flag lives in the companion, so it is shared by every instance. Nothing in this
         * class sets it back to false, so once any instance sees "test", later instances also use
         * the test host.
         */
        var isTestMode = false
    }

    init {
        //系统属性为 test 时切换到测试环境域名
        val isTest = runBlocking {
            ISyspropPersistence.default.getString("third.get.childstory.wiki.test")
        }
        runCatching {
            // Only the exact string "test" turns the flag on. A null or any other value leaves it
            // unchanged.
            if (isTest == "test") {
                isTestMode = true
            }
        }.onFailure { Logger2.w("ServerEntry2", "WikiServerPath: ", it) }
    }

    override fun createRetrofit(): Retrofit {
        // The host is read from getDomain when this runs. A later change to isTestMode affects
        // only Retrofit instances built after that change.
        val builder = Retrofit.Builder().client(client).baseUrl(getDomain()).addConverterFactory(JsonUtil.converterFactory)
        return builder.build()
    }

    /**
     * Every endpoint returns HttpResult wrapping a string. The wrapper methods below either return
     * that string or parse it into a typed result.
     */
    interface S {
        @GET("encyclopedia/get_details")
        suspend fun getKnowledgeDetail(
            @Query("refresh") refresh: Int, @Query("uniqueId") uniqueId: String,
            @Query("isDailyRecommend") isDailyRecommend: Int
        ): HttpResult<String>

        @GET("encyclopedia/first")
        suspend fun isNewUser(@Query("userId") userId: String): HttpResult<String>

        @GET("encyclopedia/get_category_and_content")
        suspend fun getKnowledgeCategoryAndContent(@Query("refresh") refresh: Int): HttpResult<String>

        @GET("encyclopedia/get_default_question")
        suspend fun getDefaultQuestion(@Query("refresh") refresh: Int): HttpResult<String>

        @GET("user/archives")
        suspend fun getUserArchives(@Query("userId") userId: String): HttpResult<String>

        @POST("encyclopedia/setting")
        suspend fun setting(@Body body: Any): HttpResult<String>

        //活跃度引导词
        @POST("tellsWhy/get_encyclopedia_active_guidance_word")
        suspend fun getWikiGuideWord(@Body body: Any): HttpResult<String>

        @POST("encyclopedia/smart_qa")
        suspend fun smartQa(@Body body: Any): HttpResult<String>

        /**
         * 查询用户已获得的勋章
         *
         * @param userId 用户id
         */
        @GET("badge/list")
        suspend fun badgeList(@Query("userId") userId: String): HttpResult<String?>

        /**
         * 获取点亮勋章的规则
         *
         * @param userId 用户id
         */
        @GET("badge/get_lit_rules")
        suspend fun getBadgeLitRules(@Query("userId") userId: String): HttpResult<String?>


        /**
         * 点亮勋章
         *
         * @param body 用户id  + 勋章id
         */
        @POST("/badge/lit_badges")
        suspend fun lightBadges(
            @Body body: Any
        ): HttpResult<String?>

        /**
         * 保存勋章进度
         *
         * @param userId 用户id
         */
        @GET("badge/save_progress")
        suspend fun saveBadgeProgress(
            @Query("userId") userId: String
        ): HttpResult<String?>

    }

    /**
     * The body is sent as a JSON object such as {"userId":"u1","ids":[3,5]}, with the list
     * serialized as an array.
     */
    suspend fun lightBadges(
        userId: String,
        ids: MutableList<Int>
    ): String? {
        val json = JSONObject().apply {
            put("userId", userId)
            put("ids", ids)
        }
        return service.lightBadges(json).data
    }

    suspend fun <T> saveBadgeProgress(userId: String, progressList: Any) {
        service.saveBadgeProgress(userId)
    }

    /**
     * Because the function is inline and reified, the anonymous TypeToken2 subclass keeps the full
     * generic type, for example List<Badge>. This lets the JSON string be parsed with its element
     * types intact.
     */
    suspend inline fun <reified T> badgeList(userId: String): T {
        val data = service.badgeList(userId).data
        val type = object : TypeToken2<T>() {}.type
        return JsonUtil.parseObject<T>(data, type)
    }

    suspend inline fun <reified T> getBadgeLitRules(userId: String): T {
        val data = service.getBadgeLitRules(userId).data
        val type = object : TypeToken2<T>() {}.type
        return JsonUtil.parseObject<T>(data, type)
    }

    suspend inline fun <reified T> getUserArchives(userId: String): T {
        val data = service.getUserArchives(userId).data
        val type = object : TypeToken2<T>() {}.type
        return JsonUtil.parseObject<T>(data, type)
    }

    /**
     * Sends the question together with the user id as a JSON body and returns the answer payload
     * unparsed.
     */
    suspend fun smartQa(userId: String, question: String): String? {
        val json = JSONObject().apply {
            put("userId", userId)
            put("question", question)
        }
        return service.smartQa(json).data
    }

    /**
     * The body is passed through unchanged, so the caller builds the request shape.
     */
    suspend fun getWikiGuideWord(body: Any): String? {
        return service.getWikiGuideWord(body).data
    }

    suspend fun isNewUser(userId: String) = service.isNewUser(userId).data
    /**
     * All three values go into one JSON body, with keys matching the parameter names.
     */
    suspend fun setting(userId: String, userAgeGroup: String, favoriteUniqueId: String): String? {
        val json = JSONObject().apply {
            put("userId", userId)
            put("userAgeGroup", userAgeGroup)
            put("favoriteUniqueId", favoriteUniqueId)
        }
        return service.setting(json).data
    }

    /**
     * uniqueId has no default but follows refresh, so a caller that relies on the default refresh
     * must pass uniqueId by name, for example getKnowledgeDetail<Detail>(uniqueId = "k1").
     */
    suspend inline fun <reified T> getKnowledgeDetail(
        refresh: Int = 0, uniqueId: String,
        isDailyRecommend: Int = 0
    ): T {
        val data = service.getKnowledgeDetail(refresh, uniqueId, isDailyRecommend).data
        val type = object : TypeToken2<T>() {}.type
        return JsonUtil.parseObject<T>(data, type)
    }

    suspend inline fun <reified T> getKnowledgeCategoryAndContent(refresh: Int = 0): T {
        val data = service.getKnowledgeCategoryAndContent(refresh).data
        val type = object : TypeToken2<T>() {}.type
        return JsonUtil.parseObject<T>(data, type)
    }

    /**
     * In test mode the test host is returned directly. Otherwise the choice between release and
     * pre-release is left to the parent implementation.
     */
    override fun getDomain(): String {
        return if (isTestMode) {
            Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
            domainTest
        } else {
            Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
            super.getDomain()
        }
    }

    /**
     * Parses the default-question payload into the caller's type in the same way as the other
     * reified wrappers.
     */
    suspend inline fun <reified T> getDefaultQuestion(refresh: Int = 0): T {
        val data = service.getDefaultQuestion(refresh).data
        val type = object : TypeToken2<T>() {}.type
        return JsonUtil.parseObject<T>(data, type)
    }
}
