/*
 * Creates a new family group with the given name and role and makes the current user its main
 * account. invoke wraps createFamilyGroup in runCatching. A thrown error dismisses the loading
 * dialog and shows the failure toast. Every normal return, including the early returns, ends on
 * the main thread with setFamilyPageData and the loading dialog dismissed. On success the new
 * group is stored in activity.groupInfo, user info is refreshed, a creation event is submitted and
 * the phone joins the group's push channel.
 */
package com.selsarix.agent.butler.user.family

import app.account.toastCenter
import app.net.HttpApi
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.domain.FamilyServerConfig
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean
import app.player.log.Logger2
import com.ralvifen.cooui.util.JsonUtil

internal class CreateFamilyGroupAction(
    private val activity: MyFamilyActivity,
    private val name: String,
    private val role: String,
) {
    suspend fun invoke() {
        runCatching { createFamilyGroup() }.onFailure {
            Logger2.i("MyFamilyActivity", "onClick() createFamilyBtn  onFailure-> ${Exception(it)}")
            activity.loadingDialog.dismiss()
            toastCenter(
                activity,
                "创建失败，请检查您的家庭名称是否含有敏感词",
            )
        }.onSuccess {
            withMain {
                activity.setFamilyPageData()
                activity.loadingDialog.dismiss()
            }
        }
    }

    private suspend fun createFamilyGroup() {
        // A missing token shows the failure toast but returns normally, so invoke still refreshes
        // the page and dismisses the loading dialog.
        val userToken = activity.userInfo?.userToken ?: run {
            toastCenter(
                activity,
                "创建失败，请检查您的家庭名称是否含有敏感词",
            )
            return
        }

        val familyServer = FamilyServerConfig.FAMILY_SERVER
        val clientId = HttpApi.getClientId()
        val resultBean = withIO {
            val res: HttpResult<FamilyGroupBean>? = JsonUtil.parseObject(
                familyServer.service.createOrJoinGroup(
                    userToken,
                    "",
                    name,
                    clientId,
                    role,
                ),
                CreateOrJoinGroupResultType().type,
            )
            return@withIO res
        }

        // A response that parses to null or carries a non-zero code gets the same toast and a
        // normal return, and nothing is stored on the activity.
        if (resultBean == null || resultBean.code != 0) {
            toastCenter(
                activity,
                "创建失败，请检查您的家庭名称是否含有敏感词",
            )
            return
        }
        activity.groupInfo = resultBean.data
        activity.refreshUserInfo(true)
        activity.isMainAccount = true
        // Event submission errors are caught here so they cannot turn an already created group
        // into a failure. The push-channel join below still runs.
        try {
            EventManager.getSubmitter().submitEventByte(
                "create_famliy",
                EventParam().apply {
                    activity.groupInfo?.let { withParam("group_id", it.groupId) }
                },
            )
        } catch (e: Throwable) {
            Logger2.e("MyFamilyActivity", "submit CREATE_FAMILY onFailure $e")
            activity.loadingDialog.dismiss()
        }
        // 创建家庭，建立push通道
        activity.userInfo?.openId?.let {
            UserDevicesManager2.mobileJoinGroup(it, activity.groupInfo?.groupId.toString(), 1)
        }
    }
}
