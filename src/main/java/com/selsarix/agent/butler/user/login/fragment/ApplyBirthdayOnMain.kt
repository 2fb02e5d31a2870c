/*
 * Runs applyBirthday inside withMain, so the view update and toast run there.
 */
package com.selsarix.agent.butler.user.login.fragment

import com.ralvifen.cooui.component.ext.withMain

internal suspend fun UserInfoFragment.applyBirthdayOnMain(
    success: Boolean,
    value: String,
    message: String
) = withMain {
    applyBirthday(success, value, message)
}
