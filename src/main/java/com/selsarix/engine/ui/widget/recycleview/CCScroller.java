package com.selsarix.engine.ui.widget.recycleview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Works out how far a list must scroll to show a child at the start, the end, the center
 * ({@link CCSnapPreference}) or anywhere in view. A positive result means the list content moves
 * right or down.
 */
public class CCScroller {
    private RecyclerView.LayoutManager layoutManager;

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public int calculateDxToMakeVisible(View view, int snapPreference) {
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
            return 0;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int start = layoutManager.getDecoratedLeft(view) - params.leftMargin;
        int end = layoutManager.getDecoratedRight(view) + params.rightMargin;
        return calculateDtToFit(start, end, layoutManager.getPaddingLeft(),
                layoutManager.getWidth() - layoutManager.getPaddingRight(), snapPreference);
    }

    public int calculateDyToMakeVisible(View view, int snapPreference) {
        if (layoutManager == null || !layoutManager.canScrollVertically()) {
            return 0;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int start = layoutManager.getDecoratedTop(view) - params.topMargin;
        int end = layoutManager.getDecoratedBottom(view) + params.bottomMargin;
        return calculateDtToFit(start, end, layoutManager.getPaddingTop(),
                layoutManager.getHeight() - layoutManager.getPaddingBottom(), snapPreference);
    }

    private int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (snapPreference) {
            case CCSnapPreference.SNAP_TO_START:
                return boxStart - viewStart;
            case CCSnapPreference.SNAP_TO_END:
                return boxEnd - viewEnd;
            case CCSnapPreference.SNAP_TO_CENTER:
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            default:
                int dtStart = boxStart - viewStart;
                if (dtStart > 0) {
                    return dtStart;
                }
                int dtEnd = boxEnd - viewEnd;
                return Math.min(dtEnd, 0);
        }
    }
}
