/*
 * Loads goods-model text from the service and parses it as JSON into a GoodsModelsPath.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.util.JsonUtil

/**
 * Being inline, this body is copied into each caller.
 */
suspend inline fun ShoppingPath.getGoodsModels(
    paramsMap: Map<String, String>?,
    headerMap: Map<String, String>?
): GoodsModelsPath? {
    val string = service.getGoodsModels(paramsMap, headerMap)
    val typeToken = GoodsModelsType()
    return JsonUtil.fromJson(string, typeToken.type)
}
