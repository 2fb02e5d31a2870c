/*
 * Sends the selected gender through fragment.userInfoUpdate, and the companion callback turns the
 * reported outcome into a log entry and a GenderMainTask launched from the fragment.
 */
package com.selsarix.agent.butler.setting.framgent

import com.ralvifen.cooui.component.ext.launch
import app.player.log.Logger2

internal class GenderUpdateTask(
    private val fragment: SettingUserInfoFragment,
    private val select: String
) {

    companion object {
        /**
         * Receives the update outcome, logs it, then starts a coroutine with fragment.launch
         * because GenderMainTask.run suspends.
         */
        fun onGenderResult(
            select: String,
            fragment: SettingUserInfoFragment,
            success: Boolean,
            message: String
        ) {
            Logger2.i("UserInfoFragment", "input gender = $select, success = $success, message = $message")
            fragment.launch {
                GenderMainTask(success, fragment, select, message).run()
            }
        }
    }

    suspend fun run() {
        // the handler reports the update result back through onGenderResult
        val callback = SettingUserInfoDateHandler(select, fragment, 2)
        fragment.userInfoUpdate(gender = select, function = callback as (Boolean, String) -> Unit)
    }

}
