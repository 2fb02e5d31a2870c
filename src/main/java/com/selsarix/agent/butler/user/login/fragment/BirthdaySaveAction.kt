/*
 * Stores the picked birthday after a successful update, then returns to the main activity whatever
 * the result.
 */
package com.selsarix.agent.butler.user.login.fragment

import com.selsarix.agent.butler.user.providor.AgentUseApi

internal class BirthdaySaveAction(
    private val success: Boolean,
    private val fragment: UserInfoFragment,
) {

    suspend fun run() {
        if (success) {
            val birthday = fragment.binding.vBirthday.getValue()
            AgentUseApi.setBirthday(birthday)
        }

        val activity = fragment.activity
        // Without an attached activity only the navigation is skipped; a successful birthday is
        // still stored.
        activity ?: return
        AgentUseApi.backToMainActivity(activity = activity)
    }
}
