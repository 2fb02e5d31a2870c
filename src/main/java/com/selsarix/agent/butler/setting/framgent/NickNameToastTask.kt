/*
 * Applies a nickname update result: success refreshes the nickname item and stores the name via
 * AgentUseApi, and either outcome ends in a toast.
 */
package com.selsarix.agent.butler.setting.framgent

import com.selsarix.agent.butler.user.providor.AgentUseApi
import app.account.toastCenter

internal class NickNameToastTask(
    private val success: Boolean,
    private val fragment: SettingUserInfoFragment,
    private val name: String,
    private val message: String
) {

    suspend fun run() {
        if (success) {
            fragment.nickNameItem.initData(value = name)
            AgentUseApi.setNickName(name)
        }
        // The toast is skipped while the fragment has no activity.
        fragment.activity?.let {
            it.toastCenter(if (success) "昵称设置成功" else message)
        }
    }

}
