/*
 * Fetches detail-info text from the service and parses it as JSON into DetailInfoPath.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.util.JsonUtil

suspend inline fun ShoppingPath.getDetailInfo(
    paramsMap: Map<String, String>?,
    headerMap: Map<String, String>?
): DetailInfoPath? {
    // Both maps are passed on unchanged, nulls included.
    val string = service.getDetailInfo(paramsMap, headerMap)
    val typeToken = DetailInfoToken()
    return JsonUtil.fromJson(string, typeToken.type)
}
