/*
 * Applies a nick name update result: on success it shows the new name in the input and stores it,
 * then toasts the returned message either way.
 */
package com.selsarix.agent.butler.user.login.fragment

import app.account.toastCenter

import com.selsarix.agent.butler.user.providor.AgentUseApi

internal class NickNameApplyAction(
    private val success: Boolean,
    private val fragment: UserInfoFragment,
    private val name: String,
    private val message: String,
) {

    suspend fun run() {
        if (success) {
            fragment.binding.vNickName.initData(value = name)
            AgentUseApi.setNickName(name)
        }

        val activity = fragment.activity
        // No toast is shown once the fragment has lost its activity.
        activity ?: return
        activity.toastCenter(message)
    }
}
