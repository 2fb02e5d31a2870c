/*
 * Shows and stores the birthday only on success; the message is toasted either way.
 */
package com.selsarix.agent.butler.user.login.fragment

import app.account.toastCenter
import com.selsarix.agent.butler.user.providor.AgentUseApi

internal suspend fun UserInfoFragment.applyBirthday(
    success: Boolean,
    value: String,
    message: String
) {
    if (success) {
        binding.vBirthday.initData(value = value)
        AgentUseApi.setBirthday(value)
    }
    // No toast appears if the fragment is detached from its activity.
    activity?.let {
        toastCenter(it, message)
    }
}
