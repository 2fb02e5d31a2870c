package com.ralvifen.cooui.shortvideo

import androidx.lifecycle.Observer

class CallbackObserver(private val callback: (Any?) -> Unit, private val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // Every kind value passes the changed value to callback unchanged.
        when(kind) {
            0 -> callback(t)
            1 -> callback(t)
            else -> callback(t)
        }
    }
}
