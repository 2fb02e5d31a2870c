/*
 * Requests recommended goods from the service and parses the returned string as JSON into
 * RecommendGoodsPath.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.util.JsonUtil

suspend inline fun ShoppingPath.getRecommendGoods(
    paramsMap: Map<String, String>?,
    headerMap: Map<String, String>?
): RecommendGoodsPath? {
    val string = service.getRecommendGoods(paramsMap, headerMap)
    // The token's type names the parse target.
    val typeToken = RecommendGoodsType()
    return JsonUtil.fromJson(string, typeToken.type)
}
