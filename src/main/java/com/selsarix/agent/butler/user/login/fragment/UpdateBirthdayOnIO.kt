/*
 * Wraps updateBirthday in withIO, so the update call runs there.
 */
package com.selsarix.agent.butler.user.login.fragment

import com.ralvifen.cooui.component.ext.withIO

internal suspend fun UserInfoFragment.updateBirthdayOnIO(value: String) = withIO {
    updateBirthday(value)
}
