/*
 * Gathers focus, shake, dialog, tip, toast and layout animations behind one shared instance.
 * Spring-back and card focus hand off to SpringbackHelper and CardAnimUtil. focusAnimate and the
 * show and hide methods start at once, while nope_X, nope_Y, paramsAnim and viewValueAnim return
 * unstarted animators. Focus scaling obeys the static valteRelEnabled switch and sizes its scale
 * in getScaleRatio. paramsAnim pairs LayoutParamsEvaluator, which blends two
 * FrameLayout.LayoutParams per frame, with LayoutParamsUpdateListener, which applies each blend.
 */
package com.selsarix.engine.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import app.valterel.ViewSizeHolder;

import com.selsarix.engine.ui.R;
import com.selsarix.engine.util.DensityUtil;

import animation.CardAnimUtil;

import springback.SpringbackHelper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class AnimManager {
    /**
     * Direction codes for springbackAnim and cardObtainFocus, both of which pass the int on
     * unchanged.
     */
    public static final int LEFT_IN = 1;
    public static final int TOP_IN = 2;
    public static final int RIGHT_IN = 3;
    public static final int BOTTOM_IN = 4;

    /**
     * Created on the first getInstance call and returned on every later one; public and non-final,
     * so it can also be replaced directly.
     */
    public static AnimManager instance;
    /**
     * This flag is static, so setValteRelSwitch turns focus scaling on or off for every caller at
     * once.
     */
    public static boolean valteRelEnabled = true;


    public static AnimManager getInstance() {
        if (instance == null) {
            instance = new AnimManager();
        }
        return instance;
    }


    /**
     * Fixed 300 ms duration; the overload below takes a custom one.
     */
    public void springbackAnim(int direction, View targetView) {
        SpringbackHelper.springbackAnim(direction, targetView, 300L);
    }

    public void springbackAnim(int direction, View targetView, long animDuration) {
        SpringbackHelper.springbackAnim(direction, targetView, animDuration);
    }


    public void cardObtainFocus(@FocusDirection int direction, View targetView) {
        // TOP_IN, BOTTOM_IN and any other value are ignored, so vertical focus moves run no card
        // animation.
        if (direction == RIGHT_IN || direction == LEFT_IN) {
            CardAnimUtil.obtainFocus(direction, targetView);
        }
    }


    public void resetAnimation() {
        CardAnimUtil.reset();
    }

    public void focusAnimate(View view, boolean hasFocus) {
        // Does nothing while the switch is off. A view scaled up earlier is then not scaled back
        // on focus loss until the switch is on again.
        if (!valteRelEnabled || view == null) {
            return;
        }
        if (hasFocus) {
            if (view.animate() != null) {
                view.animate().cancel();
            }
            float ratio = getScaleRatio(view);
            // Grows over 300 ms with a strong overshoot (tension 3). The focus-loss branch settles
            // back to 1 over 250 ms with deceleration.
            view.animate().scaleX(ratio).scaleY(ratio)
                    .setDuration(300)
                    .setInterpolator(new OvershootInterpolator(3.0F)).start();
        } else {
            if (view.animate() != null) {
                view.animate().cancel();
            }
            view.animate().scaleX(1).scaleY(1)
                    .setDuration(250)
                    .setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    /**
     * Adds a margin chosen by width band and returns (width + raise) / width, so narrower views
     * grow by a larger ratio. If Div(300) and Div(24) gave 300 and 24, a 200-pixel view would get
     * 224 / 200 = 1.12. Width 0, as before layout, or wider than Div(1920) returns 1, leaving the
     * view unscaled.
     */
    public float getScaleRatio(View view) {
        float scale = 1;
        float width = view.getWidth();
        float height = view.getHeight();
        int screenWidth = 1920;
        int raise = 0;

        if (width > 0 && width <= DensityUtil.Div(300)) {
            raise = DensityUtil.Div(24);
        } else if ((width > DensityUtil.Div(300)) && (width <= DensityUtil.Div(810))) {
            raise = DensityUtil.Div(48);
        } else if ((width > DensityUtil.Div(810)) && (width <= DensityUtil.Div(screenWidth))) {
            raise = DensityUtil.Div(36);
        } else {
            return scale;
        }
        // Width is positive on every path that reaches here, so this never divides by zero.
        scale = (width + raise) / width;
        return scale;
    }

    public void setValteRelSwitch(boolean status) {
        valteRelEnabled = status;
    }

    /**
     * Source-only marker for direction parameters; it names no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    public @interface FocusDirection{

    }


    /**
     * Returns an unstarted 500 ms shake on translationY. Each tenth of the run it moves between 0
     * and Div(6), up three times and down twice, and it ends at 0 so the view stays where it
     * started.
     */
    public ObjectAnimator nope_Y(View view) {
        return ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{
                PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, new Keyframe[]{Keyframe.ofFloat(0.0F, 0.0F),
                        Keyframe.ofFloat(0.1F, (-DensityUtil.Div(6))),
                        Keyframe.ofFloat(0.2F, 0.0F),
                        Keyframe.ofFloat(0.3F, DensityUtil.Div(6)),
                        Keyframe.ofFloat(0.4F, 0.0F),
                        Keyframe.ofFloat(0.5F, (-DensityUtil.Div(6))),
                        Keyframe.ofFloat(0.6F, 0.0F),
                        Keyframe.ofFloat(0.7F, DensityUtil.Div(6)),
                        Keyframe.ofFloat(0.8F, 0.0F),
                        Keyframe.ofFloat(0.9F, (-DensityUtil.Div(6))),
                        Keyframe.ofFloat(1.0F, 0.0F)})}).
                setDuration(500L);
    }

    /**
     * Same shake as nope_Y, on translationX: left three times, right twice.
     */
    public ObjectAnimator nope_X(View view) {
        return ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{
                PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, new Keyframe[]{Keyframe.ofFloat(0.0F, 0.0F),
                        Keyframe.ofFloat(0.1F, (-DensityUtil.Div(6))),
                        Keyframe.ofFloat(0.2F, 0.0F),
                        Keyframe.ofFloat(0.3F, DensityUtil.Div(6)),
                        Keyframe.ofFloat(0.4F, 0.0F),
                        Keyframe.ofFloat(0.5F, (-DensityUtil.Div(6))),
                        Keyframe.ofFloat(0.6F, 0.0F),
                        Keyframe.ofFloat(0.7F, DensityUtil.Div(6)),
                        Keyframe.ofFloat(0.8F, 0.0F),
                        Keyframe.ofFloat(0.9F, (-DensityUtil.Div(6))),
                        Keyframe.ofFloat(1.0F, 0.0F)})}).
                setDuration(500L);
    }


    /**
     * Starts toast_exit at once with the resource's own duration. The returned Animation lets the
     * caller attach a listener; the tip methods work the same way.
     */
    public Animation hidToastAnim(View view) {

        Animation hideAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.toast_exit);
        view.startAnimation(hideAnim);

        return hideAnim;
    }


    /**
     * setDuration overrides the resource's duration before starting; showDialogAnim does the same
     * with dialog_enter.
     */
    public Animation hideDialogAnim(View view, long duration) {
        Animation hideAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.dialog_exit);
        hideAnim.setDuration(duration);
        view.startAnimation(hideAnim);
        return hideAnim;
    }

    public Animation hideTipAnim(View view) {
        Animation hideAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.sky_tip_hide);
        view.startAnimation(hideAnim);
        return hideAnim;
    }

    public Animation showDialogAnim(View view, long duration) {
        Animation showAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.dialog_enter);
        showAnim.setDuration(duration);
        view.startAnimation(showAnim);
        return showAnim;
    }


    public Animation showTipAnim(View view) {
        Animation showAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.sky_tip_show);
        view.startAnimation(showAnim);
        return showAnim;
    }

    /**
     * Scales from 0.8 to 1 and fades alpha from 0 to 1, all sharing one duration and starting at
     * once. Only the scale animators overshoot; alpha keeps the default interpolator.
     */
    public AnimatorSet showToastAnim(View view, long duration) {

        AnimatorSet set = new AnimatorSet();
        Animator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f);
        Animator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f);
        ObjectAnimator transAlpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        set.setDuration(duration);
        scaleX.setInterpolator(new OvershootInterpolator());
        scaleY.setInterpolator(new OvershootInterpolator());
        set.playTogether(scaleX, scaleY, transAlpha);
        set.start();
        return set;
    }


    /**
     * Returns an unstarted animator from params1 to params2. Each frame the evaluator builds new
     * params and the listener sets them on the view.
     */
    public ValueAnimator paramsAnim(View view,
                                    Interpolator interpolator,
                                    FrameLayout.LayoutParams params1,
                                    FrameLayout.LayoutParams params2,
                                    long duration) {

        ValueAnimator animator = ValueAnimator.ofObject(new LayoutParamsEvaluator(), params1, params2);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new LayoutParamsUpdateListener(view));
        return animator;
    }

    /**
     * ObjectAnimator finds the int setter named by keepPropertyPattern on a ViewSizeHolder
     * wrapping the view, so the holder needs a matching setter. With a single value, the start
     * value is read from its getter.
     */
    public ObjectAnimator viewValueAnim(View view, String keepPropertyPattern, int... values) {
        return ObjectAnimator.ofInt(new ViewSizeHolder(view), keepPropertyPattern, values);
    }

    public final class LayoutParamsEvaluator implements TypeEvaluator<FrameLayout.LayoutParams> {

        LayoutParamsEvaluator() {
        }

        @Override
        public FrameLayout.LayoutParams evaluate(float fraction,
                                                 FrameLayout.LayoutParams startValue,
                                                 FrameLayout.LayoutParams endValue) {
            // Builds a fresh object each frame, so neither input is changed. Each margin and size
            // is start + (end - start) * fraction cast to int, which truncates toward zero: a
            // leftMargin going from 0 to 100 is 25 at fraction 0.255.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = startValue.leftMargin + (int) ((float) (endValue.leftMargin - startValue.leftMargin) * fraction);
            layoutParams.topMargin = startValue.topMargin + (int) ((float) (endValue.topMargin - startValue.topMargin) * fraction);
            layoutParams.rightMargin = startValue.rightMargin + (int) ((float) (endValue.rightMargin - startValue.rightMargin) * fraction);
            layoutParams.bottomMargin = startValue.bottomMargin + (int) ((float) (endValue.bottomMargin - startValue.bottomMargin) * fraction);
            // Gravity is not blended; it takes the end value from the first frame on.
            layoutParams.gravity = endValue.gravity;
            layoutParams.width = startValue.width + (int) ((float) (endValue.width - startValue.width) * fraction);
            layoutParams.height = startValue.height + (int) ((float) (endValue.height - startValue.height) * fraction);
            return layoutParams;
        }
    }


}
