/*
 * Draws a row of vertical rounded bars whose heights bob up and down while animated, as a small
 * playing indicator. onSizeChanged, which setmLineCont also calls, fixes the bar width, gaps and x
 * positions from the view size and sets each bar's starting height fraction. onDraw turns each
 * fraction into a line from the bottom edge upward. startAnim posts the first message to
 * PlayingHandler, which shifts every height, redraws and reschedules itself every animDelay
 * milliseconds as one repeating chain, until stopAnim, destroy or detaching removes the pending
 * message.
 */
package com.selsarix.engine.ui.widget.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selsarix.engine.util.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 播放Loading不规则图形
 */
public class SkyPlayingView extends View {
    public int color = 0xffffffff;  //颜色
    public int lineCount = 4; //竖线条数，默认4根
    public int viewWidth = 0; //控件宽度
    public int viewHeight = 0; //控件高度
    /**
     * Width of each bar and of each gap: the width is split into 2 * lineCount - 1 equal slots, so
     * with 4 bars a 70 px view gives 70 / 7 = 10.
     */
    public int lineSpacing = 0; //竖线之间的间隙
    /**
     * Extra per-index distance added on top of lineSpacing when placing bars; every assignment
     * here sets it equal to lineSpacing.
     */
    public int lineStride = 0; //竖线之间步进

    public boolean animRunning = false; //是否执行动画
    /**
     * Milliseconds between ticks, read each time a tick is scheduled, so a change applies from the
     * next tick.
     */
    public long animDelay = 100;//动画的迭代间隔

    public final Paint paint;

    public final ArrayList<Float> linePositions = new ArrayList<Float>();
    /**
     * Per bar, the fraction of viewHeight left empty above it, so larger values draw shorter bars;
     * onDraw reads lineCount entries, so onSizeChanged or stopAnim must fill both lists before the
     * first draw.
     */
    public final ArrayList<Double> lineHeights = new ArrayList<Double>();

    /**
     * Only element 0 of each pattern is read, as a starting fraction: with 4 bars the start is
     * 0.2, 0.5, 0.0, 0.7 (A first, B odd, C even, D last).
     */
    public final float[] peakPatternA = {0.2f, 0.7f, 0.2f, 0.7f, 0.2f};
    public final float[] peakPatternB = {0.5f, 0.f, 0.5f, 0.f, 0.5f};
    public final float[] peakPatternC = {0.f, 0.5f, 0.f, 0.5f, 0.f};
    public final float[] peakPatternD = {0.7f, 0.2f, 0.7f, 0.2f, 0.7f};

    public final PlayingHandler handler = new PlayingHandler(this);

    public SkyPlayingView(Context context) {
        this(context, null);
    }

