/*
 * Declares Retrofit suspend POST calls for syncing orders and rights and for refunds. Each sends a
 * prebuilt request body with a URL: CHARGE_URL header and decodes the reply into a ChargeBean.
 */
package com.renrofen.hqd.charge

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface IChargeRetro {

    @POST("/vas-api/v5/vendor/syncOrder")
    @Headers("URL:CHARGE_URL")
    suspend fun orderSync(@Body param: RequestBody): ChargeBean

    @POST("/vas-api/v5/vendor/syncRight")
    @Headers("URL:CHARGE_URL")
    suspend fun rightSync(@Body param: RequestBody): ChargeBean

    @POST("/vas-api/v5/vendor/refund")
    @Headers("URL:CHARGE_URL")
    suspend fun orderRefund(@Body param: RequestBody): ChargeBean

}
