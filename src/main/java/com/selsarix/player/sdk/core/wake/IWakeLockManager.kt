/*
 * Declares a contract for paired acquire and release calls, each labelled by a caller string.
 */
package com.selsarix.player.sdk.core.wake

import android.content.Context

/**
 * Acquiring needs a Context, while releasing takes only the caller label.
 */
interface IWakeLockManager {
    /**
     * 申请唤醒锁拦截休眠
     */
    fun acquireWakeLock(context: Context, from: String)

    /**
     * 释放唤醒锁
     */
    fun releaseWakeLock(from: String)
}
