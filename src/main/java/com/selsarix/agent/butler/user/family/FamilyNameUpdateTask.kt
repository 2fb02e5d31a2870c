/*
 * Renames the family group on the server and feeds the reply back into MyFamilyActivity. The
 * request runs on the IO dispatcher, and its JSON is parsed as HttpResult<FamilyGroupBean>. The
 * result then either replaces the activity's group and redraws it, or shows the server message.
 * The loading dialog is dismissed on each outcome.
 */
package com.selsarix.agent.butler.user.family

import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.domain.FamilyServerConfig
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean
import app.net.HttpApi
import app.player.log.Logger2

/**
 * 修改组名
 */
internal class FamilyNameUpdateTask(
    private val activity: MyFamilyActivity,
    private val changeName: String,
) {

    suspend fun run() {
        // 修改组名
        val userRes = kotlin.runCatching {
            // Without a user token the block yields null as a success, which falls into the toast
            // branch below with no message.
            val accessToken = activity.userInfo?.userToken ?: return@runCatching null
            val familyServerPath = FamilyServerConfig.FAMILY_SERVER
            val clientId = HttpApi.getClientId()
            val bean =
                withIO {// 修改组名/修改账号名称 显示前 post接口不能再主线程
                    val result = familyServerPath.service.modifyGroupNameOrAccountName(
                        accessToken,
                        changeName,
                        1,
                        clientId, ""
                    )

                    val token = HttpResultFamilyGroupBeanTypeToken()
                    JsonUtil.parseObject<HttpResult<FamilyGroupBean>?>(result, token.type)
                }
            bean
        }

        // A thrown failure only logs and dismisses the dialog; no toast is shown and the group is
        // left as it was.
        userRes.exceptionOrNull()?.let {
            Logger2.i("MyFamilyActivity", "onClick() familyNameView  onFailure-> ${Exception(it)}")
            activity.loadingDialog.dismiss()
        }

        userRes.onSuccess {
            // Only code 0 counts as success; resetInitData(true) then redraws the page from the
            // returned group.
            if (it != null && it.code == 0) {
                val familyGroupBean = it.data
                activity.groupInfo = familyGroupBean
                activity.resetInitData(true)
            } else {
                ToastUtils.showShort(it?.msg)
            }
            activity.loadingDialog.dismiss()
        }
    }
}
