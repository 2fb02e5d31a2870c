/*
 * Requests express info from the service, then parses the returned string into a nullable
 * ExpressInfoPath.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.util.JsonUtil

suspend inline fun ShoppingPath.getExpressInfo(
    paramsMap: Map<String, String>?,
    headerMap: Map<String, String>?
): ExpressInfoPath? {
    val string = service.getExpressInfo(paramsMap, headerMap)
    // The token supplies the parse target type.
    val typeToken = ExpressInfoType()
    return JsonUtil.fromJson(string, typeToken.type)
}
