/*
 * Listens to an animation and flips the loading view's appearing mode each time it repeats; start
 * and end events do nothing.
 */
package app.loading

import com.selsarix.engine.ui.widget.loading.CCCircularLoadingView
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter

class AppearingToggleListener(
    private val view: CCCircularLoadingView
) : AnimatorListenerAdapter() {

    override fun onAnimationRepeat(animation: Animator?) {
        super.onAnimationRepeat(animation)
        view.toggleAppearingMode()
    }
}
