/*
 * Grid layout manager that lays out a fixed extra margin of items beyond the visible area and maps
 * an adapter position to a 1-based column and row in either orientation. getCol and getRow read
 * the span count and span size lookup, and the first and last helpers build on them. The
 * last-column and last-row checks also read the item count from the adapter passed to setAdapter,
 * so setAdapter must be called before them. The scroll flags and offsets are held as state set
 * through their setters.
 */
package com.selsarix.engine.ui.widget.recycleview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.engine.util.DensityUtil;

public class CCLayoutManager extends GridLayoutManager {

    private int mDownOrRightScrollOffset;
    private boolean isMiddleScroll = false;
    private int mUpOrLeftScrollOffset = 0;
    private boolean mNeedSmoothScroll = true;
    private boolean mNeedScroll = true;
    private boolean mNeedResetScroll = true;
    private RecyclerView.Adapter mAdapter;
    /**
     * Computed once when the class loads and returned on every layout pass, whatever the state.
     */
    private static final int EXTRA_SPACE = DensityUtil.Div(540);

    public CCLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CCLayoutManager(Context context, int spanCount, int orientation) {
        // The orientation is set after the two-argument constructor has run with the default one.
        this(context, spanCount);
        setOrientation(orientation);
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        return EXTRA_SPACE;
    }

    /**
     * Returns a 1-based column. In vertical grids it is the span index plus one. In horizontal
     * grids each column holds spanCount slots, so the result is the ceiling of (slots used through
     * pos) divided by spanCount.
     */
    public int getCol(int pos) {
        if (getOrientation() == GridLayoutManager.VERTICAL) {
            int spanSize = getSpanSizeLookup() != null ? getSpanSizeLookup().getSpanIndex(pos, getSpanCount()) : pos % getSpanCount();
            return spanSize + 1;
        } else {
            if (getSpanSizeLookup() != null) {
                // Example with spanCount 3: pos 4 with all earlier items of size 1 gives maxColumn
                // 4; (4 + 1) % 3 = 2, so the column is 5 / 3 + 1 = 2. If item 1 has span size 2,
                // maxColumn is 5; 6 % 3 = 0, so the column is 6 / 3 = 2.
                int maxColumn = pos;
                // Only items from index 0 to pos - 1 whose span size is not 1 add the extra slots
                // they take beyond one. Item pos itself is never added.
                for (int i = 0; i < pos; i++) {
                    if (getSpanSizeLookup().getSpanSize(i) != 1) {
                        maxColumn = maxColumn + getSpanSizeLookup().getSpanSize(i) - 1;
                    }
                }
                // Both branches form a ceiling division: a nonzero remainder adds one partly
                // filled column.
                int yu = (maxColumn + 1) % getSpanCount();
                if (yu != 0) {
                    return (maxColumn + 1) / getSpanCount() + 1;
                } else {
                    return ((maxColumn + 1) / getSpanCount());
                }
            } else {
                int yu = (pos + 1) % getSpanCount();
                if (yu != 0) {
                    return (pos + 1) / getSpanCount() + 1;
                } else {
                    return ((pos + 1) / getSpanCount());
                }
            }
        }
    }

    /**
     * Mirrors getCol. Vertical rows come from the span group index, or from a ceiling division
     * when there is no lookup; for example, spanCount 4 and pos 7 give 8 % 4 = 0, so row 2.
     * Horizontal rows are the span index plus one.
     */
    public int getRow(int pos) {
        if (getOrientation() == GridLayoutManager.VERTICAL) {
            if (getSpanSizeLookup() == null) {
                int yu = (pos + 1) % getSpanCount();
                if (yu != 0) {
                    return (pos + 1) / getSpanCount() + 1;
                } else {
                    return ((pos + 1) / getSpanCount());
                }
            } else {
                return (getSpanSizeLookup().getSpanGroupIndex(pos, getSpanCount())) + 1;
            }
        } else {
            int spanSize = getSpanSizeLookup() != null ? getSpanSizeLookup().getSpanIndex(pos, getSpanCount()) : pos % getSpanCount();
            return spanSize + 1;
        }
    }

    public boolean isFirstCol(int pos) {
        return getCol(pos) == 1;
    }

    public boolean isFirstRow(int pos) {
        return getRow(pos) == 1;
    }

    public boolean isLastCol(int pos) {
        if (getOrientation() == GridLayoutManager.VERTICAL) {
            // In a vertical grid the final adapter item also counts as last column, even when its
            // row is not full.
            if (getCol(pos) == getSpanCount() || pos == mAdapter.getItemCount() - 1) {
                return true;
            }
        } else {
            // In a horizontal grid the last column is the one that holds the final adapter item.
            int maxCol = getCol(mAdapter.getItemCount() - 1);
            if (getCol(pos) == maxCol) {
                return true;
            }
        }
        return false;
    }

    public boolean isLastRow(int pos) {
        if (getOrientation() == GridLayoutManager.VERTICAL) {
            int maxRow = getRow(mAdapter.getItemCount() - 1);
            if (getRow(pos) == maxRow) {
                return true;
            }
        } else {
            // In a horizontal grid this is true at every spanCount-th position, for example 2, 5
            // and 8 for spanCount 3, and is worked out from the position alone.
            if ((pos + 1) % getSpanCount() == 0) {
                return true;
            }
        }
        return false;
    }

    public void setAdapter(RecyclerView.Adapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public void setMiddleScroll(boolean middleScroll) {
        isMiddleScroll = middleScroll;
    }

    public void setNeedResetScroll(boolean NeedResetScroll) {
        mNeedResetScroll = NeedResetScroll;
    }

    public void setNeedScroll(boolean needScroll) {
        mNeedScroll = needScroll;
    }

    public void setNeedSmoothScroll(boolean needSmoothScroll) {
        mNeedSmoothScroll = needSmoothScroll;
    }

    public void setScorllOfset(int UpOrRightScrollOffset, int DownOrRightScrollOffset) {
        mUpOrLeftScrollOffset = UpOrRightScrollOffset;
        mDownOrRightScrollOffset = DownOrRightScrollOffset;
    }


}
