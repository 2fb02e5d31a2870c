/*
 * Polls the account data after an invite until the group's member list changes, then pushes the
 * new group into MyFamilyActivity. Each round waits five seconds, refreshes and reads the account,
 * parses its group JSON and compares members ignoring order. The device list is reloaded every
 * round. On a change it sets the group, the main account and the main-account flag, redraws on the
 * main thread and stops.
 */
package com.selsarix.agent.butler.user.family

import android.view.View
import app.account.UserAccountInfo
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.delay

internal class PollInviteResultTask(private val activity: MyFamilyActivity) {

    // 监听邀请结果
    suspend fun run() {
        // 监听21次 获取最新组成员信息
        var count = 0
        // At most 21 unchanged rounds, about 105 seconds of delays, before giving up without
        // touching the UI or the dialog.
        while (count < 21) {
            delay(5000)
            var accountInfo = fetchAccountInfo()
            // 解析数据
            var bean =
                JsonUtil.parseObject<FamilyGroupBean?>(
                    accountInfo.groupBean,
                    FamilyGroupBeanTypeToken().type
                )
            // A null parsed group makes this false, so it counts as a change and the page falls
            // back to the create view.
            val unchanged = bean?.compareIgnoreOrder(activity.groupInfo?.detailList) == true
            // 获取设备
            activity.userDeviceList =
                activity.mainAccount?.openId?.let { openId ->
                    UserDevicesManager2.getUserDevices(openId)
                } // 这个地方要防重 多个页面都会触发获取数据
            // 重新监听
            if (unchanged) {
                count++
            } else {
                // 获取到结果
                activity.groupInfo = bean
                // The main account is the first member with isMain equal to 1; the flag below
                // compares its openId with the current account's.
                activity.mainAccount =
                    activity.groupInfo?.detailList?.firstOrNull { it.isMain == 1 }
                activity.isMainAccount =
                    (activity.mainAccount?.openId == accountInfo.openId)
                withMain {
                    // 初始化数据到ui
                    // 没有创建组显示创建content
                    if (activity.groupInfo == null) {
                        activity.binding.creatContent.visibility = View.VISIBLE
                        activity.binding.ivMoreActionBtn.visibility = View.GONE
                        activity.binding.ivMyFamily.visibility = View.GONE
                    } else {
                        activity.binding.creatContent.visibility = View.GONE
                        activity.binding.ivMoreActionBtn.visibility = View.VISIBLE
                        activity.binding.ivMyFamily.visibility = View.VISIBLE
                        activity.setFamilyPageData()
                    }
                    activity.loadingDialog.dismiss()
                }
                break
            }
        }
    }

    private suspend fun fetchAccountInfo(): UserAccountInfo {
        val accessToken = AgentUseApi.getAccessToken()
        AgentUseApi.refreshUserInfo(accessToken, refreshBodyScreenInfo = false, forceFetchList = true)
        return AgentUseApi.getAccountInfo()
    }
}
