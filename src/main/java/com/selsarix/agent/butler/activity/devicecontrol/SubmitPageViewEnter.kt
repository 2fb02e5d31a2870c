/*
 * Reports a pageview_sys_enter event for the device control page. Unlike the click events, it
 * carries only the page id and title.
 */
package com.selsarix.agent.butler.activity.devicecontrol

import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.activity.ResultRouter

internal fun DeviceControlActivity.submitPageViewEnter() {
    // Submission errors are caught and logged, so a tracking failure never breaks page entry.
    runCatching {
        EventManager.getSubmitter().submitEventByte(
            "pageview_sys_enter",
            EventParam().apply {
                withParam("page_id_current", "5000010009")
                withParam("page_title_current", "设备控制")
            }
        )
    }.onFailure {
        ResultRouter.logError(
            "submit PAGEVIEW_SYS_ENTER onFailure ",
            "DeviceControlActivity",
            it
        )
    }
}
