/*
 * Fills the page with the user's avatar and commonCmds, and is skipped when userInfo is null.
 */
package com.selsarix.agent.butler.activity.devicecontrol

internal fun DeviceControlActivity.initDataPageData() {
    userInfo?.let {
        layout.setPageData(
            userAvatar = it.avatar,
            data = commonCmds
        )
    }
}
