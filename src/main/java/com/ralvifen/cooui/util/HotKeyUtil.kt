/*
 * Turns hot-key broadcasts into a Kotlin flow. The first access to HotKeyUtil registers a receiver
 * for the SendHotKey action, and each broadcast it receives is emitted on stream as a pair of key
 * code and from-home-page flag.
 */
package com.ralvifen.cooui.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.player.log.Logger2

object HotKeyUtil {

    /**
     * There is no replay, so collectors see only hot keys sent after they start collecting. With
     * one extra buffer slot and DROP_OLDEST, emit never suspends, and a slow collector loses older
     * presses.
     */
    private val hotKeyEvents = MutableSharedFlow<Pair<Int, Boolean>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val stream: Flow<Pair<Int, Boolean>> get() = hotKeyEvents

    class HotKeyBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val keyCode = intent.getIntExtra("specialKey", 0)
            val isFromHomePage = intent.getBooleanExtra("fromHomePage", false)
            Logger2.i("HotKeyUtil", "onReceive() keyCode:${keyCode}, isFromHomePage:${isFromHomePage}")
            launch {
                hotKeyEvents.emit(keyCode to isFromHomePage)
            }
        }
    }

    init {
        glContext.registerReceiver(
            HotKeyBroadcastReceiver(),
            IntentFilter("com.android.sky.SendHotKey")
        )
    }
}
