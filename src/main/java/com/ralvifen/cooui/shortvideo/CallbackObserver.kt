/*
 * Forwards every LiveData value it observes to the given callback, whatever kind value was given.
 */
package com.ralvifen.cooui.shortvideo

import androidx.lifecycle.Observer

class CallbackObserver(private val callback: (Any?) -> Unit, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> callback(value)
            1 -> callback(value)
            else -> callback(value)
        }
    }
}
