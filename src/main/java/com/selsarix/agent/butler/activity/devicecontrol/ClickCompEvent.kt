/*
 * Submits a "click_comp" tracking event for the device control page, adding the target device's
 * name when it is known; submission errors are caught and logged, never thrown.
 */
package com.selsarix.agent.butler.activity.devicecontrol

import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.activity.ResultRouter

internal fun DeviceControlActivity.submitClickCompEvent() {
    runCatching {
        EventManager.getSubmitter().submitEventByte(
            "click_comp",
            EventParam().apply {
                withParam("page_id_current", "5000010009")
                withParam("page_title_current", "设备控制")
                // If targetDevice or its device_name is null, button_name is left out.
                targetDevice?.device_name?.let {
                    withParam("button_name", it)
                }
            }
        )
    }.onFailure {
        ResultRouter.logError("submit CLICK_COMP onFailure ", "DeviceControlActivity", it)
    }
}
