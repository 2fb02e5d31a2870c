/*
 * Receives push intents, logs their extras and republishes the message text to a shared flow that
 * other code collects. Work runs inside try, so a malformed intent is logged rather than crashing
 * the service.
 */
package com.selsarix.agent.butler.push

import android.content.Intent
import com.ralvifen.cooui.component.base.BaseIntentService
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import app.player.log.Logger2

class PushMsgIntentService : BaseIntentService("PushMsgIntentService") {

    companion object {

        val tag = "PushMsgIntentService"

        /**
         * With zero replay and no buffer, emit waits for current subscribers; if none are
         * collecting, the message is dropped and not seen by later collectors.
         */
        val pushStream by lazy { MutableSharedFlow<String>(0) }
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            Logger2.w(tag, "onHandleIntent, intent == null")
            return;
        }
        try {
            val msgId = intent.getStringExtra("MSG_ID_KEY")
            val regId = intent.getStringExtra("REGID_RESULT_KEY")
            val msg = intent.getStringExtra("MSG_RESULT_KEY")
            // Collected from the intent and runtime but only filled here.
            val otherData = mutableMapOf<String, String>()
            otherData["MSG_ID_KEY"] = msgId ?: ""
            otherData["REGID_RESULT_KEY"] = regId ?: ""
            otherData["third_pkg"] = glContext.packageName
            otherData["current_time"] = System.currentTimeMillis().toString()
            Logger2.i(tag, "handleMessage(), msg = $msg")

            // emit suspends, so it runs in a launched coroutine. onHandleIntent may return before
            // delivery, and the surrounding try does not catch failures inside the coroutine.
            launch {
                // A missing message text emits nothing.
                msg?.let {
                    pushStream.emit(it)
                }
            }
        } catch (e: Exception) {
            Logger2.w(tag, "onHandleIntent, exception = ${e.message}")
        }
    }

}
