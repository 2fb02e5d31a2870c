/*
 * Adds a fragment extension that hides the fragment's shared loading dialog.
 */
package com.selsarix.agent.butler.setting.framgent

internal fun SettingUserInfoFragment.hideUserInfoLoading() {
    loadingDialog.hide()
}
