package jalvedex

import com.tencent.kuikly.core.log.KLog

/**
 * Page-side log line, written through the renderer's log.
 */
object NativeLogger {
    fun logToNative(msg: String) {
        KLog.i("NativeLogger", msg)
    }
}
