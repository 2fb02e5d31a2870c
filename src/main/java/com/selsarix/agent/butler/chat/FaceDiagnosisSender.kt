/*
 * Hands the face diagnosis metadata string unchanged to SendPush.sendFaceDiagnosis.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.push.SendPush

/**
 * 面部诊断推送。
 */
internal class FaceDiagnosisSender(private val metaData: String) {
    suspend fun execute() {
        SendPush.sendFaceDiagnosis(metaData)
    }
}
