package com.selsarix.agent.butler.activity.devicecontrol

import com.ralvifen.cooui.component.ext.withMain
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.player.log.Logger2

/**
 * 用 device_id / open_id 跟 params 调 UserDevicesManager2.deviceControl，
 * 之后在主线程更新输出文字，并另起协程上报埋点。
 * 没有 userInfo 或 device_id 时不发命令，结果为 null，既不显示也不上报。
 */
internal suspend fun deviceControlCommandTask(activity: DeviceControlActivity, params: Map<String, String>, cmdName: String?, scope: CoroutineScope) {
    // runCatching also catches CancellationException, so cancellation shows the failure text.
    runCatching {
        // A missing userInfo or device gives null: nothing was sent, so nothing is shown or reported.
        val userInfo = activity.userInfo ?: return@runCatching null
        val deviceId = activity.targetDevice?.device_id ?: return@runCatching null
        val openId = userInfo.openId
        UserDevicesManager2.deviceControl(deviceId, openId, params)

    }.onSuccess {
        Logger2.i("DeviceControlActivity", "deviceControl() onSuccess -->${it}")
        if (it == null) return@onSuccess
        withMain { deviceControlSuccessOutput(activity) }

        // launch doesn't wait, so reporting never holds up this function's return.
        scope.launch { deviceControlSuccessReport(activity, cmdName) }
    }.onFailure {
        Logger2.i("DeviceControlActivity", "deviceControl() onFailure -->${it}")
        withMain { deviceControlFailureOutput(activity) }

        scope.launch { deviceControlFailureReport(activity, cmdName, it) }
    }
}
