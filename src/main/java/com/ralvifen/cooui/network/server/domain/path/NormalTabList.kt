/*
 * Requests the "normal" tab list and parses the HttpResult's data string with GetTabListType's
 * type; the body forwards otherSource and encodes both Boolean flags as integers.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.bean.TabListBean
import com.ralvifen.cooui.util.JsonUtil

suspend fun CooHomeServerPath.normalTabList(
    multiVip:Boolean,
    otherSource:String,
    enablePersonalTabSort:Boolean
): Any? {
    val body = TabListBean().apply {
        // The flags become integers: for example, multiVip true gives 1, while
        // enablePersonalTabSort false gives 0.
        supplementVipSubscribe = if (multiVip) 1 else 0
        cPattern = "normal"
        this.otherSource = otherSource
        this.enablePersonalTabSort = if (enablePersonalTabSort) 1 else 0
    }
    return service.getTabList("normal",body).let {
        // This cast, and the String cast on data, throw on any other shape.
        it as HttpResult
        JsonUtil.fromJson(it.data as String, GetTabListType().type)
    }
}
