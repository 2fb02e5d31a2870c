/*
 * Renames a family member with type 2 and sets their role, showing the activity's loading dialog
 * during the call and announcing success on EVENT_REFRESH_USER_INFO.
 */
package com.selsarix.agent.butler.user.family

import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.network.server.domain.FamilyServerConfig
import app.net.HttpApi

internal suspend fun refreshRoleDialog(activity: MyFamilyActivity, accountToken: String, accountNickName: String, role: String) {
    activity.loadingDialog.show()
    // Any exception from the request or parsing is logged instead of thrown, so the dismiss below
    // still runs.
    runCatching {
        modifyGroupNameOrAccountName(
            path = FamilyServerConfig.FAMILY_SERVER,
            access_token = accountToken,
            groupOrMemberName = accountNickName,
            type = 2,
            clientId = HttpApi.getClientId(),
            role = role,
        )
        LiveDataBus.get().with("EVENT_REFRESH_USER_INFO", Unit::class.java).value = Unit
    }.onFailure {
        app.player.log.Logger2.e("MemberDetailActivity", ": ", it)
    }
    activity.loadingDialog.dismiss()
}
