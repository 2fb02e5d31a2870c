/*
 * Turns system locale-change broadcasts into a debounced signal. The receiver is registered when
 * the object is first accessed. Each broadcast cancels the pending job and starts a new one that
 * waits one second, so only the last broadcast in a burst emits Unit into the shared flow.
 */
package com.ralvifen.cooui.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import app.player.log.Logger2

object CCLocaleUtil {
    private var localeJob: Job? = null

    /**
     * The flow has no replay and one buffered slot with DROP_OLDEST, so emit never suspends and
     * only collectors active at that moment receive the signal.
     */
    private val localeStream = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)

    fun getStream(): MutableSharedFlow<Unit> {
        return localeStream
    }

    init {
        glContext.registerReceiver(LocalBroadcastReceiver(), IntentFilter(Intent.ACTION_LOCALE_CHANGED))
    }

    class LocalBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_LOCALE_CHANGED == intent.action) {
                Logger2.d("CCLocaleUtil", "onReceive : ")
                // debounce
                localeJob?.cancel()
                localeJob = launch {
                    delay(1000)
                    localeStream.emit(Unit)
                }
            }
        }
    }
}
