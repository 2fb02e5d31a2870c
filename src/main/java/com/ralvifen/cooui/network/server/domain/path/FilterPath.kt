/*
 * Sends filter-related POST requests (hot keywords, filtered search, channel conditions, channel
 * video lists) to one of three hosts chosen at runtime. Constructing an instance reads a system
 * property and sets companion flags; getDomain checks those flags on every call, taking test
 * first, then pre-release, else the superclass domain. The flags live in the companion, so every
 * instance shares them and a later constructor can change the host for earlier ones. The wrapper
 * methods build a map body, call the inherited service, and either return the raw string or parse
 * JSON into the caller's reified type on the IO dispatcher.
 */
package com.ralvifen.cooui.network.server.domain.path

import android.accounts.NetworkErrorException
import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.CCNetUtil
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 挑选视频筛选接口
 */
class FilterPath (domainRelease: String, domainPreRelease: String, domainTest: String) : ServerEntry<FilterPath.S>(domainRelease, domainPreRelease, domainTest){

    /**
     * Relative paths resolve against the chosen domain; getKeyWordList gets its JSON inside an
     * HttpResult wrapper, while the other three return the raw response body as a String.
     */
    interface S {
        //获取热词接口
        @POST("getKeyWordList")
        suspend fun getKeyWordList(@Body body: Any): HttpResult<String>

        //获取中间app筛选列表接口
        @POST("search")
        suspend fun search(@Body body: Any): String

        //获取中间app视频内容接口
        @POST("getChnCondition")
        suspend fun getChnCondition(@Body body: Any): String

        //获取中间app视频内容接口
        @POST("getChnVideoList")
        suspend fun getChnVideoList(@Body body: Any): String
    }

    companion object {
        const val TAG = "FilterPath"
        /**
         * Written only by init and read by getDomain; a value set by one instance stays until
         * another instance's init overwrites it.
         */
        var isTestServer: Boolean = false
        var isPreReleaseServer: Boolean = false
    }

    init {
        // runBlocking makes the constructor wait on the calling thread until the property read
        // below has finished.
        runBlocking {
            val testFlag: String = ISyspropPersistence.default.getString("third.get.filter.test", "")
            // "test" and "pre" each set one flag and clear the other; any other value leaves both
            // flags as they were.
            when (testFlag) {
                "test" -> {
                    isTestServer = true
                    isPreReleaseServer = false
                }
                "pre" -> {
                    isPreReleaseServer = true
                    isTestServer = false
                }
            }
        }
        Logger2.i("ServerEntry2", "FilterPath constructor: isTestServer $isTestServer")
    }

    /**
     * 获取地址
     */
    override fun getDomain(): String {
        // Test is checked before pre-release, so if both flags were true the test host would win.
        return if (isTestServer) {
            Logger2.i(TAG, "getDomain: mDomainTest ${domainTest}")
            domainTest
        } else if (isPreReleaseServer) {
            Logger2.i(TAG, "getDomain: mDomainTest ${domainPreRelease}")
            domainPreRelease
        } else {
            Logger2.i(TAG, "getDomain: mDomainRelease ${domainRelease}")
            super.getDomain()
        }
    }

    /**
     * 获取热词数据
     */
    suspend inline fun<reified T> getKeyWordList(user_source_sign: String, keyword: String, business_type: String = "-1", otherSource: String = ""): T {
        // The connectivity check runs before any switch to IO, and throws so callers must handle
        // NetworkErrorException.
        if(!CCNetUtil.isNetConnected()){
            throw NetworkErrorException("网络断开!")
        }
        return withIO {
            // The map is serialized as the JSON body; the wrapper's data string is parsed with a
            // TypeToken2 built from reified T, so a generic target such as List<Item> keeps its
            // element type.
            JsonUtil.fromJson(service.getKeyWordList(mutableMapOf(
                "user_source_sign" to user_source_sign,
                "keyword" to keyword,
                "business_type" to business_type,
                "otherSource" to otherSource))
                .data,
                object : TypeToken2<T>() {}.type)
        }
    }

    /**
     * 获取中间application筛选列表内容
     */
    suspend fun search(keyword: String, version_type: Int, category_en_name: String, user_source_sign: String, business_type: String = "-1", otherSource: String = ""): String {
        if(!CCNetUtil.isNetConnected()){
            throw NetworkErrorException("网络断开!")
        }
        // No withIO and no parsing here: the raw body string is returned on the caller's context.
        return service.search(
            mutableMapOf("keyword" to keyword,
                "version_type" to version_type,
                "category_en_name" to category_en_name,
                "user_source_sign" to user_source_sign,
                "business_type" to business_type,
                "otherSource" to otherSource))
    }

    /**
     * 获取视频栏目分类
     */
    suspend inline fun <reified T>getChnCondition(@Body body: Any): T {
        // Unlike getKeyWordList and search there is no connectivity check, so offline failures
        // surface from the request itself; body is sent unchanged.
        return withIO {
            JsonUtil.fromJson(service.getChnCondition(body), object : TypeToken2<T>() {}.type)
        }
    }

    /**
     * 获取视频栏目列表
     */
    suspend inline fun <reified T>getChnVideoList(@Body body: Any): T {
        return withIO {
            JsonUtil.fromJson(service.getChnVideoList(body), object : TypeToken2<T>() {}.type)
        }
    }
}
