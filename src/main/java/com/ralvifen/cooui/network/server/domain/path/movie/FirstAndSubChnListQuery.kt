/*
 * Requests FirstAndSubChnList data for chnId, businessType and type through DetailMoviePath's
 * service, with an empty fourth argument, then casts the a_2.d result to FirstAndSubChnList?.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import androidx.room.util.a_2
import com.ralvifen.cooui.util.JsonUtil

suspend fun DetailMoviePath.firstAndSubChnList(chnId: String, businessType: Int, type: Int): FirstAndSubChnList? {
    val data1: String? = service.getFirstAndSubChnList(chnId, businessType, type, "")
    val tokenType = FirstAndSubChnListToken().type
    return a_2.d(tokenType, "typeTokenOf(...)", JsonUtil, data1, tokenType) as FirstAndSubChnList?
}
