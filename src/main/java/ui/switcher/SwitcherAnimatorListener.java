/*
 * Drives a CCSwitcher's thumb animation. On each animator frame it copies the animated value into
 * the switcher's thumb position and requests a redraw.
 */
package ui.switcher;

import android.animation.ValueAnimator;

import com.selsarix.engine.ui.widget.switcher.CCSwitcher;

public final class SwitcherAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CCSwitcher switcher;

    public SwitcherAnimatorListener(CCSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast requires Float values, as a ValueAnimator built with ofFloat produces; any
        // other type throws ClassCastException.
        float _animVal = ((Float) animator.getAnimatedValue()).floatValue();
        this.switcher.mThumbLeft = _animVal;
        this.switcher.invalidate();
    }
}
