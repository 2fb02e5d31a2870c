/*
 * Adds a fragment extension that shows the fragment's shared loading dialog.
 */
package com.selsarix.agent.butler.setting.framgent

internal fun SettingUserInfoFragment.showUserInfoLoading() {
    loadingDialog.show()
}
