/*
 * Returns a parsed video detail for id, reading detailCache under the path's mutex first and
 * parsing a hit with VideoDetailToken. On a miss it calls the service with supportTvod and account
 * and parses that response with VideoDetailSecondToken.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import android.text.TextUtils
import com.ralvifen.cooui.util.JsonUtil
import kotlinx.coroutines.sync.withLock
import app.player.log.Logger2

suspend fun DetailMoviePath.getVideoDetailBody(
    supportTvod: String,
    account: Any?,
    id: String
): Any? {
    Logger2.d("getVideoDetail", "b=====$account this: $this")
    val data = mutex.withLock {
        // A missing key and a null value both yield an empty string, which counts as a miss.
        if (detailCache.containsKey(id)) detailCache[id] ?: "" else ""
    }
    return if (!TextUtils.isEmpty(data)) {
        Logger2.d("getVideoDetail from cache")
        JsonUtil.fromJson(data, VideoDetailToken().type)
    } else {
        // The network response is not written back into detailCache here.
        val response = service.getVideoDetail(supportTvod, account)
        Logger2.d("getVideoDetail from network")
        JsonUtil.fromJson(response, VideoDetailSecondToken().type)
    }
}
