package com.selsarix.agent.butler.user.login.fragment

import account.ToastUtils
import com.selsarix.agent.butler.user.providor.AgentUseApi

internal suspend fun UserInfoFragment.applyBirthday(
    success: Boolean,
    value: String,
    message: String
) {
    // The row and stored birthday change only on success; the toast always shows.
    if (success) {
        binding.vBirthday.initData(userName = value)
        AgentUseApi.setBirthday(value)
    }
    activity?.let {
        ToastUtils.toastCenter(it, message)
    }
}
