/*
 * Wraps a family of music-composition HTTP endpoints behind a ServerEntry and picks which server
 * domain they go to. Construction reads a persisted system property and sets companion flags, and
 * getDomain checks those flags each time it is called, so the choice is shared by all instances.
 * Each public suspend wrapper logs its arguments and builds a form-encoded body. It then calls the
 * matching method of the S interface through service inside withIO. The result is either
 * deserialized from the response's data string into the caller's reified type or returned as the
 * response's success flag.
 */
package com.ralvifen.cooui.network.server.domain.path.story

import com.alibaba.fastjson.JSONObject
import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpBooleanResult
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import okhttp3.FormBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The three domain strings are handed to ServerEntry, and S is the Retrofit-style interface whose
 * annotated methods are reached through service.
 */
class AICreateMusicPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String,
) : ServerEntry<AICreateMusicPath.S>(domainRelease, domainPreRelease, domainTest) {

    /**
     * The flags live in the companion, so they are process-wide rather than per instance, and
     * whichever instance ran init last decides the domain for all of them.
     */
    companion object {
        const val TAG = "AICreateMusicPath"

        // 是否为测试环境
        var isTestServer = false

        // 是否为预发布环境
        var isPreReleaseServer = false

    }

    init {
        // 超时时间设为 30
        timeoutMs = 30
        // runBlocking holds the constructing thread until the property read and flag update
        // finish, so the flags are set before the constructor returns.
        runBlocking {
            val setTxt = ISyspropPersistence.getDefault().getString(
                "third.get.music.create", ""
            )
            // "test" selects the test server and "pre" the pre-release server, each clearing the
            // other flag; any other value leaves both flags as they already were.
            if (setTxt == "test") {
                isTestServer = true
                isPreReleaseServer = false
            } else if (setTxt == "pre") {
                isPreReleaseServer = true
                isTestServer = false
            }
            Logger2.i(TAG, "MovieBackListPath constructor: isTestServer $isTestServer")
        }
    }

    /**
     * The test flag is checked first, so it wins if both flags were ever true; for example, a
     * property of "pre" leaves only isPreReleaseServer set and yields domainPreRelease. The
     * release branch logs domainRelease but returns whatever super.getDomain() yields.
     */
    override fun getDomain(): String = when {
            isTestServer -> {
                Logger2.i(TAG, "getDomain: mDomainTest $domainTest")
                domainTest
            }

            isPreReleaseServer -> {
                Logger2.i(TAG, "getDomain: mDomainPreRelease $domainPreRelease")
                domainPreRelease
            }

            else -> {
                Logger2.i(TAG, "getDomain: mDomainRelease $domainRelease")
                super.getDomain()
            }
        }

    /**
     * 相关接口
     */
    interface S {

        /**
         * 创作记录
         */
        @POST("musicComposer/list")
        suspend fun list(
            @Body body: RequestBody
        ): HttpResult<String>

        /**
         * 提交创作音乐
         */
        @POST("musicComposer/submit")
        suspend fun submit(
            @Body body: RequestBody
        ): HttpResult<String>

        /**
         * 查询创作结果
         */
        @POST("musicComposer/query")
        suspend fun query(
            @Body body: RequestBody
        ): HttpResult<String>

        /**
         * 保存音乐
         */
        @POST("musicComposer/save")
        suspend fun save(
            @Body body: RequestBody
        ): HttpBooleanResult<String>

        /**
         * 获取创作音乐详情
         */
        @POST("musicComposer/detail")
        suspend fun detail(
            @Body body: RequestBody
        ): HttpResult<String>

        /**
         * 删除音乐任务
         */
        @POST("musicComposer/delete")
        suspend fun delete(
            @Body body: RequestBody
        ): HttpBooleanResult<String>

        /**
         * 获取提示语
         */
        @POST("musicComposer/getActivateGuidingWord")
        suspend fun getActivateGuidingWord(
            @Body body: RequestBody
        ): HttpResult<String>

        /**
         * 获取 AIGC 配置
         */
        @GET("tellsStory/getAigcSetting")
        suspend fun getAigcSetting(): HttpResult<String>

    }

    /**
     * 获取AI创作音乐列表
     */
    suspend inline fun <reified T> list(
        userId: String,
        pageIndex: Int,
        pageSize: Int,
    ): T? {
        Logger2.i(
            TAG,
            "list() userId : $userId, pageIndex : $pageIndex, pageSize : $pageSize"
        )

        val param = JSONObject()
        param["userId"] = userId
        param["pageIndex"] = pageIndex
        param["pageSize"] = pageSize

        // FormBody sends the fields form-urlencoded, so the integers go as text; pageIndex 2 and
        // pageSize 20 become "2" and "20".
        val body = FormBody.Builder()
            .add("userId", userId)
            .add("pageIndex", pageIndex.toString())
            .add("pageSize", pageSize.toString())
            .build()
        // Because the function is inline with a reified T, each call site creates its anonymous
        // TypeToken2 subclass with its concrete type, and that type is what fromJson uses to parse
        // the data string.
        return withIO {
            JsonUtil.fromJson(
                service.list(body).data, object : TypeToken2<T>() {}.type
            )
        }
    }

    /**
     * 保存音乐
     */
    suspend fun save(
        userId: String,
        taskId: String,
        musicId: String,
    ): Boolean? {
        Logger2.i(
            TAG,
            "save() userId : $userId, taskId : $taskId, musicId : $musicId"
        )

        val param = JSONObject()
        param["userId"] = userId
        param["taskId"] = taskId
        param["musicId"] = musicId

        val body = FormBody.Builder()
            .add("userId", userId)
            .add("taskId", taskId)
            .add("musicId", musicId)
            .build()
        // Only the success flag of the boolean result is returned, so the caller cannot see any
        // message or data field from the response.
        return withIO {
            service.save(body).success
        }
    }

    /**
     * 获取创作音乐详情
     */
    suspend inline fun <reified T> detail(
        userId: String,
        taskId: String,
        musicId: String,
    ): T? {
        Logger2.i(
            TAG,
            "detail() userId : $userId, taskId : $taskId"
        )

        val param = JSONObject()
        param["userId"] = userId
        param["taskId"] = taskId
        param["musicId"] = musicId

        // The body carries the same three fields as save and delete, so a detail lookup is keyed
        // by user, task and music together.
        val body = FormBody.Builder()
            .add("userId", userId)
            .add("taskId", taskId)
            .add("musicId", musicId)
            .build()
        return withIO {
            JsonUtil.fromJson(
                service.detail(body).data, object : TypeToken2<T>() {}.type
            )
        }
    }

    /**
     * 删除音乐任务
     */
    suspend fun delete(
        userId: String,
        taskId: String,
        musicId: String,
    ): Boolean? {
        Logger2.i(
            TAG,
            "delete() userId : $userId, taskId : $taskId, musicId : $musicId"
        )

        val param = JSONObject()
        param["userId"] = userId
        param["taskId"] = taskId
        param["musicId"] = musicId

        val body = FormBody.Builder()
            .add("userId", userId)
            .add("taskId", taskId)
            .add("musicId", musicId)
            .build()
        // As with save, the outcome is reduced to the nullable success flag of the response.
        return withIO {
            service.delete(body).success
        }
    }

    /**
     * 获取提示语
     */
    suspend inline fun <reified T> getActivateGuidingWord(
        userId: String,
        voiceControlModes: String,
        guidingScene: String,
    ): T? {
        Logger2.i(
            TAG,
            "getActivateGuidingWord() userId : $userId, voiceControlModes : $voiceControlModes, guidingScene : $guidingScene"
        )

        val param = JSONObject()
        param["userId"] = userId
        param["voiceControlModes"] = voiceControlModes
        param["guidingScene"] = guidingScene

        // The mode and scene strings are sent as given, with no checking or encoding beyond what
        // FormBody applies.
        val body = FormBody.Builder()
            .add("userId", userId)
            .add("voiceControlModes", voiceControlModes)
            .add("guidingScene", guidingScene)
            .build()
        return withIO {
            JsonUtil.fromJson(
                service.getActivateGuidingWord(body).data, object : TypeToken2<T>() {}.type
            )
        }
    }

    /**
     * 获取 AIGC 配置
     */
    suspend inline fun <reified T> getAigcSetting(): T? {
        Logger2.i(
            TAG,
            "getAigcSetting() "
        )

        // This is the only GET call and takes no parameters, so the result does not depend on the
        // user; the data string is parsed into T in the same way as in list.
        return withIO {
            JsonUtil.fromJson(
                service.getAigcSetting().data, object : TypeToken2<T>() {}.type
            )
        }
    }
}
