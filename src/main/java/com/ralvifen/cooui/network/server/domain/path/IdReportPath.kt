/*
 * Posts a batch of ID relations as JSON to /collection/idRel/batch through a Retrofit service
 * aimed at the domain that the ServerEntry base chooses. The reportId wrapper puts the caller's
 * JSON string in a UTF-8 JSON request body, passes the headers on unchanged and returns the data
 * field of the HttpResult reply.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

class IdReportPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<IdReportPath.ReportService>(domainRelease, domainPreRelease, domainTest) {

    override fun createRetrofit() =
        Retrofit.Builder().client(client).baseUrl(getDomain()).addConverterFactory(JsonUtil.converterFactory).build()

    interface ReportService {

        @POST("/collection/idRel/batch")
        suspend fun reportId(
            @HeaderMap headerMap: Map<String, String>,
            @Body body: RequestBody
        ): HttpResult<String?>?
    }

    suspend inline fun <reified T> reportId(
        headerMap: Map<String, String>,
        json: String
    ): String? {
        val body: RequestBody =
            RequestBody.create(("application/json; charset=utf-8").toMediaTypeOrNull(), json)
        // Null comes back both when the whole reply is null and when its data field is null.
        return service.reportId(headerMap, body)?.data
    }
}
