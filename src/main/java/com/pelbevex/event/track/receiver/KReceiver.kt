/*
 * Switches Logger2 output from broadcasts: an intent with the on action enables it, one with the
 * off action disables it, and each switch is also logged at error level under this receiver's tag.
 */
package com.pelbevex.event.track.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import unnamed.Logger2

class KReceiver:BroadcastReceiver() {
    private val tag:String = "KReceiver"
    companion object{
        const val ACTION_KLOG_ON = "com.pelbevex.event.klog.on"
        const val ACTION_KLOG_OFF = "com.pelbevex.event.klog.off"
    }
    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents and other actions do nothing.
        intent?.apply {
            when(action){
                ACTION_KLOG_ON->{
                    Log.e(tag,"open klog")
                    Logger2.controlLog(true)
                }
                ACTION_KLOG_OFF->{
                    Log.e(tag,"close klog")
                    Logger2.controlLog(false)
                }
            }
        }
    }
}
