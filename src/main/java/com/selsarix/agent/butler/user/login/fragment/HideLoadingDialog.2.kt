package com.selsarix.agent.butler.user.login.fragment

/**
 * File-private extension on UserInfoFragment; it can only be called from a coroutine or another
 * suspend function.
 */
private suspend fun UserInfoFragment.hideLoadingDialog() {
    loadingDialog.hide()
}
