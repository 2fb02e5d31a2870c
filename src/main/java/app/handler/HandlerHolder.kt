package app.handler

import android.os.Handler
import android.os.HandlerThread

/**
 * One shared background thread ("HandleThreads") and its Handler, for short tasks posted from
 * anywhere in the app.
 */
object HandlerHolder {

    @JvmStatic
    val handler: Handler by lazy {
        Handler(HandlerThread("HandleThreads").apply { start() }.looper)
    }

    @JvmStatic
    fun post(task: Runnable): Boolean = handler.post(task)

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long): Boolean = handler.postDelayed(task, delayMillis)

    @JvmStatic
    fun removeCallbacks(task: Runnable) = handler.removeCallbacks(task)
}
