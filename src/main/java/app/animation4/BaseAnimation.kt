/*
 * Defines the common contract of an animation: subclasses implement start and cancel and read the
 * shared settings held in these fields.
 */
package app.animation4

import android.view.View

import java.lang.ref.WeakReference

abstract class BaseAnimation {
    /**
     * onAnimationEndBlock is the caller's hook for when the animation on target ends.
     */
    abstract fun start(target: View, onAnimationEndBlock: () -> Unit)
    abstract fun cancel()


    /**
     * 目标VIEW
     */
    var weakTarget: WeakReference<View>? = null

    /**
     * 动画时间
     */
    var durationS = 0f

    /**
     * 最终值
     */
    var finalValue: Any? = null

    /**
     * 延迟时间
     */
    var delay = 0f

    /**
     * 是否永久重复播放
     */
    var repeatForever = false

    /**
     * Empty by default.
     */
    var animationKey = ""

}
