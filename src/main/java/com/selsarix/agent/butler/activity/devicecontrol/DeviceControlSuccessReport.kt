/*
 * Sends one tech_send_data_success tracking event after deviceControl returns a non-null result.
 * It carries the same scene, command id and type fields as the failure report, but no cause.
 */
package com.selsarix.agent.butler.activity.devicecontrol

import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.activity.ResultRouter

/**
 * 执行 devicecontrol 命令成功后的埋点上报。
 *   - 事件类型: tech_send_data_success。
 *   - 参数：事件场景；指令id (openId + 当前毫秒时间戳的 hashCode)；
 *     指令类型 (固定 "control_card")；指令名称 (非空时才带)。
 */
internal fun deviceControlSuccessReport(activity: DeviceControlActivity, cmdName: String?) {
    // Errors from the submitter are caught and only logged, so the launched coroutine ends
    // quietly.
    runCatching {
        EventManager.getSubmitter().submitEventByte(
            "tech_send_data_success", EventParam().apply {
                withParam("event_scene", "设备控制-星河语音")
                withParam("command_id", (activity.userInfo?.openId + System.currentTimeMillis()).hashCode())
                withParam("command_type", "control_card")
                // When cmdName is null, command_name is left out of the event instead of being
                // sent empty.
                if (cmdName != null) {
                    withParam("command_name", cmdName)
                }
            }
        )
    }.onFailure { ResultRouter.logError("submit VOICE_INPUT onFailure ", "DeviceControlActivity", it) }
}
