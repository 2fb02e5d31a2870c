/*
 * Draws a loading indicator of five white dots in a row: the centre dot, then its neighbours, then
 * the outer pair. Each dot has its own AnimatorSet that moves it down, then up, by bounceDistance.
 * The set also holds its alpha at 255 before it settles at 102. Start delays of 300, 600 and 900
 * ms give a wave from the centre outward. Static listener classes write into the radii and paints
 * lists by dot index through weak references, and onDraw reads those lists. Dot 4's end listener
 * restarts every set while running is true, and visibility changes start or stop the whole cycle.
 */
package com.selsarix.engine.ui.widget.loopScroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.selsarix.engine.util.DensityUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class NewSkyLoadingView extends View {

    public NewSkyLoadingView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint m2AniPaint= new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(102);
        this.radii = new ArrayList<>();
        this.alphas = new ArrayList<>();
        this.paints = new ArrayList<>();
        this.animators = new ArrayList<>();
        // Each dot gets a resting y of Div(40)/2 and alpha 102. It also gets its own paint, so
        // alpha changes don't leak between dots. Its set is delayed by ring: 300 ms for dot 0, 600
        // for dots 1 and 2, and 900 for dots 3 and 4.
        for (int i = 0; i < dotCount; i++) {
            this.radii.add((float) (DensityUtil.Div(40) / 2));
            this.alphas.add(102);
            Paint temppaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            temppaint.setColor(Color.WHITE);
            temppaint.setAlpha(102);
            this.paints.add(temppaint);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(duration);
            animatorSet.setStartDelay(300);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            if (i == 1 || i == 2) {
                animatorSet.setStartDelay(600);
            } else if (i == 3 || i == 4) {
                animatorSet.setStartDelay(900);
            }
            this.animators.add(animatorSet);

        }
        // setFrameDelay is static, so this 40 ms frame delay applies to every animator of this
        // library in the process, not just these dots.
        ValueAnimator.setFrameDelay(40);
        for (int i = 0; i < dotCount; i++) {
            this.animators.get(i).cancel();
            // Despite the name, radii holds each dot's y centre. This animator walks from the
            // resting y to bounceDistance below it, then above it, then back, over 1000 ms.
            ValueAnimator radiusAnimator = ValueAnimator.ofFloat(
                    DensityUtil.Div(40) / 2,
                    DensityUtil.Div(40) / 2 + bounceDistance,
                    DensityUtil.Div(40) / 2 - bounceDistance,
                    DensityUtil.Div(40) / 2
            );
            // Alpha stays at full 0xFF for most of the cycle and falls to 0x66 (102), the resting
            // alpha used elsewhere.
            ValueAnimator alphaAnimator = ValueAnimator.ofInt(
                    0xFF,0xFF,0xFF,0x66
            );
            radiusAnimator.addUpdateListener(new RadiusUpdateListener(this,i));
            alphaAnimator.addUpdateListener(new AlphaUpdateListener(this,i));
            // Only the radius animator gets the lifecycle listener, so each dot reports end and
            // cancel once through it.
            radiusAnimator.addListener(new CircleAnimatorListener(this,i));

            radiusAnimator.setDuration(duration);
            alphaAnimator.setDuration(duration);
            this.animators.get(i).playTogether(radiusAnimator, alphaAnimator);
        }
    }

    /**
     * The listeners are static and hold the view weakly, so running animators don't keep a
     * detached view alive. Updates are dropped while running is false.
     */
    public static class RadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener
    {

        public final WeakReference<NewSkyLoadingView> viewRef;
        public int index=0;
        public RadiusUpdateListener(NewSkyLoadingView view,int index) {
            viewRef = new WeakReference<>(view);
            this.index=index;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (viewRef != null && viewRef.get() != null) {
                try {
                    if (viewRef.get().running) {
                        viewRef.get().radii.set(this.index, (Float) animation.getAnimatedValue());
                        viewRef.get().invalidate();
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    public static class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener
    {
        public final WeakReference<NewSkyLoadingView> viewRef;
        public int index=0;
        public AlphaUpdateListener(NewSkyLoadingView view,int index) {
            viewRef = new WeakReference<>(view);
            this.index=index;
        }
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (viewRef != null && viewRef.get() != null)
            {
                try {
                    if (viewRef.get().running) {
                        // There is no invalidate here. The radius animator in the same set redraws
                        // the view on its frames.
                        viewRef.get().paints.get(this.index).setAlpha(
                            (Integer) animation.getAnimatedValue()
                        );
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    public static class CircleAnimatorListener extends AnimatorListenerAdapter
    {
        public final WeakReference<NewSkyLoadingView> viewRef;
        public int index=0;
        public CircleAnimatorListener(NewSkyLoadingView view,int index) {
            viewRef = new WeakReference<>(view);
            this.index=index;
        }

        @Override
        public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
            super.onAnimationCancel(animation);
            if (viewRef != null){
            try {
                if (viewRef.get()!=null)
                {
                    // Only dot 0's listener resets the dots, so one cancellation wave resets all
                    // five once rather than five times.
                    if(this.index==0)
                    {
                        for (int i = 0; i <  viewRef.get().dotCount; i++) {
                            viewRef.get().paints.get(i).setAlpha(102);
                            viewRef.get().radii.set(i, DensityUtil.Div(40) / 2f);
                        }
                        viewRef.get().invalidate();
                    }
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (viewRef != null) {
                try {
                    // Dots 3 and 4 have the longest delay, so when dot 4's set ends the wave has
                    // finished. Restarting every set then replays the delays and repeats the
                    // cycle.
                    if (this.index == 4 ){
                            if (viewRef.get()!=null&&viewRef.get().running) {
                                for (int i = 0; i < viewRef.get().dotCount; i++) {
                                    viewRef.get().animators.get(i).start();
                                }
                            }
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public final Paint paint;
    public final int dotCount=5;
    public final ArrayList<Float> radii;
    public final ArrayList<Integer> alphas ;
    public final ArrayList<Paint> paints;
    public final long duration=1*1000;
    public final ArrayList<AnimatorSet> animators ;
    /**
     * This is initialised after super() and before the constructor body runs, so the constructor's
     * animators can already use it.
     */
    public final int bounceDistance = DensityUtil.Div(15);
    public final int dotRadius = DensityUtil.Div(5);
    /**
     * Only startAnim and stopAnim set this. Listeners read it to ignore frames and to decide
     * whether to loop.
     */
    public boolean running = false;

    public boolean isAnimRunning() {
        return this.running;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }



    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // WRAP_CONTENT and MATCH_PARENT are negative, so they are also replaced by these minimums
        // of Div(90) wide and Div(40) high.
        if (params.width < DensityUtil.Div(90)) {
            params.width = DensityUtil.Div(90);
        }
        if (params.height < DensityUtil.Div(40)) {
            params.height = DensityUtil.Div(40);
        }

        for (int i = 0; i < radii.size(); i++) {
            radii.set(i, (float) (DensityUtil.Div(40) / 2));
        }
        super.setLayoutParams(params);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        // Dot x positions are the centre, ±2·Div(10) and ±4·Div(10), matching the delay rings. The
        // y comes from radii.
        if (this.running) {
            for (int i = 0 ; i < dotCount; i++) {
                if(i == 0) {
                    canvas.drawCircle(centerX, radii.get(i), dotRadius, paints.get(i));
                }
                else if(i == 1) {
                    canvas.drawCircle(centerX - 2 * DensityUtil.Div(10), radii.get(i), dotRadius, paints.get(i));
                }
                else if(i == 2) {
                    canvas.drawCircle(centerX + 2 * DensityUtil.Div(10), radii.get(i), dotRadius, paints.get(i));
                }
                else if(i == 3) {
                    canvas.drawCircle(centerX - 4 * DensityUtil.Div(10), radii.get(i), dotRadius, paints.get(i));
                }
                else{
                    canvas.drawCircle(centerX + 4 * DensityUtil.Div(10), radii.get(i), dotRadius, paints.get(i));
                }
            }
        } else {
            // When idle, the dots are drawn at the fixed resting y with alpha forced back to 102,
            // whatever an animator left in the paints.
            for (int i = 0 ; i < dotCount; i++) {
                paints.get(i).setAlpha(102);
                if(i == 0) {
                    canvas.drawCircle(getWidth() / 2, DensityUtil.Div(40) / 2, dotRadius, paints.get(i));
                }else if(i == 1){
                    canvas.drawCircle(getWidth() / 2 - DensityUtil.Div(10) * 2, DensityUtil.Div(40) / 2, dotRadius, paints.get(i));
                }else if(i == 2){
                    canvas.drawCircle(getWidth() / 2 + DensityUtil.Div(10) * 2, DensityUtil.Div(40) / 2, dotRadius, paints.get(i));
                }else if(i == 3){
                    canvas.drawCircle(getWidth() / 2 - DensityUtil.Div(10) * 4, DensityUtil.Div(40) / 2, dotRadius, paints.get(i));
                }else {
                    canvas.drawCircle(getWidth() / 2 + DensityUtil.Div(10) * 4, DensityUtil.Div(40) / 2, dotRadius, paints.get(i));
                }
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            startAnim();
        } else {
            stopAnim();
        }
    }
    public void startAnim() {
        if (!this.running) {
            if (getVisibility() != View.VISIBLE) {
                // super.setVisibility skips this class's override. The override would call
                // startAnim again while running is still false and start every set twice.
                super.setVisibility(View.VISIBLE);
            }


            for (int i = 0; i < this.dotCount; i++) {
                this.animators.get(i).start();
            }
            this.running = true;
        }
    }
    public void stopAnim() {
        if (this.running) {
            // running is cleared before the sets end, so dot 4's end listener won't restart them.
            // It also makes the setVisibility(GONE) below, which calls stopAnim again, return at
            // once.
            this.running = false;
            for (int i = 0; i < dotCount; i++) {
                this.animators.get(i).end();
                this.animators.get(i).cancel();
            }
            for (int i = 0; i < dotCount; i++) {
                this.paints.get(i).setAlpha(102);
                this.radii.set(i, DensityUtil.Div(40) / 2f);
            }
            invalidate();
            setVisibility(View.GONE);
        }
    }

    public void destroy() {
        stopAnim();
    }
}
