/*
 * Adds fixed fields to each API event before passing it to the base submitter: it looks up the
 * open id, marks the event as tv-relevant and stamps the product id. One lazily built instance is
 * shared.
 */
package com.selsarix.agent.butler.submitter

import com.ralvifen.cooui.eventtracking.submitter.base.BaseEventSubmit
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.runBlocking
import kotlin.LazyThreadSafetyMode

class AgentSubmitter : BaseEventSubmit() {

    override fun getProductId(): String {
        // The base class calls this from its constructor, before productId is set.
        return "CC_Video_6.0"
    }

    @JvmField
    val productId = "CC_Video_6.0"
    override fun submitApiEvent(
        eventName: String, param: EventParam
    ) {
        // runBlocking holds the calling thread until the open id lookup inside it completes,
        // because this override is not a suspend function.
        runBlocking {
            param.withParam("open_id", AgentUseApi.getOpenId())
        }
        param.withParam(
            "tv_relevant", "1"
        )
        param.withProductId(productId)
        super.submitApiEvent(eventName, param)
    }

    override fun submitEventByte(eventName: String, param: EventParam) {
        super.submitEventByte(eventName, param)
    }

    companion object {
        /**
         * SYNCHRONIZED makes sure only one instance is built even if several threads touch it
         * first at the same time.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AgentSubmitter() }
    }
}
