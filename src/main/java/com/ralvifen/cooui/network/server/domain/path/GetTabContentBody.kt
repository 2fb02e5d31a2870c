/*
 * Fetches a tab's content through the service, passing the body, the tab name and the current
 * source, then parses it with fastjson using GetTabContentType's type.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.alibaba.fastjson.JSON
import com.selsarix.server.v2.api.ServerApiV2

suspend fun CooHomeServerPath.getTabContentBody(body: Any?, tabName: String?): Any? {
    val source = ServerApiV2.getApi().getSourceOrNull()
    val tabContent= service.getTabContent(
        body,
        tabName,
        source
    )
    return JSON.parseObject(tabContent,GetTabContentType().type)
}
