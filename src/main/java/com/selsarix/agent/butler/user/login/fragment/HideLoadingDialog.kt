package com.selsarix.agent.butler.user.login.fragment

/**
 * Hides loadingDialog without clearing the fragment's reference to it. Callable from a coroutine
 * or a suspend function as well.
 */
internal fun UserInfoFragment.hideLoadingDialog() {
    loadingDialog.hide()
}
