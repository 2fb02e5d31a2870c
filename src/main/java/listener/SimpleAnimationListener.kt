package listener

import android.view.animation.Animation

/**
 * An [Animation.AnimationListener] whose callbacks do nothing, for listeners that need only one.
 */
open class SimpleAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
