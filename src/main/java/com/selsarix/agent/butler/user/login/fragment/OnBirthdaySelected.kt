/*
 * Logs the birthday update outcome, then launches a coroutine that passes it to
 * applyBirthdayOnMain.
 */
package com.selsarix.agent.butler.user.login.fragment

import com.ralvifen.cooui.component.ext.launch
import app.player.log.Logger2 as Logger

internal fun UserInfoFragment.onBirthdaySelected(
    value: String,
    success: Boolean,
    message: String
) {
    Logger.i("UserInfoFragment", "input birthday = $value, success = $success, message = $message")
    // The callback returns without waiting for the views to update.
    launch {
        applyBirthdayOnMain(success, value, message)
    }
}
