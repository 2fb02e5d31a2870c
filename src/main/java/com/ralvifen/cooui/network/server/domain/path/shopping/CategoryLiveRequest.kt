/*
 * Calls getCategoryLive on the ShoppingPath service with the stored parameter and header maps, and
 * returns what a_2.d yields for that body and the CategoryLiveVO Type.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import androidx.room.util.a_2
import com.ralvifen.cooui.util.JsonUtil
import java.lang.reflect.Type

/**
 * 调用 getCategoryLive 接口并解析返回的 JSON
 */
class CategoryLiveRequest(
    private val path: ShoppingPath,
    private val paramsMap: Map<String, String>,
    private val headerMap: Map<String, String>
) {

    suspend operator fun invoke(): CategoryLiveVO {
        val body = path.service.getCategoryLive(paramsMap, headerMap)
        // A new token is built on each call, and its Type is passed to a_2.d twice.
        val type: Type = CategoryLiveToken().type
        return a_2.d(type, "typeTokenOf(...)", JsonUtil, body, type)
    }
}
