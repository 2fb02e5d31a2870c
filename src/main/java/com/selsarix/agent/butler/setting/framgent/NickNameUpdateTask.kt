/*
 * Sends the new nickname through fragment.userInfoUpdate, and the companion callback turns the
 * reported outcome into a log entry and a NickNameMainTask launched from the fragment.
 */
package com.selsarix.agent.butler.setting.framgent

import com.ralvifen.cooui.component.ext.launch
import app.player.log.Logger2

internal class NickNameUpdateTask(
    private val fragment: SettingUserInfoFragment,
    private val name: String
) {

    companion object {
        /**
         * Logs the outcome, then uses fragment.launch because NickNameMainTask.run suspends.
         */
        fun onNickNameResult(name: String, fragment: SettingUserInfoFragment, success: Boolean, message: String) {
            Logger2.i("UserInfoFragment", "input nickName = $name, success = $success, message = $message")
            fragment.launch {
                NickNameMainTask(success, fragment, name, message).run()
            }
        }
    }

    suspend fun run() {
        // the handler reports the update result back through onNickNameResult
        val callback = SettingUserInfoDateHandler(name, fragment, 1)
        // The name goes in as the first positional argument, unlike the gender path, which passes
        // a named gender argument.
        fragment.userInfoUpdate(name, function = callback as (Boolean, String) -> Unit)
    }

}