    public SkyPlayingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkyPlayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        viewWidth = DensityUtil.Div(24); //默认宽度
        viewHeight = DensityUtil.Div(24); //默认高度
        //默认根据viewWidth计算一边的间隙
        lineSpacing = viewWidth / (2 * lineCount - 1);
        lineStride = lineSpacing;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A stroke one slot wide with round caps makes each line a rounded bar.
        paint.setStrokeWidth(lineSpacing);
    }

    /**
     * 获取高
     */
    public int getmHeight() {
        return viewHeight;
    }

    /**
     * 设置颜色
     */
    public void setmColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public int getmColor() {
        return this.color;
    }

    public int getmWidth() {
        return this.viewWidth;
    }

    /**
     * 设置竖线条数
     */
    public void setmLineCont(int spacing) {
        this.lineCount = spacing;
        //计算Space
        this.lineSpacing = viewWidth / (2 * lineCount - 1);
        // Uses the same formula as onSizeChanged, which is called below to rebuild the bar
        // lists for the new count.
        this.lineStride = lineSpacing;

        paint.setStrokeWidth(lineSpacing);
        onSizeChanged(viewWidth, viewHeight, viewWidth, viewHeight);
        invalidate();
    }

    /**
     * 当view从window脱离时会调用
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.animRunning = false;
        // Removing the pending tick breaks the self-rescheduling chain; the heights stay where
        // they stopped.
        if (handler.hasMessages(0)) handler.removeMessages(0);
    }

    /**
     * @return true 动画正在运行中
     */
    public boolean isAnimRunning() {
        return animRunning;
    }

    /**
     * 绘制
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < lineCount; i++) {
            // The top is pushed down one stroke width so the round cap, which reaches half a
            // stroke past the end point, stays inside; e.g. height 100, fraction 0.2 and spacing
            // 10 give y = 30.
            float topLineY = (float) (lineHeights.get(i) * viewHeight) + this.lineSpacing;
            canvas.drawLine(linePositions.get(i), viewHeight, linePositions.get(i), topLineY, paint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // An explicit positive layout size wins over the measured size. Without layout params the
        // previous size is kept.
        super.onSizeChanged(w, h, oldw, oldh);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            if (layoutParams.width > 0) {
                viewWidth = layoutParams.width;
            } else {
                viewWidth = w;
            }

            if (layoutParams.height > 0) {
                viewHeight = layoutParams.height;
            } else {
                viewHeight = h;
            }
        }

        //计算间隙
        lineStride = lineSpacing = viewWidth / (2 * lineCount - 1);

        if (lineHeights != null) lineHeights.clear();
        if (linePositions != null) linePositions.clear();
        // With spacing 10 the centres are 20 * i + 5, i.e. 5, 25, 45, 65, so bar i covers x = 20 *
        // i to 20 * i + 10.
        for (int i = 0; i < this.lineCount; i++) {
            if (i == 0) {
                //第一根立柱时，图案为A
                lineHeights.add((double) peakPatternA[0]);
            } else if (i == this.lineCount - 1) {
                //最后一根立柱时，图案为D
                lineHeights.add((double) peakPatternD[0]);
            } else if (i % 2 == 0) {
                //偶数图案为C
                lineHeights.add((double) peakPatternC[0]);
            } else {
                //奇数图案为B
                lineHeights.add((double) peakPatternB[0]);
            }

            //计算每个线条的横坐标
            linePositions.add((float) (lineSpacing * i + (lineStride * i) + lineSpacing / 2));
        }
        paint.setStrokeWidth(lineSpacing);
        invalidate();
    }

    /**
     * 开始动画
     */
    public void startAnim() {
        // Returning while running keeps a second call from starting a parallel chain of ticks.
        if (animRunning) return;
        if (handler.hasMessages(0)) handler.removeMessages(0);

        animRunning = true;
        // The runnable rechecks animRunning because stopAnim may run before it does; the chain
        // starts with step 0.1f after animDelay.
        post(new Runnable() {
            @Override
            public void run() {
                if (!animRunning) return;
                if (handler.hasMessages(0)) handler.removeMessages(0);
                Message msg = handler.obtainMessage(0);
                msg.what = 0;
                msg.obj = 0.1f;
                handler.sendMessageDelayed(msg, animDelay);
            }
        });
    }

    public void setAnimSpeed(long delay) {
        this.animDelay = delay;
    }

    /**
     * 结束动画
     */
    public void stopAnim() {
        // Rebuilding the lists puts every bar back at its starting height and recomputes x
        // positions from the current spacing.
        animRunning = false;
        if (handler.hasMessages(0)) handler.removeMessages(0);
        if (lineHeights != null) lineHeights.clear();
        if (linePositions != null) linePositions.clear();
        for (int i = 0; i < this.lineCount; i++) {
            if (i == 0) {
                //第一根立柱时，图案为A
                lineHeights.add((double) peakPatternA[0]);
            } else if (i == this.lineCount - 1) {
                //最后一根立柱时，图案为D
                lineHeights.add((double) peakPatternD[0]);
            } else if (i % 2 == 0) {
                //偶数图案为C
                lineHeights.add((double) peakPatternC[0]);
            } else {
                //奇数图案为B
                lineHeights.add((double) peakPatternB[0]);
            }

            //计算每个线条的横坐标
            linePositions.add((float) (lineSpacing * i + (lineStride * i) + lineSpacing / 2));
        }
        invalidate();
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Only cancels the pending tick; the running flag and the heights are left as they are.
        if (handler.hasMessages(0)) handler.removeMessages(0);
    }

    //动画Hander
    public class PlayingHandler extends Handler {
        public final WeakReference<SkyPlayingView> owner;

        public PlayingHandler(SkyPlayingView owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            SkyPlayingView view = owner.get();
            // Returning without rescheduling ends the chain once the view has been collected.
            if (view == null) return;

            if (msg.what == 0) {
                float step = (Float) msg.obj;
                float nextStep = step;
                //执行动画
                for (int i = 0; i < lineHeights.size(); i++) {
                    double value = lineHeights.get(i);
                    if (i == 0 || i % 2 == 0) {
                        //描点为A或者C，递增
                        value += step;
                        lineHeights.set(i, value);
                    } else if (i == lineCount - 1) {
                        value -= step;
                        lineHeights.set(i, value);
                    } else {
                        value -= step;
                        lineHeights.set(i, value);
                    }

                    //当到达波谷或波峰时，下一次迭代改变方向
                    if (i == 0) {
                        if (lineHeights.get(0) >= 0.7f) {
                            nextStep = -0.1f;
                        } else if (lineHeights.get(0) <= 0.2f) {
                            nextStep = 0.1f;
                        }
                    }
                }
                invalidate();

                //发送下一个动画事件
                Message m = handler.obtainMessage(0);
                m.what = 0;
                m.obj = nextStep;
                // Each tick schedules the next with the possibly flipped step.
                handler.sendMessageDelayed(m, animDelay);
            }
        }
    }
}
