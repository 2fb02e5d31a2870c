/*
 * Remembers the deepest descendant that last took focus. While the layout holds no focus, it
 * offers only that view to focus searches and sends direct focus requests to it, so returning to
 * the layout restores the earlier focus. requestChildFocus records the view and attaches a detach
 * listener that clears the record.
 */
package com.selsarix.engine.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

open class FocusRememberCLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Holds the focused descendant itself, which may sit below the direct child. When it is null,
     * the default focus behaviour is used.
     */
    internal var lastFocused: View? = null

    var enableRemember = true

    /**
     * The view that the current detach listener is registered on, kept so that the listener can be
     * removed when focus moves on.
     */
    private var detachListenerTarget: View? = null

    private var detachListener: View.OnAttachStateChangeListener? = null

    //本布局没有焦点时，只把lastFocused作为可获取焦点的View返回
    override fun addFocusables(views: ArrayList<View>, direction: Int, focusableMode: Int) {
        lastFocused?.let {
            if (!hasFocus()) {
                views.add(it)
                return
            }
        }
        super.addFocusables(views, direction, focusableMode)
    }

    override fun addFocusables(views: ArrayList<View>, direction: Int) {
        lastFocused?.let {
            if (!hasFocus()) {
                views.add(it)
                return
            }
        }
        super.addFocusables(views, direction)
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        // The parent is told about the change even when remembering is off.
        super.requestChildFocus(child, focused)
        if (!enableRemember) {
            return
        }
        lastFocused = focused
        // When focus moves from A to B, the listener on A is removed before B gets a new one.
        detachListener?.let { detachListenerTarget?.removeOnAttachStateChangeListener(it) }
        detachListenerTarget = null
        detachListener = null
        //focused还没有attachWindow
        focused?.apply {
            if (!ViewCompat.isAttachedToWindow(focused)) {
                if (lastFocused == focused) {
                    lastFocused = null
                }
            } else {
                val listener = CLayoutDetachListener(focused, this@FocusRememberCLayout)
                addOnAttachStateChangeListener(listener)
                detachListenerTarget = this
                detachListener = listener
            }
        }
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        //第一次lastFocused为null
        app.player.log.Logger2.i(
            TAG,
            "requestFocus() direction : $direction, lastFocused : $lastFocused"
        )

        lastFocused?.apply {
            // The given direction and rect are dropped, and the remembered view takes focus
            // through its own default request.
            return requestFocus()
        }
        return super.requestFocus(direction, previouslyFocusedRect)
    }

    /**
     * Only the reference is cleared. A registered detach listener stays on the view until that
     * view is detached.
     */
    fun resetRemenberFocus() {
        lastFocused = null
    }

    companion object {
        private const val TAG = "FocusRememberFLayout"
    }
}
