/*
 * Turns an already-fetched string into RelateVideoListPage? by passing it, along with
 * RelateVideoListPageToken's type, to a_2.d and casting the result.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import androidx.room.util.a_2
import com.ralvifen.cooui.util.JsonUtil

fun relateVideoListPage(data: String): RelateVideoListPage? {
    val type = RelateVideoListPageToken().type
    return a_2.d(type, "typeTokenOf(...)", JsonUtil, data, type) as RelateVideoListPage?
}
