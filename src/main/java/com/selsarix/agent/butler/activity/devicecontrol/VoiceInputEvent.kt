/*
 * Submits a "voice_input" tracking event for the device control page, carrying the entered text
 * and whether it came from voice or typing; failures are caught and logged.
 */
package com.selsarix.agent.butler.activity.devicecontrol

import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.activity.ResultRouter

internal fun submitVoiceInputEvent(text: String, isVoice: Boolean) {
    runCatching {
        EventManager.getSubmitter().submitEventByte(
            "voice_input",
            EventParam().apply {
                withParam("page_id_current", "5000010009")
                withParam("page_title_current", "设备控制")
                withParam("message_desc", text)
                // isVoice true gives "voice", and false gives "text".
                withParam("input_type", if (isVoice) "voice" else "text")
            }
        )
    }.onFailure {
        ResultRouter.logError("submit VOICE_INPUT onFailure ", "DeviceControlActivity", it)
    }
}
