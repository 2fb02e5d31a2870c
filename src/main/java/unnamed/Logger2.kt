/*
 * Wraps android.util.Log behind one global switch that starts off. Each message is prefixed with
 * the calling thread's name and id.
 */
package unnamed

import android.util.Log

object Logger2 {

    private var enabled = false

    fun setEnabled(value: Boolean) {
        this.enabled = value
    }

    /** The klog switch of KReceiver's broadcasts. */
    fun controlLog(on: Boolean) = setEnabled(on)

    fun error(tag: String?, msg: String) {
        if (isEnabled()) {
            Log.e(tag, format(msg))
        }
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun error(tag: String?, msg: String, throwable: Throwable) {
        if (isEnabled()) {
            Log.e(tag, format(msg), throwable)
        }
    }

    fun debug(tag: String?, msg: String) {
        if (isEnabled()) {
            Log.d(tag, format(msg))
        }
    }

    /**
     * Example: on a thread named main with id 2, "hi" becomes "Thread:[main,2]hi".
     */
    fun format(msg: String): String {
        return "Thread:[${Thread.currentThread().name},${Thread.currentThread().id}]$msg"
    }

}
