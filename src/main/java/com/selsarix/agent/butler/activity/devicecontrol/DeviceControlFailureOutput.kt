/*
 * Puts the fixed failure message, which asks the user to check the device connection, in the
 * layout's AI output text.
 */
package com.selsarix.agent.butler.activity.devicecontrol

/**
 * 执行 devicecontrol 命令失败后给用户看的输出文字。
 */
internal fun deviceControlFailureOutput(activity: DeviceControlActivity) {
    activity.layout.setAiOutputText("执行失败，请检查设备连接状态")
}
