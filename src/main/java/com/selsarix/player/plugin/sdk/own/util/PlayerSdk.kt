/*
 * Initializes DraraLixSdk with the application context and one shared media listener, which
 * forwards every SDK query and log to the Listener last passed to initListener. Until initListener
 * is called, supportExoPlayer answers false and logs are dropped. Calling initListener after
 * initSdk still takes effect, because the listener field is read on each call.
 */
package com.selsarix.player.plugin.sdk.own.util

import android.content.Context
import draralix.DraraLixSdk
import com.selsarix.player.sdk.media.DraraLixMediaListener
import app.player.util2.PlayerLog

object PlayerSdk {
    fun initSdk(context: Context) {
        PlayerLog.i("PlayerSdk", "initSdk $context")
        DraraLixSdk.init(context.applicationContext, mediaListener)
    }

    fun initListener(listener: Listener?) {
        PlayerLog.i("PlayerSdk", "initListener $listener")
        this.listener = listener
    }

    interface Listener {
        fun supportExoPlayer(): Boolean
        fun submitLog(eventId: String, data: Map<String, Any>)
    }

    // 保持最后一次初始化的监听即可
    private var listener: Listener? = null

    @JvmField  // 直接提升到字段
    val mediaListener: DraraLixMediaListener = object : DraraLixMediaListener {
        override fun supportExoPlayer(): Boolean {
            return listener != null && listener!!.supportExoPlayer()
        }

        override fun submitLog(eventId: String, data: Map<String, Any?>) {
            @Suppress("UNCHECKED_CAST")
            listener?.submitLog(eventId, data as Map<String, Any>)
        }
    }
}
