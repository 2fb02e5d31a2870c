/*
 * Wraps a Retrofit service of app-store endpoints and offers generic suspend helpers around four
 * of its calls, chosen by the caller's reified type. Each helper gets the service from
 * ServerEntry, which is built from the release and test domains, and calls the endpoint to get the
 * raw body as a String. It logs that body, parses it inside withIO into T, and returns the parsed
 * value. If the request or the parsing throws, the helper logs the error and returns null instead
 * of propagating it.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * V4 应用商店 Path 实现。
 */
class AppStoreV4Path(domainRelease: String,domainTest: String) : ServerEntry<AppStoreV4Path.S>(domainRelease, domainTest = domainTest)  {
    /**
     * Retrofit resolves each relative path against the service's base URL, and every endpoint
     * returns the unparsed body as a String. Header parameters with defaults send "phone" or
     * "NewTV" unless the caller overrides them. Retrofit leaves out null query values, so passing
     * null drops that parameter.
     */
    interface S{
        /**
         * @param pkg 应用包名  com.tencent.tmgp.cf
         */
        @GET("appDetailV2")
        suspend fun getAppDetail(
            @Header("cUpdateDeviceBrand") cUpdateDeviceBrand: String = "phone",
            @Header("cUpdateDeviceType") cUpdateDeviceType: String  = "phone",
            @Header("channelCustomer") channelCustomer: String  ="phone" ,
            @Header("cLicense") cLicense: String  = "NewTV",
            @Query("pkg") pkg: String?,
            @Query("cVaid") cVaid: String?,
        ):String

        /**
         * @param pkgs 多个包名,用 , 隔开  com.tencent.tmgp.cf,fm.qingting.qtradio
         */
        @GET("appsIconList")
        suspend fun getAppIconList(@Query("pkgs") pkgs: String, @Query("cVaid") cVaid: String):String

        /**
         * @param pkgInfo 多个包名,用 , 隔开  com.tencent.tmgp.cf,fm.qingting.qtradio
         */
        @GET("appUpdateWithPolicy")
        suspend fun getAppUpdateWithPolicy(
            @Query("pkgInfos") pkgInfo: String?,
            @Query("policy") policy: String?,
            @Query("launcher") launcher: String?,
            @Query("appInnerUpdate") appInnerUpdate: String?,
            @Query("cVaid") cVaid: String?,
        ):String

        /**
         * Hits the same "download" path as the V2 variant below, but sends device brand, type,
         * channel and license as headers.
         */
        @GET("download")
        suspend fun getdDownloadInfo(
            @Header("cUpdateDeviceBrand") cUpdateDeviceBrand: String = "phone",
            @Header("cUpdateDeviceType") cUpdateDeviceType: String = "phone",
            @Header("channelCustomer") channelCustomer: String = "phone",
            @Header("cLicense") cLicense: String = "NewTV",
            @Query("pkg") pkg: String?,
            @Query("cVaid") cVaid: String?,
        ):String

        /**
         * Sends device brand and type as query parameters instead of headers. The downloadType
         * argument goes out under the "appInnerUpdate" query key.
         */
        @GET("download")
        suspend fun getdDownloadInfoV2(
            @Query("pkg") pkg: String?,
            @Query("cUpdateDeviceBrand") cUpdateDeviceBrand: String?,
            @Query("cUpdateDeviceType") cUpdateDeviceType: String?,
            @Query("appInnerUpdate") downloadType: String?,
            @Query("cVaid") cVaid: String?,
        ):String
    }
    companion object {
        /**
         * Returns false unconditionally; nothing here reads the test domain passed to the
         * constructor.
         */
        fun isTestServer(): Boolean {
            return false
        }
    }

    override fun getDomain(): String {
        return super.getDomain()
    }


    /**
     * T is reified so the anonymous TypeToken2 subclass can capture T's full generic type for
     * JsonUtil. Only pkg and cVaid are forwarded, so the header defaults of S.getAppDetail apply.
     */
    suspend inline fun <reified T : Any> getAppDetail(
        @retrofit2.http.Query("pkg") pkg: String?,
        @retrofit2.http.Query("cVaid") cVaid: String? = null
    ):T?{
        return runCatching {
            val service = this.getService()
            val appIconList:String = service.getAppDetail(pkg = pkg, cVaid = cVaid)
            app.player.log.Logger2.i("OnlineIconDiskCache","http appIconList : ${appIconList}")
            withIO { JsonUtil.parseObject<T>(appIconList, object :TypeToken2<T>(){}.type) }
        }.onFailure { app.player.log.Logger2.e("OnlineIconDiskCache","",it) }
         .getOrNull()
    }



    /**
     * pkgs is a comma-separated list of package names, for example "a.b,c.d", and neither argument
     * may be null.
     */
    suspend inline fun <reified T : Any> getAppIconList(
        pkgs: String, cVaid: String
    ):T?{
        return runCatching {
            val service = this.getService()
            val appIconList:String = service.getAppIconList(pkgs = pkgs, cVaid = cVaid)
            app.player.log.Logger2.i("OnlineIconDiskCache","http appIconList : ${appIconList}")
            withIO { JsonUtil.parseObject<T>(appIconList, object :TypeToken2<T>(){}.type) }
        }.onFailure { app.player.log.Logger2.e("OnlineIconDiskCache","",it) }
         .getOrNull()
    }




    suspend inline fun <reified T : Any> getAppUpdateWithPolicy(
        @retrofit2.http.Query("pkgInfos") pkgInfo: String?,
        @retrofit2.http.Query("policy") policy: String? = null,
        @retrofit2.http.Query("launcher") launcher:String? = null,
        @retrofit2.http.Query("appInnerUpdate") appInnerUpdate:String? = null,
        @retrofit2.http.Query("cVaid") cVaid: String? = null
    ):T?{
        return runCatching {
            val service = this.getService()
            // The arguments are positional, so their order must match S.getAppUpdateWithPolicy:
            // pkgInfos, policy, launcher, appInnerUpdate, cVaid. Any of them left at its null
            // default is omitted from the query.
            val appIconList:String = service.getAppUpdateWithPolicy(pkgInfo, policy , launcher ,appInnerUpdate, cVaid)
            app.player.log.Logger2.i("OnlineIconDiskCache","http appIconList : ${appIconList}")
            withIO { JsonUtil.parseObject<T>(appIconList, object :TypeToken2<T>(){}.type) }
        }.onFailure { app.player.log.Logger2.e("OnlineIconDiskCache","",it) }
         .getOrNull()
    }

    suspend inline fun <reified T : Any> getdDownloadInfo(
        @retrofit2.http.Query("pkgInfos") pkg: String?,
        @retrofit2.http.Query("cVaid") cVaid: String? = null
    ):T?{
        return runCatching {
            val service = this.getService()
            // This uses the header-based endpoint, so the "phone" and "NewTV" defaults apply. The
            // pkg value goes out as the "pkg" query parameter.
            val appIconList:String = service.getdDownloadInfo(pkg = pkg, cVaid = cVaid)
            app.player.log.Logger2.i("OnlineIconDiskCache","http appIconList : ${appIconList}")
            withIO { JsonUtil.parseObject<T>(appIconList, object :TypeToken2<T>(){}.type) }
        }.onFailure { app.player.log.Logger2.e("OnlineIconDiskCache","",it) }
         .getOrNull()
    }


}
