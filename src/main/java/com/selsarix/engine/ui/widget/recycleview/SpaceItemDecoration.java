package com.selsarix.engine.ui.widget.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the items of a list or grid.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean between;
    private int hSpace;
    private int vSpace;
    private boolean includeEdge;
    private int left;
    private int top;
    private int right;
    private int bottom;

    /**
     * hSpace goes between columns, vSpace between rows; includeEdge also puts them before the
     * first column and row.
     */
    public SpaceItemDecoration(int hSpace, int vSpace, boolean includeEdge) {
        this.between = true;
        this.hSpace = hSpace;
        this.vSpace = vSpace;
        this.includeEdge = includeEdge;
    }

    /**
     * Every item gets the same four offsets.
     */
    public SpaceItemDecoration(int left, int top, int right, int bottom, boolean includeEdge) {
        this.between = false;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!between) {
            outRect.set(left, top, right, bottom);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int column;
        int row;
        if (manager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            if (((GridLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
                row = position % spanCount;
                column = position / spanCount;
            } else {
                column = position % spanCount;
                row = position / spanCount;
            }
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            column = position;
            row = 0;
        } else {
            column = 0;
            row = position;
        }
        outRect.left = column > 0 || includeEdge ? hSpace : 0;
        outRect.top = row > 0 || includeEdge ? vSpace : 0;
    }
}
