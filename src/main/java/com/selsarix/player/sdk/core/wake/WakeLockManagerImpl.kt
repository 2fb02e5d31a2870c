package com.selsarix.player.sdk.core.wake

import android.content.Context
import android.os.PowerManager
import app.player.log.Logger2

/**
 * Keeps the screen on while a player plays: one wake lock, acquired on the first acquire and
 * released on release.
 */
class WakeLockManagerImpl : IWakeLockManager {
    private var wakeLock: PowerManager.WakeLock? = null

    @Suppress("DEPRECATION")
    override fun acquireWakeLock(context: Context, from: String) {
        if (wakeLock?.isHeld == true) {
            return
        }
        val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE, from).apply {
            setReferenceCounted(false)
            acquire()
        }
        Logger2.d("WakeLockManager", "acquireWakeLock $from")
    }

    override fun releaseWakeLock(from: String) {
        wakeLock?.let {
            if (it.isHeld) {
                it.release()
            }
        }
        wakeLock = null
        Logger2.d("WakeLockManager", "releaseWakeLock $from")
    }
}
