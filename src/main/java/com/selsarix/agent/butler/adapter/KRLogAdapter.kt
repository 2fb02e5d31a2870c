package com.selsarix.agent.butler.adapter

import app.player.log.Logger2
import com.tencent.kuikly.core.render.android.adapter.IKRLogAdapter

/** The renderer's log goes to the app's log. */
object KRLogAdapter : IKRLogAdapter {
    override val asyncLogEnable: Boolean = false

    override fun i(tag: String, msg: String) = Logger2.i(tag, msg)

    override fun d(tag: String, msg: String) = Logger2.d(tag, msg)

    override fun e(tag: String, msg: String) = Logger2.e(tag, msg)
}
