/*
 * Sends one tech_send_data_fail tracking event when sending a command to the device fails, and
 * catches and logs any error from the submitter. Unlike deviceControlFailureReport, the command
 * type here depends on cmd.
 */
package com.selsarix.agent.butler.activity.devicecontrol

import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.activity.ResultRouter

/**
 * 向设备发送命令失败后的埋点上报。
 *   - 事件类型: tech_send_data_fail。
 *   - 参数：事件场景；指令id (openId + 当前毫秒时间戳的 hashCode)；
 *     指令类型 (cmd == "voice_msg" ? "voice_command" : "control_card")；指令名称 (非空时才带)；
 *     失败原因 (异常对象 toString)。
 */
internal fun deviceSendCmdFailureReport(activity: DeviceControlActivity, cmd: String?, cmdName: String?, e: Throwable) {
    runCatching {
        EventManager.getSubmitter().submitEventByte(
            "tech_send_data_fail", EventParam().apply {
                withParam("event_scene", "设备控制-星河语音")
                withParam("command_id", (activity.userInfo?.openId + System.currentTimeMillis()).hashCode())
                // Only an exact "voice_msg" maps to voice_command; null or any other value, such
                // as "power_off", gives control_card.
                withParam("command_type", if (cmd == "voice_msg") "voice_command" else "control_card")
                if (cmdName != null) {
                    withParam("command_name", cmdName)
                }
                // The cause is the Throwable's toString, which is its class name plus the message
                // when one is present.
                withParam("fail_reaseon", e.toString())
            }
        )
    }.onFailure { ResultRouter.logError("submit VOICE_INPUT onFailure ", "DeviceControlActivity", it) }
}
