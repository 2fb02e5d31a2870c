/*
 * Picks a server domain from a system property and calls member endpoints for user level, points
 * records and event submission. Constructing an instance runs init, which reads
 * "get.publicdata.ep" and sets the three companion flags. getDomain and getUserLevelDataOld both
 * read those flags. The flags sit in the companion, so every instance sees whatever the latest
 * construction set. Each endpoint returns raw JSON text, which the reified wrappers parse into the
 * caller's type with JsonUtil inside withIO, while submitEvent drops its response.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.server.v2.api.ServerApiV2
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

class MemberPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<MemberPath.MemberService>(domainRelease, domainPreRelease, domainTest) {

    companion object {
        // 服务器环境，由 init 中读取的系统属性决定
        var isTestServer: Boolean = false
        var isPreReleaseServer: Boolean = false
        var isReleaseServer: Boolean = false
        const val BETA_CLIENT_ID = "YOUR_BETA_CLIENT_ID"
        const val BETA_CLIENT_KEY = "YOUR_BETA_CLIENT_KEY"

        const val REL_CLIENT_ID = "YOUR_REL_CLIENT_ID"

        const val REL_CLIENT_KEY = "YOUR_REL_CLIENT_KEY"
    }

    init {
        // runBlocking holds the constructing thread until the property read and the flag updates
        // finish, so the flags are settled before the constructor returns.
        runBlocking {
            try {
                val epString = ISyspropPersistence.getDefault().getString("get.publicdata.ep")
                Logger2.i("MemberPath", "epString: $epString ")

                // There is no else branch, so any other value, including null, leaves all three
                // flags as they were. On first construction they are all false, which makes
                // getDomain fall back to the base choice.
                when (epString) {
                    "test" -> {
                        isTestServer = true
                        isPreReleaseServer = false
                        isReleaseServer = false
                    }

                    "pre" -> {
                        isTestServer = false;
                        isPreReleaseServer = true
                        isReleaseServer = false

                    }

                    "release" -> {
                        isTestServer = false;
                        isPreReleaseServer = false;
                        isReleaseServer = true
                    }
                }
            } catch (e: Throwable) {
                Logger2.e("MemberPath", "getDomain() fail: ", e)
            }
        }
    }

    /**
     * The checks run test, then pre-release, then release, and init sets at most one flag to true.
     * For example, "pre" yields domainPreRelease, and with no flag set the base class decides.
     */
    override fun getDomain(): String {
        val domain: String
        if (isTestServer) {
            Logger2.i("MemberPath", "getDomain: mDomainTest ${(domainTest)}")
            domain = domainTest
        } else if (isPreReleaseServer) {
            Logger2.i("MemberPath", "getDomain: mDomainPreRelease ${(domainPreRelease)}")
            domain = domainPreRelease
        } else if (isReleaseServer) {
            domain = domainRelease
        } else {
            Logger2.i("MemberPath", "getDomain: mDomainRelease ${(domainRelease)}")
            domain = super.getDomain()
        }
        return domain
    }

    interface MemberService {
        /***
         * 获取用户等级信息
         */
        @POST("/api/v5/userLevel/getUserLevelInfo")
        suspend fun getUserLevelData(@Body body: Any): String?

        /***
         * 按 token 查询积分、金币与等级信息
         */
        @GET("/v4/public/query-pointsCoinsLevelInfo-byToken")
        suspend fun getUserLevelDataOld(
            @HeaderMap header: Map<String, String>,
            @QueryMap params: Map<String, String>
        ): String?

        /***
         * 获取用户积分记录
         */
        @POST("/api/v5/userLevel/getUserPointRecord")
        suspend fun getUserPointRecordlData(@Body body: Any): String?

        @POST("/api/v5/userLevel/submitEvent")
        suspend fun submitEvent(@Body body: Any): String?
    }


    suspend inline fun <reified T> getUserLevelData(params: Any): T? {
        return withIO {
            val json = service.getUserLevelData(params)
            JsonUtil.fromJson(json, typeTokenOf<T>())
        }
    }

    /***
     * 按 token 查询积分、金币与等级信息
     */
    suspend inline fun <reified T> getUserLevelDataOld(
        header: Map<String, String>,
        params: MutableMap<String, String>
    ): T? {
        // Only the test environment sends the beta client id; pre-release, release and the unset
        // case all send REL_CLIENT_ID.
        val clientId = if (isTestServer) {
            BETA_CLIENT_ID
        } else {
            REL_CLIENT_ID
        }
        // These writes go into the caller's own map and overwrite any keys of the same name it
        // already held.
        params["clientId"] = clientId
        params["currentTimestamp"] = System.currentTimeMillis().toString()
        params["source"] = ServerApiV2.getApi().sourceWait
        params["cVaid"] = CcSystemUtil.vaid
        params["cAaid"] = CcSystemUtil.aaid
        return withIO {
            val json = service.getUserLevelDataOld(header, params)
            JsonUtil.fromJson(json, typeTokenOf<T>())
        }
    }

    /***
     * 获取用户积分记录
     */
    suspend inline fun <reified T> getUserPointRecordlData(params: Any): T? {
        return withIO {
            val json = service.getUserPointRecordlData(params)
            JsonUtil.fromJson(json, typeTokenOf<T>())
        }
    }

    /***
     * 上报事件
     */
    suspend fun submitEvent(params: Any) {
        // The response string is thrown away and nothing is parsed.
        service.submitEvent(params)
    }

}
