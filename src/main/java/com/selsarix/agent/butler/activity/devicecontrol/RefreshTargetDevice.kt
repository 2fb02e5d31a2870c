/*
 * Lets the user pick devices in a dialog, then makes the first picked device the target: it
 * updates the device label and online flag, stores the list as recent devices, reloads voice
 * navigation content and reports a click event.
 */
package com.selsarix.agent.butler.activity.devicecontrol

import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.dialog.DialogMyDevices
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.player.log.Logger2

internal suspend fun DeviceControlActivity.refreshTargetDevice(scope: CoroutineScope) {
    targetDevices = DialogMyDevices.show(
        this,
        targetDevices
    )
    // This runs before targetDevice is reassigned below, so it logs the previous target.
    Logger2.i("DeviceControlActivity", "onClick: targetDevice: $targetDevice")
    val list = targetDevices
    // On a null or empty pick, targetDevices has already been overwritten, but targetDevice and
    // the label stay unchanged.
    if (list.isNullOrEmpty()) {
        return
    }
    targetDevice = list[0]
    layout.setDeviceValue("${list[0].device_name}", list[0].is_online == true)
    UserDevicesManager2.setRecentDevice(list)
    loadVoiceNavContent()
    // Submission runs in its own coroutine on the given scope, and failures are only logged.
    scope.launch {
        runCatching {
            EventManager.getSubmitter().submitEventByte(
                "click_comp",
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
                "submit initListener CLICK_COMP onFailure ",
                "DeviceControlActivity",
                it
            )
        }
    }
}
