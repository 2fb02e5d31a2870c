/*
 * Sends a new nick name through userInfoUpdate; the callback logs the result and launches
 * NickNameMainAction, which applies it.
 */
package com.selsarix.agent.butler.user.login.fragment

import app.player.log.Logger2

import com.ralvifen.cooui.component.ext.launch

internal class NickNameUpdateAction(
    private val fragment: UserInfoFragment,
    private val name: String,
) {

    suspend fun run() {
        // Gender and birthday keep their defaults; only the nick name is sent.
        fragment.userInfoUpdate(name) { success, message ->
            handleNickNameResult(fragment, success, message)
        }
    }

    private fun handleNickNameResult(fragment: UserInfoFragment, success: Boolean, message: String) {
        // The name passed on is the one given to this action, not re-read from the input view.
        val name = name
        Logger2.i("UserInfoFragment", "input nickName = $name, success = $success, message = $message")
        fragment.launch {
            NickNameMainAction(success, fragment, name, message).run()
        }
    }
}
