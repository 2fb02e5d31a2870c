/*
 * On success, shows and stores the chosen gender; it then toasts the message if an activity is
 * attached.
 */
package com.selsarix.agent.butler.user.login.fragment

import com.selsarix.agent.butler.user.providor.AgentUseApi
import app.account.toastCenter

suspend fun UserInfoFragment.applyGenderResult(success: Boolean, select: String, message: String) {
    if (success) {
        binding.vAgender.initData(value = select)

        AgentUseApi.setGender(select)
    }

    activity?.apply {
        toastCenter(this, message)
    }
}
