/*
 * Hides the fragment's loadingDialog without checking whether it is currently showing.
 */
package com.selsarix.agent.butler.setting.framgent

internal fun SettingUserInfoFragment.hideLoadingDialog() {
    loadingDialog.hide()
}
