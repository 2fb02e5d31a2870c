/*
 * Checks the fetched account: if birthday or gender is missing, the birthday update flow runs;
 * otherwise the user goes straight back to the main activity.
 */
package com.selsarix.agent.butler.user.login.fragment

import com.ralvifen.cooui.component.ext.withIO
import com.selsarix.agent.butler.user.providor.AgentUseApi

internal class BirthdayCheckAction(
    private val fragment: UserInfoFragment,
) {

    suspend fun run() {
        val account = AgentUseApi.getAccountInfo()
        if (account.birthday.isEmpty() || account.gender.isEmpty()) {
            withIO {
                BirthdayUpdateAction(fragment).run()
            }
        } else {
            // A detached fragment has no activity, so nothing happens then.
            fragment.activity?.also { activity ->
                AgentUseApi.backToMainActivity(activity)
            }
        }
    }
}
