package com.selsarix.engine.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent

open class EventUltraCLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FocusRememberCLayout(context, attrs) {

    init {
        // This runs after the parent's initializers, so it replaces the parent's default of true
        // and no child focus is recorded.
        enableRemember = false
    }

    var onKeyDown: ((keyCode: Int, event: KeyEvent) -> Boolean)? =
        null
    var onKeyUp: ((keyCode: Int, event: KeyEvent) -> Boolean)? =
        null
    var onDispatchTouchEvent: ((MotionEvent) -> Unit)? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (isFocused) {
            return super.dispatchKeyEvent(event)
        } else {
            // When a child has focus and nothing under this layout handles the key, the event is
            // handed to this layout's own onKeyDown or onKeyUp.
            return super.dispatchKeyEvent(event) || event.dispatch(this, null, this)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // This only observes the event and cannot consume it; normal dispatch always follows.
        onDispatchTouchEvent?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // When a lambda is set, its result is returned and super is never called.
        return onKeyDown?.invoke(keyCode, event) ?: super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return onKeyUp?.invoke(keyCode, event) ?: super.onKeyUp(keyCode, event)
    }
}
