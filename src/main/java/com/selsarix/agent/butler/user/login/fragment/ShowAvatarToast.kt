package com.selsarix.agent.butler.user.login.fragment

import account.ToastUtils

internal fun UserInfoFragment.showAvatarToast(message: String) {
    // Skipped when the fragment is detached, since activity is then null.
    activity?.let {
        ToastUtils.toastCenter(it, message)
    }
}
