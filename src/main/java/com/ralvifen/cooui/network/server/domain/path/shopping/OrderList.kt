/*
 * Fetches the order list text from the service and parses it as JSON into OrderListPath.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.util.JsonUtil

suspend inline fun ShoppingPath.getOrderList(
    paramsMap: Map<String, String>?,
    headerMap: Map<String, String>?
): OrderListPath? {
    // The raw response string is the only input to parsing.
    val string = service.getOrderList(paramsMap, headerMap)
    val typeToken = OrderListType()
    return JsonUtil.fromJson(string, typeToken.type)
}
