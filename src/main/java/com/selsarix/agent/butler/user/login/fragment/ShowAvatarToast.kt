/*
 * Toasts an avatar message, and does nothing when no activity is attached.
 */
package com.selsarix.agent.butler.user.login.fragment

import app.account.toastCenter

internal fun UserInfoFragment.showAvatarToast(message: String) {
    activity?.let {
        toastCenter(it, message)
    }
}
