/*
 * Transfers the family group's main account to another member and then leaves the group. invoke
 * sends the caller's token, the member's openId and the client id to the family server inside
 * withIO and stores the parsed group in activity.groupInfo. On success it shows the loading
 * dialog, closes the member list dialog and calls activity.exitFamilyGroup.
 */
package com.selsarix.agent.butler.user.family

import app.account.toastCenter
import app.net.HttpApi
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.server.domain.FamilyServerConfig
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean
import com.selsarix.agent.butler.user.family.bean.GroupAccount
import app.player.log.Logger2
import com.ralvifen.cooui.util.JsonUtil

internal class ChangeMainAccountAction(
    private val activity: MyFamilyActivity,
    private val item: GroupAccount,
    private val dialog: FamilyMemberListDialog?,
    private val account: GroupAccount,
) {
    suspend fun invoke() {
        runCatching {
            // A null token or member openId sends no request and fails, like a refused transfer.
            activity.groupInfo = checkNotNull(activity.userInfo?.userToken) { "changeMainAccount without token" }.let { token ->
                checkNotNull(item.openId) { "changeMainAccount without openId" }.let { openId ->
                    val familyServer = FamilyServerConfig.FAMILY_SERVER
                    val clientId = HttpApi.getClientId()
                    withIO {
                        val result = familyServer.service.changeMainAccount(
                            token,
                            openId, clientId)
                        // A non-zero code becomes an exception, so runCatching takes the failure
                        // path and the user stays in the group. A code of 0 whose data parses to
                        // null still counts as success and stores null in groupInfo.
                        if (result.code != 0) throw IllegalStateException("changeMainAccount code ${result.code}")
                        val bean: FamilyGroupBean? = JsonUtil.parseObject(result.data, ChangeMainAccountResultType().type)
                        bean
                    }
                }
            }
        }.onFailure {
            // A failure is only logged: both dialogs stay as they are and no toast is shown.
            Logger2.i("MyFamilyActivity", "onClick() familyQuitItem changeMainAccount onFailure-> ${Exception(it)}")
        }.onSuccess {
            activity.loadingDialog.show()
            dialog?.dismiss()
            activity.exitFamilyGroup()
            toastCenter(
                activity,
                "已转让给 ${account.nickName}，你已退出家庭",
            )
        }
    }
}
