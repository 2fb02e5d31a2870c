/*
 * Callback through which V2MsgHandler hands over delivered messages.
 */
package com.elraro.push.lib.pre

import com.selsarix.ccpush.data.downlink.PushMsgV2Data

interface IV2Message {
    fun onMessage(msgData: PushMsgV2Data)
}
