/*
 * Runs a horizontal scroll view whose content loops: every scroll position passes through
 * adjustScrollOffset. When the viewport would run past either edge, that method has the single
 * LoopLinearLayout child move off-screen items to the other end, then shifts the offset by their
 * width. A ValueAnimator drives slow automatic scrolling through scrollBy. Touching the view
 * pauses it and lifting the finger resumes it. Flings are read as steps of the LoopScroller's x,
 * so offset shifts from relooping cause no jump.
 */
package com.selsarix.engine.ui.widget.loopScroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.selsarix.engine.ui.widget.scroller.HorizontalScrollView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LoopScrollView extends HorizontalScrollView {
    public ValueAnimator scrollAnimator;
    public boolean autoScroll = true;
    /**
     * This is the last scroller x seen by onOverScrolled. It is reset to the scroll position on
     * finger lift, so fling steps are measured from there.
     */
    public int lastScrollerX = 0;

    public LoopScroller scroller;

    public LoopScrollView(Context context) {
        this(context, null);
    }

    public LoopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // 替换滑动scroller
        try {
            // Puts a LoopScroller into HorizontalScrollView's field named c by reflection. If that
            // fails, the stack trace is printed and scroller stays null.
            Field scrollerField = HorizontalScrollView.class.getDeclaredField("c");
            scrollerField.setAccessible(true);
            scroller = new LoopScroller(getContext());
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startScroll() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
        // The animator climbs to the visible width every 20 seconds. With 1080 px visible and no
        // padding, that is about 54 px per second.
        scrollAnimator = ValueAnimator.ofInt(getWidth() - getPaddingRight() - getPaddingLeft());
        scrollAnimator.setDuration(20000);
        scrollAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int lastValue;
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // On each repeat the value restarts low, so the clamp keeps dx from going
                // negative. lastValue lives in the listener and outlasts repeats.
                int dx = Math.max(0, value - lastValue);
                if (autoScroll) {
                    scrollBy(dx, 0);
                }
                lastValue = value;
            }
        });
        scrollAnimator.start();
    }

    public void stopScroll() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator.removeAllListeners();
            scrollAnimator = null;
        }
    }

    /**
     * Returns the offset to use and relayouts items as needed. Take five 100 px items, 300 px
     * visible, and no padding or margins. An offset of 250 passes the 500 px end, so items 0 and 1
     * (right edge ≤ 250) move after item 4 and 50 is returned. An offset of -30 moves items 3 and
     * 4 (left ≥ 300) to the front and returns 170.
     */
    public final int adjustScrollOffset(int scrollOffset, boolean isTouchLeftBorder) {
        if (getChildCount() <= 0) {
            return Math.max(0, scrollOffset);
        }
        // Inside the content range nothing needs to be moved
        if (scrollOffset >= 0 && (scrollOffset != 0 || !isTouchLeftBorder)) {
            View content = getChildAt(0);
            if (content != null
                    && getWidth() + scrollOffset < getPaddingLeft() + content.getWidth() + getPaddingRight()) {
                return Math.max(0, scrollOffset);
            }
        }
        // Past an edge: move the off-screen items to the other end and shift the offset
        boolean isScrollBackward = scrollOffset <= 0;
        int visibleWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        int totalItemWidth = 0;
        List<View> removedItems = new ArrayList<>();
        LoopLinearLayout container = ((LoopLinearLayout) getChildAt(0));
        // Walking from the last child and inserting at index 0 keeps removedItems in child order.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            if (isScrollBackward ? child.getLeft() - layoutParams.leftMargin >= visibleWidth
                    : child.getRight() + layoutParams.rightMargin <= scrollOffset) {
                totalItemWidth += (child.getWidth() + layoutParams.rightMargin + layoutParams.leftMargin);
                removedItems.add(0, child);
            }
        }

        if (!isScrollBackward) {
            container.changeItemsToRight(removedItems, totalItemWidth);
            scrollOffset -= totalItemWidth;
        } else {
            container.changeItemsToLeft(removedItems, totalItemWidth);
            scrollOffset += totalItemWidth;
        }
        return Math.max(0, scrollOffset);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(adjustScrollOffset(x, false), y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Any action other than ACTION_UP pauses auto-scrolling. On release, the current scroll
        // position becomes the base for fling steps.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            autoScroll = true;
            lastScrollerX = getScrollX();
        } else {
            autoScroll = false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (autoScroll) {
            int currX = scroller.getCurrX();
            int dx = currX - lastScrollerX;
            lastScrollerX = currX;
            if (dx == 0) {
                return;
            }
            // Adding the scroller's step to the current scroll position, rather than using its
            // absolute x, keeps a fling smooth after adjustScrollOffset has shifted the offset.
            scrollX = getScrollX() + dx;
        }
        super.onOverScrolled(adjustScrollOffset(scrollX, clampedX), scrollY, false, clampedY);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator.removeAllListeners();
            scrollAnimator = null;
        }
    }
}
