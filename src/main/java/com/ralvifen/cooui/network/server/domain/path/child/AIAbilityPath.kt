/*
 * Wraps the story, short-play, device-binding and picture endpoints as suspend functions that
 * return parsed objects. Each public function switches to the IO context with withIO and calls the
 * matching Service2 method, which returns the raw response body as a nullable String. It then
 * passes that string, with the reified type T, to JsonUtil.parseObject. createRetrofit takes its
 * base URL from getDomain, which switches to the test domain while isStoryTestMethod is true, so
 * changing the flag only affects Retrofit instances built after the change.
 */
package com.ralvifen.cooui.network.server.domain.path.child

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

class AIAbilityPath(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<AIAbilityPath.Service2>(domainRelease, domainPreRelease, domainTest) {
        companion object{

            /**
             * Log tag used by getDomain.
             */
            const val TAG = "AIPicturePath"
            //用户故事风格
            const val USER_STORY_STYLE = "/aigcApi/tellsStory/getUserStoryStyleInfo"
            //提交故事
            const val TELL_STORY_SUBMIT = "/aigcApi/tellsStory/submit"
            //最新故事
            const val QUERY_STORY = "/aigcApi/tellsStory/query"
            //多轮引导
            const val MULTI_ROUND_GUIDANCE = "/aigcApi/tellsStory/multiRoundGuidance"

            //查询短剧
            const val QUERY_SHORT_PLAY = "/aigcApi/shortplay/query"

            //查询短剧EPA
            const val CHECK_AVAILABILITY = "/aigcApi/shortplay/checkAvailability"
            /**
             * The device endpoints use the udm_api prefix rather than aigcApi, but they share the
             * same base URL and Retrofit instance as the rest.
             */
            const val BIND_USER_DEVICE = "/udm_api/device/bind"
            const val UNBIND_USER_DEVICE = "/udm_api/device/unbind"
            const val USER_DEVICE_LIST = "/udm_api/device/list"

            //画中画提交
            const val PATH_SUBMIT = "/aigcApi/pictureMagic/pictureMagicSubmit"
            //画中画结果查询
            const val MAGIC_QUERY = "/aigcApi/pictureMagic/pictureMagicQuery"

        }
    /**
     * For a property whose name starts with "is", Kotlin names the getter isStoryTestMethod().
     * That would clash with the explicit function below, so the getter is renamed for the JVM.
     */
    @get:JvmName("_isStoryTestMethod")
    var isStoryTestMethod = false

    /**
     * Explicit accessor that returns the flag.
     */
    fun isStoryTestMethod() = isStoryTestMethod

    /**
     * Retrofit interface whose methods all return the undecoded body as String?. Callers pass
     * headers for each request through HeaderMap, and decoding happens in the wrappers below.
     */
    interface Service2 {


        @POST(BIND_USER_DEVICE)
        suspend fun bindUserDevice(
            @HeaderMap map: Map<String, String>,
            @Body body: Any,
        ): String?

        @POST(UNBIND_USER_DEVICE)
        suspend fun unbindUserDevice(
            @HeaderMap map: Map<String, String>,
            @Body body: Any,
        ): String?

        @GET(USER_DEVICE_LIST)
        suspend fun getUserDeviceList(
            @HeaderMap map: Map<String, String>,
            @Query("open_id") openId: String,
            @Query("with_group") withGroup: String
        ): String?

        @GET(CHECK_AVAILABILITY)
        suspend fun checkAvailability(
            @HeaderMap map: Map<String, String>,
        ): String?

        @GET(QUERY_SHORT_PLAY)
        suspend fun queryShortPlay(
            @HeaderMap map: Map<String, String>,
            @Query("taskId") taskId: String,
        ): String?


        @POST(USER_STORY_STYLE)
        suspend fun getUserStoryStyleInfo(
            @HeaderMap map: Map<String, String>,
            @Body body: Any,
        ): String?

        @POST(TELL_STORY_SUBMIT)
        suspend fun tellStorySubmit(
            @HeaderMap map: Map<String, String>,
            @Body body: Any,
        ): String?

        @POST(QUERY_STORY)
        suspend fun queryStory(
            @HeaderMap map: Map<String, String>,
            @Body body: Any,
        ): String?

        @POST(MULTI_ROUND_GUIDANCE)
        suspend fun multiRoundGuidance(
            @HeaderMap map: Map<String, String>,
            @Body body: Any,
        ): String?

        //画中画提交
        @POST(PATH_SUBMIT)
        suspend fun pictureMagicSubmit(
            @HeaderMap map: Map<String, String>,
            @Body body: Any,
        ): String?
        //画中画查询
        @POST(MAGIC_QUERY)
        suspend fun pictureMagicQuery(
            @HeaderMap map: Map<String, String>,
            @Body body: Any,
        ): String?

    }

    /**
     * The test branch returns domainTest directly. Otherwise the value comes from the base class's
     * own choice of domain, even though the log line prints domainRelease.
     */
    override fun getDomain(): String {
            return if (isStoryTestMethod) {
                Logger2.i(TAG, "getDomain: mDomainTest $domainTest")
                domainTest
            } else {
                Logger2.i(TAG, "getDomain: mDomainRelease $domainRelease")
                super.getDomain()
            }
        }

    /**
     * Built with the base class's client and the current domain. The converter factory from
     * JsonUtil lets the service methods declare String bodies.
     */
    override fun createRetrofit() =
        Retrofit.Builder()
            .client(client)
            .baseUrl(domain)
            .addConverterFactory(JsonUtil.converterFactory)
            .build()

    /**
     * The function is inline and reified so the anonymous TypeToken2<T> subclass captures the
     * caller's full type, such as a generic list, for parsing. The cast to T is unchecked.
     */
    suspend inline fun <reified T> bindUserDevice(
        map: Map<String, String>,
        body: Any,
    ): T {
        return withIO {
            JsonUtil.parseObject(
                service.bindUserDevice(map, body),
                object : TypeToken2<T>() {}.type,
            ) as T
        }
    }
    /**
     * Same flow as bindUserDevice: it posts to the unbind endpoint and parses the reply as T.
     */
    suspend inline fun <reified T> unbindUserDevice(
        map: Map<String, String>,
        body: Any,
    ): T {
        return withIO {
            JsonUtil.parseObject(
                service.unbindUserDevice(map, body),
                object : TypeToken2<T>() {}.type,
            ) as T
        }
    }
    /**
     * openId and withGroup are sent as the open_id and with_group query parameters of a GET
     * request.
     */
    suspend inline fun <reified T> getUserDeviceList(
        map: Map<String, String>,
        openId: String,
        withGroup: String
    ): T {
        return withIO {
            JsonUtil.parseObject(
                service.getUserDeviceList(map, openId, withGroup),
                object : TypeToken2<T>() {}.type,
            ) as T
        }
    }

    /**
     * GET request with headers only and no body or query. The reply is parsed as T.
     */
    suspend inline fun <reified T> checkAvailability(
        headerMap: Map<String, String>,
    ): T {
        return withIO {
            JsonUtil.parseObject(
                service.checkAvailability(headerMap),
                object : TypeToken2<T>() {}.type,
            ) as T
        }
    }

    /**
     * taskId is sent as a query parameter, and the short-play reply is parsed as T.
     */
    suspend inline fun <reified T> queryShortPlay(
        headerMap: Map<String, String>,
        taskId: String,
    ): T {
        return withIO {
            JsonUtil.parseObject(
                service.queryShortPlay(headerMap,taskId ),
                object : TypeToken2<T>() {}.type,
            ) as T
        }
    }

    /**
     * Posts body to the story style endpoint and parses the reply as T.
     */
    suspend inline fun <reified T> getUserStoryStyleInfo(headerMap: Map<String, String>, body: Any): T {
        return withIO {
            JsonUtil.parseObject(
                service.getUserStoryStyleInfo(headerMap,body),
                object : TypeToken2<T>() {}.type,
            ) as T
        }
    }
    /**
     * Posts the story submission and parses the reply as T.
     */
    suspend inline fun <reified T> tellStorySubmit(headerMap: Map<String, String>, body: Any): T {
        return withIO {
            JsonUtil.parseObject(
                service.tellStorySubmit(headerMap,body),
                object : TypeToken2<T>() {}.type,
            ) as T
        }
    }

    /**
     * Posts the story query body and parses the reply as T.
     */
    suspend inline fun <reified T> queryStory(headerMap: Map<String, String>, body: Any): T {
        return withIO {
            JsonUtil.parseObject(
                service.queryStory(headerMap,body),
                object : TypeToken2<T>() {}.type,
            ) as T
        }
    }

    /**
     * Posts one guidance round and parses the reply as T.
     */
    suspend inline fun <reified T> multiRoundGuidance(headerMap: Map<String, String>, body: Any): T {
        return withIO {
            JsonUtil.parseObject(
                service.multiRoundGuidance(headerMap,body),
                object : TypeToken2<T>() {}.type,
            ) as T
        }
    }

    /**
     * Posts the picture submission and parses the reply as T.
     */
    suspend inline fun <reified T> pictureMagicSubmit(headerMap: Map<String, String>, body: Any): T {
        return withIO {
            JsonUtil.parseObject(
                service.pictureMagicSubmit(headerMap,body),
                object : TypeToken2<T>() {}.type,
            ) as T
        }
    }

    /**
     * Posts the picture result query and parses the reply as T.
     */
    suspend inline fun <reified T> pictureMagicQuery(headerMap: Map<String, String>, body: Any): T {
        return withIO {
            JsonUtil.parseObject(
                service.pictureMagicQuery(headerMap,body),
                object : TypeToken2<T>() {}.type,
            ) as T
        }
    }

}
