/*
 * When userInfo is present, this pushes its avatar and commonCmds to the layout; otherwise it does
 * nothing.
 */
package com.selsarix.agent.butler.activity.devicecontrol

internal fun DeviceControlActivity.showUserAvatar() {
    userInfo?.let {
        layout.setPageData(
            it.avatar,
            commonCmds
        )
    }
}
