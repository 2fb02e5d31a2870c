/*
 * Passes the message to the activity's toastCenter; nothing happens while activity is null.
 */
package com.selsarix.agent.butler.setting.framgent

import app.account.toastCenter

internal fun SettingUserInfoFragment.showToastMessage(message: String) {
    activity?.let {
        it.toastCenter(message)
    }
}
