/*
 * Retrofit service that POSTs a prebuilt body to the vendor inquiry path and parses the reply as
 * AuthBean.
 */
package com.renrofen.hqd.auth

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface IPlayAuthRetro {

    @POST("/vas-api/v5/vendor/inquiry")
    @Headers("URL:AUTH_URL")
    suspend fun auth(@Body param: RequestBody): AuthBean

}
