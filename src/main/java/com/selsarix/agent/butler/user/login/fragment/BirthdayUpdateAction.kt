/*
 * Reads birthday and gender from the fragment's inputs and sends them through userInfoUpdate; its
 * callback logs the outcome and launches BirthdaySaveMainAction with the success flag.
 */
package com.selsarix.agent.butler.user.login.fragment

import app.player.log.Logger2

import com.ralvifen.cooui.component.ext.launch

internal class BirthdayUpdateAction(
    private val fragment: UserInfoFragment,
) {

    suspend fun run() {
        val birthday = fragment.binding.vBirthday.getValue()
        val gender = fragment.binding.vAgender.getValue()
        // The nick name keeps its default; only gender and birthday are sent.
        fragment.userInfoUpdate(gender = gender, birthday = birthday) { success, message ->
            handleBirthdayResult(fragment, success, message)
        }
    }

    private fun handleBirthdayResult(fragment: UserInfoFragment, success: Boolean, message: String) {
        val binding = fragment.binding
        // The inputs are read again when the callback fires, so the log shows their values at that
        // time.
        val birthday = binding.vBirthday.getValue()
        val gender = binding.vAgender.getValue()
        Logger2.i("UserInfoFragment", "btnNext input birthday = $birthday,  gender = $gender, success = $success, message = $message")
        // The callback is not a suspend function, so the suspending save is started through the
        // fragment's launch.
        fragment.launch {
            BirthdaySaveMainAction(success, fragment).run()
        }
    }
}
