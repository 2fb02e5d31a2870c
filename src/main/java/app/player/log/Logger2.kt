/*
 * Wraps android.util.Log so every line is written under the fixed tag "mm", with the caller's tag
 * placed before the message text. Overloads without a tag fill in a level word such as "debug" or
 * "error". The short methods d, e, i, v and w always write to Log. info and warning differ: once
 * init has stored a LoggerInterface they pass the message to it, and they use Log only while none
 * is set. isDebug and debugEnabled are only stored here.
 */
package app.player.log

import android.util.Log
import com.selsarix.ccpush.core.helper.logger.LoggerInterface

object Logger2 {
    @JvmStatic
    var isDebug = false

    /** Debug switch of the push client, set by PushInitTask. */
    @JvmStatic
    var debugEnabled = false

    /** Set by the push library's init: info and warning go to it when set. */
    private var loggerInterface: LoggerInterface? = null

    @JvmStatic
    fun init(logger: LoggerInterface?) {
        // Passing null clears the stored interface, so info and warning go back to writing through
        // Log.
        loggerInterface = logger
    }

    @JvmStatic
    fun d(tag: String? = "debug", msg: String?) {
        // Example: d("Net", "up") writes "Net up" at debug level under tag "mm"; a null tag or
        // message appears as the text "null".
        Log.d("mm", "$tag $msg")
    }

    @JvmStatic
    fun e(tag: String? = "error", msg: String?) {
        Log.e("mm", "$tag $msg")
    }

    @JvmStatic
    fun i(tag: String? = "info", msg: String?) {
        Log.i("mm", "$tag $msg")
    }

    @JvmStatic
    fun v(tag: String? = "verbose", msg: String?) {
        Log.v("mm", "$tag $msg")
    }

    @JvmStatic
    fun w(tag: String? = "warning", msg: String?) {
        Log.w("mm", "$tag $msg")
    }

    @JvmStatic
    fun e(tag: String? = "error", msg: String?, e: Throwable?) {
        // " exp" is appended to the message, and the throwable goes to Log so its stack trace is
        // printed after the line.
        Log.e("mm", "$tag $msg exp", e)
    }

    @JvmStatic
    fun w(tag: String? = "warning", msg: String?, e: Throwable?) {
        Log.w("mm", "$tag $msg exp", e)
    }

    @JvmStatic
    fun d(tag: String?, msg: String?, e: Throwable?) {
        Log.d("mm", "$tag $msg exp", e)
    }

    @JvmStatic
    fun i(tag: String?, msg: String?, e: Throwable?) {
        Log.i("mm", "$tag $msg exp", e)
    }

    @JvmStatic
    fun d(msg: String?) {
        d("debug", msg)
    }

    @JvmStatic
    fun e(msg: String?) {
        e("error", msg)
    }

    @JvmStatic
    fun i(msg: String?) {
        i("info", msg)
    }

    @JvmStatic
    fun v(msg: String?) {
        v("verbose", msg)
    }

    @JvmStatic
    fun w(msg: String?) {
        w("warning", msg)
    }

    @JvmStatic
    fun e(msg: String?, e: Throwable?) {
        // A parameter named e is in scope here, so this.e names the three-argument method
        // explicitly.
        this.e("error", msg, e)
    }

    @JvmStatic
    fun w(msg: String?, e: Throwable?) {
        w("warning", msg, e)
    }

    /** Long messages (LLM answers, layout cards) are logged at info level too. */
    @JvmStatic
    fun l(tag: String?, msg: String?) {
        // Output is identical to i(tag, msg); nothing here splits or shortens long text.
        i(tag, msg)
    }

    /** Info lines of the player loading flow. */
    @JvmStatic
    fun ig(tag: String?, msg: String?) {
        i(tag, msg)
    }

    @JvmStatic
    fun info(tag: String?, msg: String?) {
        // Example: with no interface set, info("Boot", "ok") becomes i("Boot", "ok") and logs
        // "Boot ok" under tag "mm".
        loggerInterface?.info(tag, msg) ?: i(tag, msg)
    }

    @JvmStatic
    fun info(msg: String?) {
        info("info", msg)
    }

    @JvmStatic
    fun warning(tag: String?, msg: String?) {
        loggerInterface?.warning(tag, msg) ?: w(tag, msg)
    }

    @JvmStatic
    fun warning(msg: String?) {
        warning("warning", msg)
    }

    @JvmStatic
    fun debug(tag: String?, msg: String?) {
        // Unlike info and warning, debug and error never consult the LoggerInterface.
        d(tag, msg)
    }

    @JvmStatic
    fun error(tag: String?, msg: String?) {
        e(tag, msg)
    }

    @JvmStatic
    fun error(tag: String?, msg: String?, e: Throwable?) {
        e(tag, msg, e)
    }
}
