/*
 * Requests the "music" tab list with personal tab sorting set to 1, then parses the HttpResult's
 * data string with InlinedMusicTabListType's type.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.bean.TabListBean
import com.ralvifen.cooui.util.JsonUtil

suspend fun CooHomeServerPath.inlinedMusicTabList(): Any? {
    val map = TabListBean().apply {
        cPattern = "music"
        enablePersonalTabSort = 1
    }
    return service.getTabList("music",map).let {
        // Both casts throw ClassCastException unless the response is an HttpResult whose data is a
        // String.
        it as HttpResult
        JsonUtil.fromJson(it.data as String, InlinedMusicTabListType().type)
    }
}
