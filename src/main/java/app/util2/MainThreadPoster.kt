/*
 * post and postDelay queue work through HandlerHolder after a delay. postOnUIThread instead runs
 * the work on the main thread, inline if the caller is already there. Null runnables are ignored
 * by all three.
 */
package app.util2

import android.os.Handler
import android.os.Looper

import app.handler.HandlerHolder

object MainThreadPoster {
    private var mainHandler: Handler? = Handler(Looper.getMainLooper())
    fun post(runnable: Runnable?) {
        postDelay(runnable, 0L)
    }

    fun postDelay(runnable: Runnable?, delayMillis: Long) {
        if (runnable == null) {
            return
        }
        HandlerHolder.postDelayed(runnable, delayMillis)
    }

    fun postOnUIThread(runnable: Runnable?) {
        if (runnable == null) {
            return
        }

        // On the main looper the runnable runs synchronously, finishing before this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            if (mainHandler == null) {
                mainHandler = Handler(Looper.getMainLooper())
            }
            mainHandler!!.postDelayed(runnable, 0L)
        }
    }
}
