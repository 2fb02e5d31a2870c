/*
 * Publishes network connectivity changes as a debounced Boolean flow. The first access to the
 * object registers a CONNECTIVITY_ACTION receiver. Each broadcast cancels any pending job and
 * starts a new one that waits one second, so a burst of broadcasts produces a single value.
 * isNetConnected can also be called directly to read the current state.
 */
package com.ralvifen.cooui.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.player.log.Logger2

object CCNetUtil {
    private var netJob: Job? = null

    /**
     * No replay and one buffered slot with DROP_OLDEST: emit never suspends, and a collector that
     * subscribes later sees no earlier state.
     */
    private val netStateFlow = MutableSharedFlow<Boolean>(0, 1, BufferOverflow.DROP_OLDEST)

    private val connectivityManager by lazy { glContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }

    fun getStream(): Flow<Boolean> {
        return netStateFlow
    }

    init {
        glContext.registerReceiver(NetBroadcastReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    class NetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                Logger2.d("CCNetUtil", "onReceive :  ${isNetConnected()}")
                // debounce
                netJob?.cancel()
                netJob = launch {
                    delay(1000)
                    // The state is read again after the delay, so the emitted value can differ
                    // from the one logged when the broadcast arrived.
                    netStateFlow.emit(isNetConnected())
                }
            }
        }
    }

    fun isNetConnected(): Boolean {
        val cm = connectivityManager
        val ni = cm.activeNetworkInfo
        // The network counts as connected only when active network info exists and reports both
        // available and connected; with no active network the result is false.
        return ni != null && ni.isAvailable && ni.isConnected
    }
}
