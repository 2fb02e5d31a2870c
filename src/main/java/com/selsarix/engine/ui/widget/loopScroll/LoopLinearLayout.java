/*
 * Lets the horizontal scroll view around it loop endlessly by moving children with direct layout()
 * calls, without changing their order. Items that have left the view jump to the opposite end.
 * Both methods shift the kept children by offsetX. They move each removed item by the summed width
 * of the kept ones, margins included.
 */
package com.selsarix.engine.ui.widget.loopScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.List;

public class LoopLinearLayout extends LinearLayout {
    public LoopLinearLayout(Context context) {
        this(context, null);
    }

    public LoopLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The kept children move right by offsetX and the removed items jump left past them. With
     * three kept 100 px items and offsetX 200, the kept items land at 200, 300 and 400, and each
     * removed item moves 300 px to the left, in front of them.
     */
    public void changeItemsToLeft(List<View> removedItems, int offsetX) {
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (removedItems.contains(child)) continue;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            total+= (child.getWidth()+ params.leftMargin +params.rightMargin);
            child.layout(child.getLeft() + offsetX, child.getTop(), child.getRight() + offsetX, child.getBottom());
        }
        for (View removedItem : removedItems) {
            removedItem.layout(removedItem.getLeft()-total, removedItem.getTop(), removedItem.getRight()-total, removedItem.getBottom());
        }
    }

    /**
     * Mirror of changeItemsToLeft. The kept children move left by offsetX, and the removed items
     * move right by the kept total, so they land after the last kept item.
     */
    public void changeItemsToRight(List<View> removedItems, int offsetX) {
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (removedItems.contains(child)) continue;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            total+= (child.getWidth()+ params.leftMargin +params.rightMargin);
            child.layout(child.getLeft() - offsetX, child.getTop(), child.getRight() - offsetX, child.getBottom());
        }
        for (View removedItem : removedItems) {
            removedItem.layout(removedItem.getLeft()+total, removedItem.getTop(), removedItem.getRight()+total, removedItem.getBottom());
        }
    }
}
