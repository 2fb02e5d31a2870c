/*
 * Fetches a ChnVideoList page for an id through DetailMoviePath's service, sending
 * CcSystemUtil.vaid along with the paging values.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import androidx.room.util.a_2
import com.ralvifen.cooui.util.CcSystemUtil
import com.ralvifen.cooui.util.JsonUtil

suspend fun DetailMoviePath.chnVideoList(id: String, pageSize: Int, pageIndex: Int): ChnVideoList? {
    val vaid: String = CcSystemUtil.vaid
    val data1: String? = service.getChnVideoList(id, pageSize, pageIndex, vaid)
    val type = ChnVideoListToken().type
    // Only null or a ChnVideoList passes this cast; any other result type throws
    // ClassCastException.
    return a_2.d(type, "typeTokenOf(...)", JsonUtil, data1, type) as ChnVideoList?
}
