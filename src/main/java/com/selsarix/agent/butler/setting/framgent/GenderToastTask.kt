/*
 * Applies a gender update result: success refreshes the gender item and stores the value via
 * AgentUseApi, and either outcome ends in a toast.
 */
package com.selsarix.agent.butler.setting.framgent

import com.selsarix.agent.butler.user.providor.AgentUseApi
import app.account.toastCenter

internal class GenderToastTask(
    private val success: Boolean,
    private val fragment: SettingUserInfoFragment,
    private val select: String,
    private val message: String
) {

    suspend fun run() {
        if (success) {
            fragment.genderItem.initData(value = select)
            AgentUseApi.setGender(select)
        }
        // The toast is skipped while the fragment has no activity.
        fragment.activity?.let {
            it.toastCenter(if (success) "性别设置成功" else message)
        }
    }

}
