package animation;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Width-wise scale animations of a button that grows from one side.
 */
public final class AnimationHelper {
    private AnimationHelper() {
    }

    /** Scales [view] in from its right edge after [delay] ms. */
    public static void scaleFromRightAnimator(View view, long duration, long delay) {
        scaleFrom(view, view.getWidth(), duration, delay);
    }

    /** Scales [view] in from its left edge after [delay] ms. */
    public static void scaleFromLeftAnimator(View view, long duration, long delay) {
        scaleFrom(view, 0, duration, delay);
    }

    private static void scaleFrom(View view, float pivotX, long duration, long delay) {
        view.setPivotX(pivotX);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1f);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.start();
    }
}
