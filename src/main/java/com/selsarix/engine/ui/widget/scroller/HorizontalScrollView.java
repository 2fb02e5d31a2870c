package com.selsarix.engine.ui.widget.scroller;

import android.content.Context;
import android.graphics.Rect;

/**
 * Horizontal scroll view that can bring a focused child to the middle instead of just into view.
 */
public class HorizontalScrollView extends android.widget.HorizontalScrollView
{
    public boolean scrollInMiddle;

    public HorizontalScrollView(Context context)
    {
        super(context);
    }

    public void setScrollInMiddle(boolean scrollInMiddle)
    {
        this.scrollInMiddle = scrollInMiddle;
    }

    // The scroll that puts the rect's centre at the view's centre, as far as the content allows.
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect)
    {
        if (!scrollInMiddle || getChildCount() == 0)
        {
            return super.computeScrollDeltaToGetChildRectOnScreen(rect);
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int maxScrollX = Math.max(0, getChildAt(0).getWidth() - width);
        int scrollX = rect.centerX() - getPaddingLeft() - width / 2;
        return Math.max(0, Math.min(scrollX, maxScrollX)) - getScrollX();
    }
}
