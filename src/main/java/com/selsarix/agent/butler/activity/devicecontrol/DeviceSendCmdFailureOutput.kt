/*
 * Puts the same connection-check failure message as deviceControlFailureOutput in the AI output
 * text.
 */
package com.selsarix.agent.butler.activity.devicecontrol

/**
 * 向设备发送命令失败后给用户看的输出文字，与 deviceControlFailureOutput 一致。
 */
internal fun deviceSendCmdFailureOutput(activity: DeviceControlActivity) {
    activity.layout.setAiOutputText("执行失败，请检查设备连接状态")
}
