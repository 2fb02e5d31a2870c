/*
 * Forwards the access token and client ID to the service's disband call and returns its HttpResult
 * unchanged.
 */
package com.selsarix.agent.butler.user.family

import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.domain.path.family.FamilyServerPath

suspend fun FamilyServerPath.disbandFamilyGroupRequest(
    accessToken: String,
    clientId: String
): HttpResult<String> {
    return service.disbandFamilyGroup(
        accessToken,
        clientId
    )
}
