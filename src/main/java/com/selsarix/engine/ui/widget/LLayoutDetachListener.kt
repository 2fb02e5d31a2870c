/*
 * Clears a FocusRememberLLayout's remembered view once that view is detached from the window, and
 * unregisters itself from the view at that moment.
 */
package com.selsarix.engine.ui.widget

import android.view.View

class LLayoutDetachListener(
    private val focused: View,
    private val layout: FocusRememberLLayout
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {}

    override fun onViewDetachedFromWindow(view: View) {
        focused.removeOnAttachStateChangeListener(this@LLayoutDetachListener)
        if (layout.lastFocused == view) {
            layout.lastFocused = null
        }
    }
}
