/*
 * Sends the entered birthday through userInfoUpdate inside withIO and passes the outcome, with
 * that birthday, to onBirthdayResult.
 */
package com.selsarix.agent.butler.setting.framgent

import com.ralvifen.cooui.component.ext.withIO

internal suspend fun SettingUserInfoFragment.applyBirthdayInBackground(inputBirthday: String) {
    withIO {
        userInfoUpdate(birthday = inputBirthday) { success: Boolean, message: String ->
            onBirthdayResult(inputBirthday, success, message)
        }
    }
}
