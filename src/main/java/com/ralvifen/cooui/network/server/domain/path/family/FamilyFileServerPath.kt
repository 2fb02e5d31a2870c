/*
 * Declares two POST endpoints for user files and wraps each in a typed suspend helper that runs
 * inside withIO. Both API methods return an HttpResult whose data field is itself a JSON string,
 * so each helper parses that string again into the caller's reified type through JsonUtil. Both
 * helpers call the service built by createRetrofit from the inherited client and domain.
 */
package com.ralvifen.cooui.network.server.domain.path.family

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

class FamilyFileServerPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) :
    ServerEntry<FamilyFileServerPath.FamilyApi>(domainRelease, domainPreRelease, domainTest) {
    interface FamilyApi {
        @POST("typhoon-api/v1/userFile/fileAgg")
        suspend fun fileAgg(@Body body: @JvmSuppressWildcards Any): com.ralvifen.cooui.network.bean.HttpResult<String>

        @POST("typhoon-api/v1/userFile/pageList")
        suspend fun pageList(@Body body: @JvmSuppressWildcards Any): com.ralvifen.cooui.network.bean.HttpResult<String>
    }

    override fun createRetrofit(): Retrofit {
        // The base URL is the inherited domain, and the Gson converter uses the shared
        // JsonUtil.GSON instance, so the envelope is read with the same settings used to parse
        // data later.
        return Retrofit.Builder().client(client).baseUrl(domain).addConverterFactory(GsonConverterFactory.create(JsonUtil.GSON)).build()
    }

    /**
     * Inline with reified T so the anonymous TypeToken2 subclass keeps T's full generic type, such
     * as a List of items, for parsing.
     */
    suspend inline fun <reified T> fileAgg(body: Any): T? = withIO {
        val res = service.fileAgg(body).data
        JsonUtil.parseObject(res, object : TypeToken2<T>() {}.type)
    }

    suspend inline fun <reified T> pageList(body: Any): T? = withIO {
        JsonUtil.parseObject(service.pageList(body).data, object : TypeToken2<T>() {}.type)
    }
}
