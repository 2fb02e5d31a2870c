/*
 * Parses a JSON string using the type held by VideoSegmentTypeToken.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.util.JsonUtil

suspend fun getVideoSegmentBody(data: String): Any? {
    return JsonUtil.fromJson(data, VideoSegmentTypeToken().type)
}
