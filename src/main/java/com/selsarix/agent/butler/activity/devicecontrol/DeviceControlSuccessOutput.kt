/*
 * Puts the fixed success message in the layout's AI output text.
 */
package com.selsarix.agent.butler.activity.devicecontrol

/**
 * 执行 devicecontrol 命令成功后给用户看的输出文字。
 */
internal fun deviceControlSuccessOutput(activity: DeviceControlActivity) {
    activity.layout.setAiOutputText("已在电视上执行")
}
