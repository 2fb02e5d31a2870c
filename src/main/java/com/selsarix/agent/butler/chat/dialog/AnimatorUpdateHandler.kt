/*
 * Handles ValueAnimator frames in two ways: kind 0 passes the frame to StoryActivity's blur update
 * with a FloatRef, and any other kind steps a spring-style value held in an f_2 object, timed by
 * the wall-clock gap between frames. That object keeps the state from frame to frame, and the
 * animator given as second is cancelled once the value settles.
 */
package com.selsarix.agent.butler.chat.dialog

import android.animation.ValueAnimator

import com.tencent.jalderel.core.render.android.expand.component.list.f_2

import kotlin.jvm.internal.Ref
import kotlin.math.abs

class AnimatorUpdateHandler(
    /**
     * 类型，区分不同的动画更新逻辑
     * 0: 模糊参数
     * 其他: 弹簧数字动画参数
     */
    val kind: Int,
    val first: Any,
    val second: Any,
): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(kind) {
            0 -> {
                // 模糊参数设置
                StoryActivity.onBlurAnimationUpdate(first as Ref.FloatRef, second as StoryActivity, animation)
            }
            else -> {
                // 数字动画
                val animator = first as f_2
                val now = System.currentTimeMillis()
                val lastTime = animator.e
                // The first frame only stores its time, since there is no earlier frame to measure
                // a gap from.
                if (lastTime == 0L) {
                    animator.e = now
                    return
                }
                var dt = (now - lastTime) / 1000f
                animator.e = now

                // 极端情况，时间超过 64ms 重置为 64ms
                if (dt > 0.064f) {
                    dt = 0.064f
                }

                // 计算弹簧
                val c = animator.c
                val target = animator.a
                val s = animator.d
                val a = (-animator.b * (c - target) - animator.f * s) / 1f
                // d is advanced before c, so c moves with the updated d rather than the old one.
                animator.d = s + a * dt
                animator.c = c + animator.d * dt
                animator.h.invoke(animator.c)

                if (abs(animator.c - target) < 0.5f && abs(animator.d) < 10f) {
                    (second as ValueAnimator).cancel()
                    animator.h.invoke(target)
                }
            }
        }

    }

}
