package com.selsarix.agent.butler.adapter

import app.player.log.Logger2
import com.tencent.kuikly.core.render.android.adapter.IKRUncaughtExceptionHandlerAdapter

/** An exception inside a rendered page is logged; the app goes on. */
object KRExceptionHandler : IKRUncaughtExceptionHandlerAdapter {
    override fun uncaughtException(throwable: Throwable) {
        Logger2.e("KRExceptionHandler", "uncaughtException", throwable)
    }
}
