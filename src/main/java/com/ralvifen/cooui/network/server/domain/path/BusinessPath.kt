/*
 * Picks the server domain for business endpoints from a system property and offers suspend helpers
 * that call Retrofit endpoints and parse their JSON replies. Building a BusinessPath reads the
 * property once and sets the shared companion flags. getDomain then checks those flags first, and
 * otherwise falls back to HomeServerEntry's pre-release flag or to ServerEntry's own choice. Each
 * helper switches to IO, calls the inherited service and turns the returned string into the
 * caller's type.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

class BusinessPath(domainRelease: String, domainPreRelease: String, domainTest: String) : ServerEntry<BusinessPath.BusinessService>(domainRelease, domainPreRelease, domainTest) {
    /**
     * These flags live in the companion, so every instance and every getDomain call sees whatever
     * the most recently built instance set. At most one of them is set to true by init.
     */
    companion object {
        //测试环境
        var isTestServer: Boolean = false

        //预发布环境
        var isPreReleaseServer: Boolean = false

        //正式环境
        var isReleaseServer: Boolean = false
    }

    init {
        //设置全局环境操作
        runBlocking {
            val epString = ISyspropPersistence.getDefault().getString("get.publicdata.ep")
            Logger2.i("BusinessPath", "epString: $epString ")
            // The matches are exact and case-sensitive. A value such as "Test", or any other
            // unmatched value, enters no branch and leaves the flags as they were: all false on
            // first use, or the previous instance's values.
            if ("test" == epString) {
                isTestServer = true
                isPreReleaseServer = false
                isReleaseServer = false
            } else if ("pre" == epString) {
                isTestServer = false
                isPreReleaseServer = true
                isReleaseServer = false
            } else if ("release" == epString) {
                isTestServer = false
                isPreReleaseServer = false
                isReleaseServer = true
            }
        }
    }

    /**
     * The checks run in a fixed order: test, then pre-release, then release. For example, epString
     * "pre" sets only isPreReleaseServer, so this returns domainPreRelease.
     */
    override fun getDomain(): String {
        return if (isTestServer) {
            Logger2.i("BusinessPath", "getDomain: mDomainTest $domainTest")
            domainTest
        } else if (isPreReleaseServer) {
            Logger2.i("BusinessPath", "getDomain: mDomainPreRelease $domainPreRelease")
            domainPreRelease
        } else if (isReleaseServer) {
            domainRelease
        } else {
            Logger2.i("BusinessPath", "getDomain: mDomainRelease $domainRelease")
            // This branch is reached only when none of this class's flags is set.
            // HomeServerEntry's pre-release flag then forces the release domain; otherwise the
            // superclass decides.
            if (HomeServerEntry.isPreReleaseServer) {
                return domainRelease
            } else {
                return super.getDomain()
            }
        }
    }

    /**
     * The helpers are inline with reified T so that typeTokenOf can build the target type at each
     * call site. withIO moves the network call and the JSON parsing off the caller's dispatcher.
     */
    suspend inline fun <reified T> getProductAttrData(
        header: MutableMap<String, String>, params: MutableMap<String, String>
    ): T = withIO {
        JsonUtil.fromJson(service.getProductAttrData(header, params), typeTokenOf<T>())
    }


    suspend inline fun <reified T> getUserMovieRightListData(
        header: MutableMap<String, String>, params: MutableMap<String, Any>
    ): T = withIO {
        JsonUtil.fromJson(service.getUserMovieRightListData(header, params), typeTokenOf<T>())
    }

    suspend inline fun <reified T> getUserProductListData(
        header: MutableMap<String, String>, params: MutableMap<String, Any>
    ): T = withIO {
        JsonUtil.fromJson(service.getUserProductListData(header, params), typeTokenOf<T>())
    }

    /**
     * The matching service call is a POST, but it sends params as URL query parameters rather than
     * as form fields.
     */
    suspend inline fun <reified T> getVIPCenterListData(
        header: MutableMap<String, String>, params: MutableMap<String, String>
    ): T = withIO {
        JsonUtil.fromJson(service.getVIPCenterListData(header, params), typeTokenOf<T>())
    }

    suspend inline fun <reified T> getVIPIntroduceListData(sourceId: String): T = withIO {
        // This endpoint returns an HttpResult wrapper instead of a raw string. Only its data field
        // is parsed into T.
        JsonUtil.fromJson(service.getVIPIntroduceListData(sourceId).data, typeTokenOf<T>())
    }

    /**
     * 业务模块相关接口定义
     */
    interface BusinessService {
        /**
         * 获取单个商品属性数据
         */
        @FormUrlEncoded
        @POST("/v3/source/getSourceAttributeList.html")
        suspend fun getProductAttrData(@HeaderMap header: MutableMap<String, String>, @FieldMap params: MutableMap<String, String>): String?

        /**
         * 获取用户电影权益的列表数据
         */
        @GET("/v3/user/queryUserMovieRights.html")
        suspend fun getUserMovieRightListData(@HeaderMap header: MutableMap<String, String>, @QueryMap params: MutableMap<String, Any>): String?

        /**
         * 获取用户商品的列表数据
         */
        @GET("/v3/source/getSourceList.html")
        suspend fun getUserProductListData(@HeaderMap header: MutableMap<String, String>, @QueryMap params: MutableMap<String, Any>): String?

        /**
         * 获取VIP中心的列表数据
         */
        @POST("/api/v4/source/getMemberSourceList.html")
        suspend fun getVIPCenterListData(@HeaderMap header: MutableMap<String, String>, @QueryMap params: MutableMap<String, String>): String?

        /**
         * 获取VIP介绍的列表数据
         */
        @GET("/api/v4/source/getSourceRightList.html")
        suspend fun getVIPIntroduceListData(@Query("sourceId") sourceId: String): HttpResult<String>

    }
}
