/*
 * Logs the outcome of the gender update and, since it is not suspending, starts notifyGenderResult
 * through launch with the same values.
 */
package com.selsarix.agent.butler.user.login.fragment

import com.ralvifen.cooui.component.ext.launch
import app.player.log.Logger2

fun UserInfoFragment.onGenderResult(select: String, success: Boolean, message: String) {
    Logger2.i("UserInfoFragment", "input gender = $select, success = $success, message = $message")

    launch {
        notifyGenderResult(success, select, message)
    }
}
