/*
 * Notifies the Fresco backend's r listener, if it is set, by calling onAnimationLoaded each time
 * this function is invoked.
 */
package app.animation

import com.facebook.fresco.animation.bitmap.BitmapAnimationBackend

class AnimationLoadedCallback(private val backend: BitmapAnimationBackend, private val mode: Int) :
    Function0<Unit> {

    override operator fun invoke() {

        // Both branches make the same call, so the mode value does not change the outcome.
        when (mode){
            0 ->{
                backend.r?.onAnimationLoaded()
            }
            else ->{
                backend.r?.onAnimationLoaded()
            }
        }
    }
}
