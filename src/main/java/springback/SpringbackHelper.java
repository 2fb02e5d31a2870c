package springback;

import android.animation.ObjectAnimator;
import android.view.View;

import com.selsarix.engine.anim.AnimManager;
import com.selsarix.engine.util.DensityUtil;

/**
 * The spring-back a view gives when focus cannot move further in a direction: it moves a little
 * that way and returns to its place.
 */
public final class SpringbackHelper {
    private SpringbackHelper() {
    }

    /** [direction] is one of AnimManager's LEFT_IN, TOP_IN, RIGHT_IN, BOTTOM_IN. */
    public static void springbackAnim(int direction, View targetView, long duration) {
        if (targetView == null) {
            return;
        }
        float offset = DensityUtil.Div(10);
        String property;
        switch (direction) {
            case AnimManager.LEFT_IN:
                property = "translationX";
                offset = -offset;
                break;
            case AnimManager.RIGHT_IN:
                property = "translationX";
                break;
            case AnimManager.TOP_IN:
                property = "translationY";
                offset = -offset;
                break;
            case AnimManager.BOTTOM_IN:
                property = "translationY";
                break;
            default:
                return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, property, 0f, offset, 0f);
        animator.setDuration(duration);
        animator.start();
    }
}
