// Stand-in for Kuikly's KLog (com.tencent.kuikly.core.log), which is not served here: writes to
// the Android log.
package com.tencent.kuikly.core.log

import android.util.Log

object KLog {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
