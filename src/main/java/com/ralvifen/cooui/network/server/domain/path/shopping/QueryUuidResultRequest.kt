/*
 * Sends the params and headers to service.queryUuidResult, then parses the reply with
 * JsonUtil.fromJson using QueryUuidResultType's type.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.util.JsonUtil

internal suspend fun ShoppingPath.fetchQueryUuidResult(
    paramsMap: Map<String, String>, headerMap: Map<String, String>
): Any? = JsonUtil.fromJson(
    service.queryUuidResult(paramsMap, headerMap),
    QueryUuidResultType().type
)
