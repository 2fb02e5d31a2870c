/*
 * Wraps android.util.Log so that every message is written under the single tag owns-player, with
 * the caller's tag moved into the message text; d("Net", "ok") logs "Net ok".
 */
package app.player.util2

import android.util.Log

object PlayerLog {

    private const val TAG = "owns-player"

    var isDebug = false
    fun v(tag:String = "verbose", msg:String) {
        Log.v(TAG, "$tag $msg")
    }

    fun d(tag:String = "debug", msg:String) {
        Log.d(TAG, "$tag $msg")
    }

    fun i(tag:String = "info", msg:String) {
        Log.i(TAG, "$tag $msg")
    }

    fun w(tag:String = "warning", msg:String) {
            Log.w(TAG, "$tag $msg")
    }

    fun e(tag:String = "error", msg:String) {
            Log.e(TAG, "$tag $msg")
    }

    /**
     * The exception overloads append exp to the text and pass the exception to Log, so its stack
     * trace is printed.
     */
    fun e(tag:String = "error", msg:String, e: Exception) {
            Log.e(TAG, "$tag $msg exp", e)
    }

    fun w(tag:String = "warning", msg:String, e: Exception) {
            Log.w(TAG, "$tag $msg exp", e)
    }

    /**
     * The message-only overloads use the level name as the tag prefix.
     */
    fun v(msg:String) {
        v("verbose", msg)
    }

    fun d(msg:String) {
        d("debug", msg)
    }

    fun i(msg:String) {
        i("info", msg)
    }

    fun w(msg:String) {
        w("warning", msg)
    }

    fun e(msg:String) {
        e("error", msg)
    }

    fun e(msg:String, e: Exception) {
        e("error", msg, e)
    }

    fun w(msg:String, e: Exception) {
        w("warning", msg, e)
    }
}
