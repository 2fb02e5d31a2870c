/*
 * Declares Retrofit suspend GET calls that fetch app settings and server address data.
 */
package com.ralvifen.cooui.network.verify

import app.settings.AppSettingBean
import app.settings.ServerAddressBean
import com.ralvifen.cooui.network.ICooApi
import com.ralvifen.cooui.network.bean.HttpResult
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * 服务器配置相关接口
 */
interface IServerConfigApi :ICooApi {

    @GET
    suspend fun load(@Url url:String) : HttpResult<AppSettingBean>?

    @GET
    suspend fun getConfig(@Url url:String): ServerAddressBean?


}
