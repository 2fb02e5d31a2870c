package com.selsarix.agent.butler.user.login.fragment

/**
 * Hides loadingDialog without clearing the fragment's reference to it.
 */
internal fun UserInfoFragment.hideLoadingDialog() {
    loadingDialog.hide()
}
