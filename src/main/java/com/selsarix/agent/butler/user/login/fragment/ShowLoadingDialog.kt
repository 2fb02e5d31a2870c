/*
 * Shows the fragment's loadingDialog; nothing here dismisses it.
 */
package com.selsarix.agent.butler.user.login.fragment

fun UserInfoFragment.showLoadingDialog() {
    loadingDialog.show()
}
