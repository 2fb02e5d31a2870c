package com.selsarix.agent.butler.push

import android.content.Context
import android.content.Intent
import com.elraro.pushapisdk.CCPushReceiver

/**
 * The app's push receiver: the push library's "BC.MSG" broadcast is handed on to
 * [PushMsgIntentService] with its extras (message id, registration id, message).
 */
class PushMsgReceiver : CCPushReceiver() {
    override fun onPushReceive(context: Context, intent: Intent) {
        if (intent.action == "com.selsarix.push.BC.MSG") {
            context.startService(Intent(context, PushMsgIntentService::class.java).putExtras(intent))
        }
    }
}
