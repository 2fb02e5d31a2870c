/*
 * Sends the params and headers to service.getTextMaterialInfo, then parses the reply with
 * JsonUtil.fromJson using TextMaterialInfoType's type, returning Any?.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.util.JsonUtil

internal suspend fun ShoppingPath.fetchTextMaterialInfo(
    paramsMap: Map<String, String>, headerMap: Map<String, String>
): Any? = JsonUtil.fromJson(
    service.getTextMaterialInfo(paramsMap, headerMap),
    TextMaterialInfoType().type
)
