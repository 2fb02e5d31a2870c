package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.domain.ServerEntry
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 首页数据 server. HomeRecallPath shares its service interface and its test flag.
 */
class HomeServerPath(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<HomeServerPath.S>(domainRelease, domainPreRelease, domainTest) {

    companion object {
        /** Shared by every instance and by HomeRecallPath. */
        var isTestServer = false
    }

    /** Streams a file of the server, such as a font, from its full URL. */
    suspend fun download(url: String): ResponseBody = service.download(url)

    interface S {
        @GET("getOpsParamByRemark")
        suspend fun getOpsParamByRemark(@Query("cVaid") vaid: String, @Query("remark") remark: String): HttpResult<String>

        @Streaming
        @GET
        suspend fun download(@Url url: String): ResponseBody
    }
}
