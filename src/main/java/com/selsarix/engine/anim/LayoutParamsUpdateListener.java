/*
 * Applies each frame's animated value to the wrapped view as FrameLayout.LayoutParams, which also
 * requests a relayout. It pairs with the evaluator in AnimManager.paramsAnim; any other value type
 * fails the cast.
 */
package com.selsarix.engine.anim;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

public final class LayoutParamsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    public LayoutParamsUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) animation.getAnimatedValue();
        view.setLayoutParams(layoutParams);
    }
}
