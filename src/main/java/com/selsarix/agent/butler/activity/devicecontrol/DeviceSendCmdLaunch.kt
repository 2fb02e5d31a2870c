/*
 * Sends one command to the activity's target device and reacts to the outcome. The send runs
 * inside runCatching, so any exception becomes a failure. On failure, the error is logged, the
 * failure UI is shown on the main thread, and a failure report runs in a child coroutine of the
 * receiver scope. On a non-null success, a fixed status text is set on the main thread and a
 * success tracking event is submitted in another child coroutine, where submit errors are caught
 * and logged.
 */
package com.selsarix.agent.butler.activity.devicecontrol

import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2

internal suspend fun CoroutineScope.deviceSendCmdLaunch(
    activity: DeviceControlActivity,
    cmd: String,
    timeout: Long?,
    isPersistent: Boolean?,
    data: Map<String, String>,
    cmdName: String?,
) {
    // Succeeds with null when there is no user, target device or device id to send to
    val result = runCatching {
        val dInfo = activity.userInfo
        val bean = activity.targetDevice
        if (dInfo == null) return@runCatching null
        if (bean == null) return@runCatching null
        val deviceId = bean.device_id
        if (deviceId == null) return@runCatching null
        UserDevicesManager2.deviceSendCmd(dInfo.openId, deviceId, cmd, timeout, isPersistent, data)
        // Returning Unit marks that a send really happened, unlike the early null returns.
        Unit
    }
    result.onFailure {
        Logger2.i("DeviceControlActivity", "deviceSendCmd() onFailure -->$it")
        withMain {
            activity.deviceSendCmdFailureUi()
        }
        // Launching the report keeps it from delaying the rest of this function.
        launch {
            activity.deviceSendCmdFailureReport(cmd, cmdName, it)
        }
    }
    // Also reached with a null result, when no user or device was available; nothing is shown or reported then.
    result.onSuccess {
        Logger2.i("DeviceControlActivity", "deviceSendCmd() onSuccess -->$it")
        if (it == null) return@onSuccess
        withMain {
            activity.layout.aiOutputText = "已在电视上执行"
        }
        launch {
            runCatching {
                EventManager.submitter.submitEventByte(
                    "tech_send_data_success",
                    EventParam().apply {
                        withParam("event_scene", "设备控制-青禾听风")
                        // The open id string and the current millis are joined, then hashed. For
                        // example, "abc" and 1000 hash "abc1000". A null user contributes the text
                        // "null".
                        withParam("command_id", (activity.userInfo?.openId.plus(System.currentTimeMillis())).hashCode())
                        // Only "voice_msg" counts as a voice command; every other cmd is reported
                        // as a control card.
                        withParam("command_type", if (cmd == "voice_msg") "voice_command" else "control_card")
                        cmdName?.let {
                            withParam("command_name", it)
                        }
                    })
            }.onFailure {
                ResultRouter.logError("submit VOICE_INPUT onFailure ", "DeviceControlActivity", it)
            }
        }
    }
}
