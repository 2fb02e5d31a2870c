package task

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Where the player and push code run their blocks: a shared background pool, a thread of its
 * own, or the main thread.
 */
object TaskExecutor {
    private val background = Executors.newCachedThreadPool()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runBackground(block: () -> Unit) {
        background.execute(block)
    }

    @JvmStatic
    fun run(block: () -> Unit) {
        Thread(block).start()
    }

    /** Runs at once when already on the main thread, else posts to it. */
    @JvmStatic
    fun main(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }
}
