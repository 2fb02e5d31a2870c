/*
 * Fetches order info text from the service and parses it as JSON into OrderInfoPath.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.util.JsonUtil

suspend inline fun ShoppingPath.getOrderInfo(
    paramsMap: Map<String, String>?,
    headerMap: Map<String, String>?
): OrderInfoPath? {
    val string = service.getOrderInfo(paramsMap, headerMap)
    val typeToken = OrderInfoType()
    // Returns the parse result directly, typed as nullable.
    return JsonUtil.fromJson(string, typeToken.type)
}
