/*
 * Adapts a Fresco AnimatedDrawableBackend to the AnimationInformation interface. Frame count,
 * per-frame and whole-loop durations, loop count and size are read straight from the wrapped
 * backend on each call, and nothing is cached here.
 */
package app.animation3

import com.facebook.fresco.animation.backend.AnimationInformation
import com.facebook.imagepipeline.animated.base.AnimatedDrawableBackend

/**
 * 动画信息
 */
class AnimatedBackendInfo(animatedDrawableBackend: AnimatedDrawableBackend) : AnimationInformation {

    /**
     * Public, so callers can also reach the wrapped backend directly.
     */
    val backend: AnimatedDrawableBackend = animatedDrawableBackend

    override fun getFrameCount(): Int {    // 帧数
        return backend.frameCount
    }

    // 每一帧的播放时长
    override fun getFrameDurationMs(frameNumber: Int): Int {
        return backend.getDurationMsForFrame(frameNumber)
    }

    override fun getLoopCount(): Int {    // 循环次数
        return backend.loopCount
    }

    override fun getLoopDurationMs(): Int {    // 循环时长
        return backend.durationMs
    }

    override fun height(): Int {     // 动画高
        return backend.height
    }

    override fun width(): Int {      // 动画宽
        return backend.width
    }
}
