/*
 * Sends one tech_send_data_fail tracking event for a failed device-control command. The EventParam
 * carries the scene, a command id, the type, an optional name and the cause. Any error thrown
 * while submitting is caught and logged, so it never reaches the coroutine that launched the
 * report.
 */
package com.selsarix.agent.butler.activity.devicecontrol

import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.activity.ResultRouter

/**
 * 执行 devicecontrol 命令失败后的埋点上报。
 *   - 事件类型: tech_send_data_fail。
 *   - 参数：事件场景；指令id (openId + 当前毫秒时间戳的 hashCode)；
 *     指令类型 (固定 "control_card")；指令名称 (非空时才带)；失败原因 (异常对象 toString)。
 */
internal fun deviceControlFailureReport(activity: DeviceControlActivity, cmdName: String?, e: Throwable) {
    runCatching {
        EventManager.getSubmitter().submitEventByte(
            "tech_send_data_fail", EventParam().apply {
                withParam("event_scene", "设备控制-星河语音")
                // The openId and the current millisecond time are joined as text and hashed, so a
                // new id is made on every call.
                withParam("command_id", (activity.userInfo?.openId + System.currentTimeMillis()).hashCode())
                withParam("command_type", "control_card")
                if (cmdName != null) {
                    withParam("command_name", cmdName)
                }
                // Throwable.toString gives the class name, followed by the message when there is
                // one.
                withParam("fail_reaseon", e.toString())
            }
        )
    }.onFailure { ResultRouter.logError("submit VOICE_INPUT onFailure ", "DeviceControlActivity", it) }
}
