/*
 * Wraps a home API server with a wallpaper query and an event report call, built on a Retrofit
 * that uses JsonUtil.GSON for conversion. The wallpaper response arrives wrapped in HttpResult and
 * its data string is parsed a second time into the caller's type, while the report response is
 * parsed directly. getDomain only logs what the base class returns.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2 as Logger

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class ApiHomePath(
    domainRelease: String, domainPreRelease: String, domainTest: String
) : ServerEntry<ApiHomePath.S>(
    domainRelease, domainPreRelease, domainTest
) {
    companion object {
        val isTestServer = false
    }

    interface S {
        @GET("v8/tvos/getAlbumPictorials")
        suspend fun getWallpaper(
            @Query("album_id") albumId: Int,
            @Query("page") page: Int,
            @Query("page_size") pageSize: Int
        ): HttpResult<String>

        /**
         * 上传埋点事情
         */
        @POST("report/tvos/report")
        suspend fun reportEvent(
            @Body requestBody: Any
        ): String
    }

    /**
     * Retrofit fixes the base URL at build time, so the domain in effect when this runs is the one
     * requests use.
     */
    override fun createRetrofit(): Retrofit = Retrofit.Builder()
        .client(client)
        .baseUrl(getDomain())
        .addConverterFactory(GsonConverterFactory.create(JsonUtil.GSON))
        .build()

    override fun getDomain(): String {
        val domain = super.getDomain()
        Logger.i("ServerEntry2", "getDomain() $domain")
        return domain
    }

    // 约定服务器返回 data 字段
    suspend inline fun <reified T> getWallpaper(albumId: Int, page: Int, pageSize: Int): T =
        withIO {
            // There is no runCatching here, so network or parse errors reach the caller without
            // being printed.
            val webData = service.getWallpaper(albumId, page, pageSize).data
            JsonUtil.parseObject(webData, object : TypeToken2<T>() {}.type)
        }

    /**
     * 上传事件结果
     */
    suspend inline fun <reified T> reportEvent(postData: Any): T = withIO {
        val webData = service.reportEvent(postData)
        JsonUtil.parseObject(webData, object :
            TypeToken2<T>() {}.type)
    }
}
