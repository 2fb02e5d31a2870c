/*
 * Gives key and motion events short checks for remote direction, back, home and source keys, plus
 * a mapping from D-pad key codes to View focus directions. Most checks come in pairs: an extension
 * on KeyEvent and a plain function on a raw key code, each with the same code list. A change to
 * one list needs the same change in its twin. JvmName fixes the class name that Java callers see.
 */
@file:JvmName("KeyEventKt")

package app.ui.util

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

// 遥控器方向键以及对应的方向
// 上 19
// 下 20
// 左 21
// 右 22
fun KeyEvent.getFocusDirection(): Int {
    // Any key that is not a D-pad key gives -1, which matches no View focus constant, so callers
    // can test for it before a focus search.
    return when (keyCode) {
        KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
        KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
        KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
        KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
        else -> -1
    }
}

fun isSourceSignalKey(keyCode: Int): Boolean {
    // Each call builds a fresh array and scans it; a code outside these nine gives false.
    return keyCode in intArrayOf(
        109, 178, -178, 811,
        136, 813, 805, 806, 814
    )
}

/**
 * The raw action is compared, so only ACTION_UP matches; ACTION_POINTER_UP and ACTION_CANCEL do
 * not.
 */
fun MotionEvent.isUpAction(): Boolean {
    return action == MotionEvent.ACTION_UP
}

fun MotionEvent.isDownAction(): Boolean {
    return action == MotionEvent.ACTION_DOWN
}

/**
 * ACTION_MULTIPLE counts as neither up nor down.
 */
fun KeyEvent.isUpAction(): Boolean {
    return action == KeyEvent.ACTION_UP
}

fun KeyEvent.isDownAction(): Boolean {
    return action == KeyEvent.ACTION_DOWN
}

fun KeyEvent.isUpKey(): Boolean {
    return keyCode in intArrayOf(KeyEvent.KEYCODE_DPAD_UP)
}

fun isUpKey(keyCode: Int): Boolean {
    return keyCode in intArrayOf(KeyEvent.KEYCODE_DPAD_UP)
}

fun KeyEvent.isDownKey(): Boolean {
    return keyCode in intArrayOf(KeyEvent.KEYCODE_DPAD_DOWN)
}

fun isDownKey(keyCode: Int): Boolean {
    return keyCode in intArrayOf(KeyEvent.KEYCODE_DPAD_DOWN)
}

fun KeyEvent.isLeftKey(): Boolean {
    return keyCode in intArrayOf(KeyEvent.KEYCODE_DPAD_LEFT)
}

fun isLeftKey(keyCode: Int): Boolean {
    return keyCode in intArrayOf(KeyEvent.KEYCODE_DPAD_LEFT)
}

fun KeyEvent.isRightKey(): Boolean {
    return keyCode in intArrayOf(KeyEvent.KEYCODE_DPAD_RIGHT)
}

fun isRightKey(keyCode: Int): Boolean {
    return keyCode in intArrayOf(KeyEvent.KEYCODE_DPAD_RIGHT)
}

fun KeyEvent.isDirectionKey(): Boolean {
    return keyCode in intArrayOf(
        KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP,
        KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN
    )
}

fun isDirectionKey(keyCode: Int): Boolean {
    return keyCode in intArrayOf(
        KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP,
        KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN
    )
}

fun KeyEvent.isBackKey(): Boolean {
    return keyCode in intArrayOf(KeyEvent.KEYCODE_BACK)
}

fun isBackKey(keyCode: Int): Boolean {
    return keyCode in intArrayOf(KeyEvent.KEYCODE_BACK)
}

fun KeyEvent.isHomeKey(): Boolean {
    // Besides KEYCODE_HOME, three numeric codes and both meta keys also count as home.
    return keyCode in intArrayOf(
        KeyEvent.KEYCODE_HOME,
        228,
        745,
        760,
        KeyEvent.KEYCODE_META_LEFT, KeyEvent.KEYCODE_META_RIGHT)
}

fun isHomeKey(keyCode: Int): Boolean {
    return keyCode in intArrayOf(
        KeyEvent.KEYCODE_HOME,
        228,
        745,
        760,
        KeyEvent.KEYCODE_META_LEFT, KeyEvent.KEYCODE_META_RIGHT)
}
