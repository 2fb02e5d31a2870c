/*
 * Sends a rename request through the path's service and parses the response into
 * HttpResult<FamilyGroupBean> inside withIO.
 */
package com.selsarix.agent.butler.user.family

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.domain.path.family.FamilyServerPath
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean
import com.google.gson.reflect.TypeToken

internal suspend fun modifyGroupNameOrAccountName(
    path: FamilyServerPath,
    access_token: String?,
    groupOrMemberName: String?,
    type: Int,
    clientId: String,
    role: String?,
): HttpResult<FamilyGroupBean> {
    return withIO {
        // The anonymous TypeToken keeps the generic type for the parser; a null token, null name
        // or null parse result throws NullPointerException.
        JsonUtil.parseObject<HttpResult<FamilyGroupBean>>(
            path.service.modifyGroupNameOrAccountName(access_token!!, groupOrMemberName!!, type, clientId, role),
            object : TypeToken<HttpResult<FamilyGroupBean>>() {}.type
        )!!
    }
}
