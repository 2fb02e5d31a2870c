/*
 * Retrofit endpoint that fetches the encrypted SDK configuration through a POST request.
 */
package com.renrofen.hqd.config

import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 获取配置信息
 */
interface IConfigRetro {
    @POST("/ucs-api/v5/vendor/sdkConfigs")
    @Headers("URL:CONFIG_URL")
    suspend fun getSdkConfig(): ConfigBean
}
