/*
 * Delegates to a wrapped animation backend but reports the fixed loopCount given at construction
 * as its loop count.
 */
package app.imageloader2

import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate

class LoopLimitAnimationBackend(backend: AnimationBackend?, @JvmField val loopCount: Int) :
    AnimationBackendDelegate<AnimationBackend>(backend) {

    override fun getLoopCount(): Int {
        return loopCount
    }

}
