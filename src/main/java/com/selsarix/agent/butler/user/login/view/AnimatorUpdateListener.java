/*
 * Feeds each value from AgentSwitcher's ValueAnimator into the switcher's thumbLeft and
 * invalidates the view, so the next draw translates the thumb to that offset. The value must be a
 * Float, as produced by ofFloat.
 */
package com.selsarix.agent.butler.user.login.view;

import android.animation.ValueAnimator;

public final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AgentSwitcher switcher;

    public AnimatorUpdateListener(AgentSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.switcher.thumbLeft = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.switcher.invalidate();
    }
}
