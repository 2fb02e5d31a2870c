/*
 * Looks up the last order for a SKU through the service and parses the reply as JSON.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.util.JsonUtil

suspend inline fun ShoppingPath.getLastOrderBySkuId(
    paramsMap: Map<String, String>?,
    headerMap: Map<String, String>?
): LastOrderBySkuIdPath? {
    val string = service.getLastOrderBySkuId(paramsMap, headerMap)
    // A fresh token instance is built on every call.
    val typeToken = LastOrderBySkuIdType()
    return JsonUtil.fromJson(string, typeToken.type)
}
