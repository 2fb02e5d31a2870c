/*
 * Sends the new birthday through userInfoUpdate and routes its result callback to
 * onBirthdaySelected.
 */
package com.selsarix.agent.butler.user.login.fragment

internal suspend fun UserInfoFragment.updateBirthday(value: String) {
    userInfoUpdate(
        birthday = value,
        function = { success, message ->
            onBirthdaySelected(value, success, message)
        }
    )
}
