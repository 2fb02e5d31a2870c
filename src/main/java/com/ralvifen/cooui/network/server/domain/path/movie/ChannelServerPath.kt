/*
 * Fetches tag content by POST and parses the string reply into a type the caller chooses. It picks
 * either the overload without a body or the overload with a body, and both call the same endpoint.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import retrofit2.http.Body
import retrofit2.http.POST

class ChannelServerPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String
) : ServerEntry<ChannelServerPath.S>(domainRelease, domainPreRelease, domainTest) {

    interface S {
        /**
         * The path has no leading slash, so Retrofit appends it to the base URL's path, which must
         * end in a slash.
         */
        @POST("aigc/getTagContent")
        suspend fun getTagContent(): String?
        @POST("aigc/getTagContent")
        suspend fun getTagContent(@Body body: Any?): String?
    }

    // Posts without a body when none is given; a failed request is parsed as null.
    suspend inline fun <reified T> getTagContent(body: Any?): T? {
        return withIO {
            JsonUtil.parseObject(
                runCatching {
                    if (body != null) service.getTagContent(body) else service.getTagContent()
                }.getOrNull(),
                object : TypeToken2<T>() {}.type
            )
        }
    }
}
