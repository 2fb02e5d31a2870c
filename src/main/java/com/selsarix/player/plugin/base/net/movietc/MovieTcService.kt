/*
 * Retrofit interface for one plugin-list path. Both calls query it by apkName, the second also
 * sends refresh, and each returns a NetResult-wrapped list.
 */
package com.selsarix.player.plugin.base.net.movietc

import com.selsarix.player.plugin.base.net.NetResult
import retrofit2.http.GET
import retrofit2.http.Query

interface MovieTcService {

    @GET("/v2/getPlugIns")
    fun getPlugins(@Query("apkName")apkName: String): NetResult<List<PluginApkBean>?>?

    @GET("/v2/getPlugIns")
    fun clearPluginsCache(@Query("apkName")apkName: String,
                          @Query("refresh") refresh: String): NetResult<List<PluginApkBean>?>?

}
