/*
 * Plays focus effects on card views: a short scale-up or scale-down with property animators, and a
 * flip-like tilt chosen by the direction passed to obtainFocus. The tilts come from eight static
 * AnimationSets that are built lazily from Pivot animations on first use and then reused for every
 * later view, so all callers share them. lostFocus clears whatever tilt a view is running, and
 * reset rewinds every set built so far. A config flag can switch the tilts off entirely.
 */
package animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import app.valterel.ValteRelConfig;

import com.selsarix.engine.anim.animation.rotate.Pivot;
import com.selsarix.engine.util.DensityUtil;

public class CardAnimUtil{

    private static final String TAG = CardAnimUtil.class.getSimpleName();

    /**
     * Grows the view by 10% on both axes over 500 ms around its current pivot, which is logged
     * first; the two axis animators run together in one AnimatorSet so they stay in step.
     */
    public static void enlarge(View view){
        Log.i(TAG, "enlarge: " + view.getPivotX() + " " + view.getPivotY());
        ObjectAnimator animatorX = ObjectAnimator.ofPropertyValuesHolder(
                view, PropertyValuesHolder.ofFloat(View.SCALE_X,1.0f,1.1f));
        ObjectAnimator animatorY = ObjectAnimator.ofPropertyValuesHolder(
                view, PropertyValuesHolder.ofFloat(View.SCALE_Y,1.0f,1.1f));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX,animatorY);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * Shrinks the view from 1.1 back to 1.0 over 300 ms. It always starts at 1.1, so a view that
     * never reached that scale is set to 1.1 first.
     */
    public static void reduce(View view) {
        ObjectAnimator animatorX = ObjectAnimator.ofPropertyValuesHolder(
                view, PropertyValuesHolder.ofFloat(View.SCALE_X,1.1f,1.0f));
        ObjectAnimator animatorY = ObjectAnimator.ofPropertyValuesHolder(
                view, PropertyValuesHolder.ofFloat(View.SCALE_Y,1.1f,1.0f));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX,animatorY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Cached tilt sets, one per side and size class plus one each for bottom and top; each stays
     * null until its first use and is then shared by every later call.
     */
    public static AnimationSet rightSmallSet;
    public static AnimationSet rightBigSet;
    public static AnimationSet rightXbigSet;
    public static AnimationSet leftSmallSet;
    public static AnimationSet leftBigSet;
    public static AnimationSet leftXbigSet;
    public static AnimationSet bottomSet;
    public static AnimationSet topSet;

    /**
     * Picks the size class from the view's current width: over DensityUtil.Div(660) is xbig, over
     * DensityUtil.Div(460) is big, and anything else is small. A view not yet laid out has width 0
     * and so gets the small set.
     */
    private static void leftIn(View view) {
        if (view.getWidth() > DensityUtil.Div(660)){ //xbig
            Log.i(TAG, "leftIn: xbig " + view.getWidth());
            // Built only once: the RIGTH_XBIG tilt starts at once, and the part-two tilt begins 91
            // ms into the set.
            if (leftXbigSet == null) {
                leftXbigSet = new AnimationSet(true);
                Animation anim = Pivot.RIGTH_XBIG.newYAnimation();
                leftXbigSet.addAnimation(anim);

                Animation anim1 = Pivot.LEFTIN_XBIG_PART2.newYAnimation();
                anim1.setStartOffset(91);

                leftXbigSet.addAnimation(anim1);
                leftXbigSet.setStartOffset(0);
            }
            view.startAnimation(leftXbigSet);
        }else if (view.getWidth() > DensityUtil.Div(460)){ //big
            Log.i(TAG, "leftIn: big " + view.getWidth());
            if (leftBigSet == null) {
                leftBigSet = new AnimationSet(true);
                Animation anim = Pivot.RIGTH_BIG.newYAnimation();
                leftBigSet.addAnimation(anim);

                Animation anim1 = Pivot.LEFTIN_BIG_PART2.newYAnimation();
                anim1.setStartOffset(91);

                leftBigSet.addAnimation(anim1);
                leftBigSet.setStartOffset(0);
            }
            view.startAnimation(leftBigSet);
        }else{ //small
            Log.i(TAG, "leftIn: small " + view.getWidth());
            if (leftSmallSet == null) {
                leftSmallSet = new AnimationSet(true);
                Animation anim = Pivot.RIGTH_SMALL.newYAnimation();
                leftSmallSet.addAnimation(anim);

                Animation anim1 = Pivot.LEFTIN_SMALL_PART2.newYAnimation();
                anim1.setStartOffset(91);

                leftSmallSet.addAnimation(anim1);
                leftSmallSet.setStartOffset(0);
            }
            view.startAnimation(leftSmallSet);
        }
    }

    /**
     * Mirror of leftIn, with the same width thresholds and 91 ms offset, but built from the LEFT_*
     * pivots and the RIGHTIN part-two pivots.
     */
    private static void rightIn(View view) {
        if (view.getWidth() > DensityUtil.Div(660)){ //xbig
            Log.i(TAG, "rightIn: xbig " + view.getWidth());
            if (rightXbigSet == null) {
                rightXbigSet = new AnimationSet(true);

                Animation anim = Pivot.LEFT_XBIG.newYAnimation();
                rightXbigSet.addAnimation(anim);

                Animation anim1 = Pivot.RIGHTIN_XBIG_PART2.newYAnimation();
                anim1.setStartOffset(91);

                rightXbigSet.addAnimation(anim1);
                rightXbigSet.setStartOffset(0);
            }
            view.startAnimation(rightXbigSet);
        }else if (view.getWidth() > DensityUtil.Div(460)){ //big
            Log.i(TAG, "rightIn: big " + view.getWidth());
            if (rightBigSet == null) {
                rightBigSet = new AnimationSet(true);
                Animation anim = Pivot.LEFT_BIG.newYAnimation();
                rightBigSet.addAnimation(anim);

                Animation anim1 = Pivot.RIGHTIN_BIG_PART2.newYAnimation();
                anim1.setStartOffset(91);

                rightBigSet.addAnimation(anim1);
                rightBigSet.setStartOffset(0);
            }
            view.startAnimation(rightBigSet);
        }else{ //small
            Log.i(TAG, "rightIn: small " + view.getWidth());
            if (rightSmallSet == null) {
                rightSmallSet = new AnimationSet(true);
                Animation anim = Pivot.LEFT_SMALL.newYAnimation();
                rightSmallSet.addAnimation(anim);

                Animation anim1 = Pivot.RIGHTIN_SMALL_PART2.newYAnimation();
                anim1.setStartOffset(91);

                rightSmallSet.addAnimation(anim1);
                rightSmallSet.setStartOffset(0);
            }
            view.startAnimation(rightSmallSet);
        }
    }

    /**
     * The BOTTOM rotation starts at once within the set and the TOP one starts
     * RotateYAnimation.DURATION / 2 = 130 / 2 = 65 ms later, while the whole set waits 30 ms.
     * There are no size classes here, so one set serves views of any width.
     */
    private static void bottomIn(View view) {
        if (bottomSet == null){
            bottomSet = new AnimationSet(true);
            Animation anim = Pivot.BOTTOM.newXAnimation();
            bottomSet.addAnimation(anim);
            Animation anim1 = Pivot.TOP.newXAnimation();
            anim1.setStartOffset(RotateYAnimation.DURATION / 2);
            bottomSet.addAnimation(anim1);
            bottomSet.setStartOffset(30);
        }
        view.startAnimation(bottomSet);
    }

    /**
     * Same timing as bottomIn with the pivots swapped: TOP first, then BOTTOM 65 ms later.
     */
    private static void topIn(View view) {
        if (topSet == null){
            topSet = new AnimationSet(true);
            Animation anim = Pivot.TOP.newXAnimation();
            topSet.addAnimation(anim);
            Animation anim1 = Pivot.BOTTOM.newXAnimation();
            anim1.setStartOffset(RotateYAnimation.DURATION / 2);
            topSet.addAnimation(anim1);
            topSet.setStartOffset(30);
        }
        view.startAnimation(topSet);
    }

    /**
     * Direction 1 is left, 2 bottom, 3 right and 4 top; any other value matches no case and plays
     * nothing. When ValteRelConfig.valteRelEnabled is false it returns before any set is built.
     */
    public static void obtainFocus(int direction, View view){
        if(!ValteRelConfig.valteRelEnabled) {
            Log.i(TAG, "leftIn: disable anim");
            return;
        }
        switch (direction) {
            case 1:
                leftIn(view);
                break;
            case 2:
                bottomIn(view);
                break;
            case 3:
                rightIn(view);
                break;
            case 4:
                topIn(view);
                break;
        }
    }

    /**
     * Stops only the animation started through view.startAnimation; the scale animators from
     * enlarge and reduce keep running.
     */
    public static void lostFocus(View view){
        view.clearAnimation();
    }

    /**
     * Sets that were never built stay null and are skipped. The single try means an exception from
     * one set skips the sets after it, and that exception is printed rather than thrown.
     */
    public static void reset() {
        Log.i(TAG, "reset: ");
        try {
            if (leftXbigSet != null) {
                leftXbigSet.reset();
            }
            if (rightXbigSet != null) {
                rightXbigSet.reset();
            }
            if (leftBigSet != null) {
                leftBigSet.reset();
            }
            if (rightBigSet != null) {
                rightBigSet.reset();
            }
            if (leftSmallSet != null) {
                leftSmallSet.reset();
            }
            if (rightSmallSet != null) {
                rightSmallSet.reset();
            }
            if (bottomSet != null) {
                bottomSet.reset();
            }
            if (topSet != null) {
                topSet.reset();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
}
