/*
 * Suspends while the given message string is sent as an IoT message through SendPush.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.push.SendPush

class SendIotMsgTask(private val message: String) {

    suspend fun run() {
        SendPush.sendIOTMsg(message)
    }

}
