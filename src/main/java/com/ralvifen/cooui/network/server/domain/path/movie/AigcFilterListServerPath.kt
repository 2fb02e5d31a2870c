/*
 * Posts to a tag-content endpoint and parses the raw string reply into a reified type. Two
 * overloads of the same path let the helper send a body only when one is given.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import retrofit2.http.Body
import retrofit2.http.POST

class AigcFilterListServerPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) :
    ServerEntry<AigcFilterListServerPath.AigcFilterApi>(domainRelease, domainPreRelease, domainTest) {

    interface AigcFilterApi {
        @POST("aigc/getTagContent")
        suspend fun getTagContent(@Body paths: @JvmSuppressWildcards Any?): String

        @POST("aigc/getTagContent")
        suspend fun getTagContent(): String
    }

    suspend inline fun <reified T> getTagContent(body: Any?): T? = withIO {
        // Any failure from either call is caught by runCatching, leaving resBodyHead null, so
        // parseObject gets null instead of the error reaching the caller.
        val resBodyHead = runCatching {
            if (body != null) {
                service.getTagContent(body)
            } else {
                // A null body takes the no-argument overload, as Retrofit rejects a null @Body
                // value.
                service.getTagContent()
            }
        }.getOrNull()
        JsonUtil.parseObject(resBodyHead, object : TypeToken2<T>() {}.type)
    }
}
