/*
 * Handles the birthday update outcome: it logs the outcome, then inside withMain it updates the
 * row and AgentUseApi on success and shows a toast.
 */
package com.selsarix.agent.butler.setting.framgent

import app.account.toastCenter
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withMain
import com.selsarix.agent.butler.user.providor.AgentUseApi
import app.player.log.Logger2

/**
 * 生日设置结果回调
 * @param success 是否成功
 * @param message 提示信息
 */
internal fun SettingUserInfoFragment.onBirthdayResult(
    inputBirthday: String, success: Boolean, message: String
) {
    Logger2.i("UserInfoFragment", "input birthday = $inputBirthday, success = $success, message = $message")
    launch {
        // The callback can run on the thread userInfoUpdate chose, so the row and toast are
        // updated inside withMain.
        withMain {
            if (success) {
                birthDayItem.initData(value = inputBirthday)

                AgentUseApi.setBirthday(inputBirthday)
            }

            // On failure the returned message is shown as is; a null activity skips the toast.
            activity?.let {
                it.toastCenter(if (success) "生日设置成功" else message)
            }
        }
    }
}
