/*
 * Submits a click_slot tracking event for the device control page. When a target device is set,
 * its name is added as button_name.
 */
package com.selsarix.agent.butler.activity.devicecontrol

import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.activity.ResultRouter

internal fun DeviceControlActivity.reportClickSlot() {
    // Any exception from the submitter is caught and logged through ResultRouter, so it never
    // reaches the caller.
    runCatching {
        EventManager.getSubmitter().submitEventByte(
            "click_slot",
            EventParam().apply {
                withParam("page_id_current", "5000010009")
                withParam("page_title_current", "设备控制")
                targetDevice?.device_name?.let { deviceName ->
                    withParam("button_name", deviceName)
                }
            }
        )
    }.onFailure {
        ResultRouter.logError(
            "submit initListener CLICK_SLOT onFailure ",
            "DeviceControlActivity",
            it
        )
    }
}
