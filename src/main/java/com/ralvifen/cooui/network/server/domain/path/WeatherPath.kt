/*
 * Wraps a Retrofit service for the login, city lookup and horoscope endpoints on a release/test
 * domain pair. The city lookups take a token and send it as a Bearer Authorization header. They
 * parse the HttpResult string data as JSON into the caller's type inside withIO. The other calls
 * return that data raw.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.typeTokenOf
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

class WeatherPath(
    domainRelease: String,
    domainTest: String
) : ServerEntry<WeatherPath.S>(
        domainRelease, domainTest = domainTest
    ) {

    interface S {
        @POST("login?")
        suspend fun getLoginToken(
            @Query("appCode") appCode: String, @Query("appSecret") appSecret: String
        ): HttpResult<String>

        @GET("get-by-city")
        suspend fun getByCity(
            @Header("Authorization") token: String
        ): HttpResult<String>

        @GET("get-by-city?")
        suspend fun getByCityWithCityName(
            @Query("cityName") cityName: String,
            @Header("Authorization") token: String
        ): HttpResult<String>

        @GET("horoscope-today")
        suspend fun getHoroscopeToday(): HttpResult<String>
    }

    /**
     * Reified T lets typeTokenOf keep generic arguments, so T can be something like List<X> and
     * not only a plain class.
     */
    suspend inline fun <reified T> getByCity(token: String): T = withIO {
        service.getByCity("Bearer $token").let {
            JsonUtil.fromJson(it.data, typeTokenOf<T>())
        }
    }

    /**
     * Returns the data unparsed, without the withIO wrapper.
     */
    suspend fun getHoroscopeToday(): String {
        return service.getHoroscopeToday().data
    }

    /**
     * Same as getByCity, plus cityName as a query parameter.
     */
    suspend inline fun <reified T> getByCityWithCityName(cityName: String, token: String): T = withIO {
        service.getByCityWithCityName(cityName, "Bearer $token").data
            .let { JsonUtil.fromJson(it, typeTokenOf<T>()) }
    }

    /**
     * Returns the raw login token, without the Bearer prefix that the city lookups add.
     */
    suspend fun getLoginToken(
        @Query("appCode") appCode: String, @Query("appSecret") appSecret: String
    ): String {
        return service.getLoginToken(appCode, appSecret).data
    }
}
