/*
 * Turns pointer scroll events, such as a mouse wheel, into D-pad key presses so focus-driven
 * screens can be scrolled with a pointer. It also keeps a second lifecycle registry that copies
 * every event of the activity's own lifecycle. That registry is created lazily, filled by an
 * observer added in onCreate, and read by UltraActivityLifecycleOwner.
 */
package com.ralvifen.cooui.component.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

@SuppressLint("ExtendsDetector")
open class UltraActivity : AppCompatActivity() {
    /**
     * This registry is separate from the activity's own lifecycle. It receives events only after
     * onCreate has added the forwarding observer.
     */
    internal val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    /**
     * Both of these give the activity itself and its own lifecycle, not lifecycleRegistry.
     */
    val lifecycleOwnerEx: LifecycleOwner by lazy { this }
    val lifecycleEx: Lifecycle by lazy { lifecycle }

    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
        // Only pointer-class sources are handled here. Other sources, and actions other than
        // scroll, go to super.
        if (event.source and InputDevice.SOURCE_CLASS_POINTER != 0) {
            when (event.action) {
                MotionEvent.ACTION_SCROLL -> {
                    val vScroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL) //上下轴 -1，1
                    val hScroll = event.getAxisValue(MotionEvent.AXIS_HSCROLL) //左右轴 -1，1

                    // This holds the result of the last synthesized DOWN event. When both axes are
                    // non-zero, the horizontal press overwrites the vertical result.
                    var isDispatch = false
                    val direction = when {
                        vScroll < 0 -> { //向上滚动
                            isDispatch = dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
                            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP))
                            View.FOCUS_UP
                        }

                        vScroll > 0 -> { //向下滚动
                            isDispatch = dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
                            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN))
                            View.FOCUS_DOWN
                        }

                        else -> 0
                    }

                    // The horizontal direction wins. With hScroll at 0 the vertical one is kept,
                    // so vScroll 1 gives FOCUS_DOWN; with both axes at 0 the value is 0.
                    val direction2 = when {
                        hScroll < 0 -> { //向左滚动
                            isDispatch = dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
                            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT))
                            View.FOCUS_LEFT
                        }

                        hScroll > 0 -> { //向右滚动
                            isDispatch = dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
                            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
                            View.FOCUS_RIGHT
                        }

                        else -> direction
                    }

                    // Focus is moved by search only when no view consumed the synthesized key, so
                    // one scroll does not move focus twice.
                    if (isDispatch.not()) {
                        currentFocus?.focusSearch(direction2)?.requestFocus()
                    }
                    // Every pointer scroll is reported as handled, even when both axes are 0.
                    return true
                }
            }
        }
        return super.dispatchGenericMotionEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each event is forwarded one by one, so the registry passes through the same states as
        // the activity.
        lifecycle.addObserver(LifecycleEventObserver { _, event -> lifecycleRegistry.handleLifecycleEvent(event) })
    }
}
