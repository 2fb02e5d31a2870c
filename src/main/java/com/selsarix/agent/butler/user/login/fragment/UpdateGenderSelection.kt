/*
 * Passes the gender to userInfoUpdate, whose callback hands success and message to onGenderResult.
 */
package com.selsarix.agent.butler.user.login.fragment

suspend fun UserInfoFragment.updateGenderSelection(select: String) {
    userInfoUpdate(gender = select, function = { success, message ->
        onGenderResult(select, success, message)
    })
}
