/*
 * Posts the caller's GPS coordinates and user details to the activity query endpoint and returns
 * the server's reply as an HttpResult wrapping an AdBean. The Retrofit client and its Service
 * proxy are both created lazily, so neither is built until the first query.
 */
package com.selsarix.agent.butler.net

import android.annotation.SuppressLint
import java.io.Serializable
import retrofit2.http.Body
import retrofit2.http.POST

object Ad {

    interface Service {
        @POST("/aidemo/queryActivityByGps")
        suspend fun queryActivityByGps(@Body body: AdReqBean) : HttpResult<AdBean>
    }

    private val retrofit by lazy {
        retrofitBuilder()
            .build()
    }

    private val service by lazy {
        retrofit.create(Service::class.java)
    }

    suspend fun queryActivityByGps(reqBean: AdReqBean): HttpResult<AdBean>? = service.queryActivityByGps(reqBean)

    data class AdReqBean(
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val userId: String = "",//  id
        val userName : String = "",//  名字
        val mobileNo: String = "",//  手机号
    ) : Serializable

    data class AdBean(
        val activityId: Int = 0,
        val activityName: String = "",
        val url : String = "",
    ) : Serializable

    /**
     * Because data is nullable, callers must handle a reply that carries no payload.
     */
    @SuppressLint("GsonBeanDetector")// 网络基础请求
    data class HttpResult<T>(
        val msg: String = "",
        val code: String = "",
        val data: T?
    ) : Serializable
}
