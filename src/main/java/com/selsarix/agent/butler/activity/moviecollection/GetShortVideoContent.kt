/*
 * Fetches short-video content through the path's service and parses the returned JSON into a typed
 * HttpResult.
 */
package com.selsarix.agent.butler.activity.moviecollection

import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.domain.path.CooHomeServerPath
import com.ralvifen.cooui.shortvideo.bean.ShortVideoData
import com.ralvifen.cooui.util.JsonUtil

// 获取短视频接口数据
internal suspend fun getShortVideoContent(path: CooHomeServerPath, request: Any): HttpResult<ShortVideoData> {
    return JsonUtil.let {
        val json = path.service.getShortVideoContent(request)
        // The token subclass supplies the full generic type HttpResult<ShortVideoData> to the
        // parser.
        val typeToken = ShortVideoTypeToken().type
        it.fromJson<HttpResult<ShortVideoData>>(json, typeToken)
    }
}
