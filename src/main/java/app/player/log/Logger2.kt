package app.player.log

import android.util.Log

/**
 * Every call logs under the fixed Logcat tag "mm"; the tag argument is only prepended to the
 * message.
 */
object Logger2 {
    var isDebug = false

    fun d(tag: String = "debug", msg: String) {
        Log.d("mm", "$tag $msg")
    }

    fun e(tag: String = "error", msg: String) {
        Log.e("mm", "$tag $msg")
    }

    fun i(tag: String = "info", msg: String) {
        Log.i("mm", "$tag $msg")
    }

    fun v(tag: String = "verbose", msg: String) {
        Log.v("mm", "$tag $msg")
    }

    fun w(tag: String = "warning", msg: String) {
        Log.w("mm", "$tag $msg")
    }

    fun e(tag: String = "error", msg: String, e: Exception) {
        Log.e("mm", "$tag $msg exp", e)
    }

    fun w(tag: String = "warning", msg: String, e: Exception) {
        Log.w("mm", "$tag $msg exp", e)
    }

    /**
     * A call with a single string resolves to these overloads, so that string is always the
     * message, never the tag.
     */
    fun d(msg: String) {
        d("debug", msg)
    }

    fun e(msg: String) {
        e("error", msg)
    }

    fun i(msg: String) {
        i("info", msg)
    }

    fun v(msg: String) {
        v("verbose", msg)
    }

    fun w(msg: String) {
        w("warning", msg)
    }

    fun e(msg: String, e: Exception) {
        this.e("error", msg, e)
    }

    fun w(msg: String, e: Exception) {
        w("warning", msg, e)
    }
}
