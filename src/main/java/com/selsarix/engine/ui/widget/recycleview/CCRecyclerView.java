/*
 * RecyclerView for key-driven focus navigation: the list itself takes no focus, item animations
 * are off, and a one-shot switch can swallow the next key press. It repeats the grid row and
 * column arithmetic, using a span count and span size lookup supplied through setters. It reads
 * orientation from the layout manager and the item count from the adapter, so setLayoutManager,
 * setAdapter and setSpanCount must run before those helpers. Scroll events are passed to two
 * listeners, and refreshCurViewHolder refreshes the visible holders after a short delay.
 */
package com.selsarix.engine.ui.widget.recycleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.CCRecycleAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.engine.ui.UltraOverScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.player.log.Logger2;

public class CCRecyclerView extends RecyclerView {

    private static final String TAG = "NewRecyclerView";
    public static Handler mMainThread = new Handler(Looper.getMainLooper());

    /**
     * Window in milliseconds after dropKeyOneTime during which the next key-down is swallowed.
     */
    private static final int DROP_TIME = 500;
    private boolean mDropKey = false;
    private long mLastTime = 0;

    private int mSpanCount = 1;
    private int nextFocusPosition = -1;

    private CCRecycleAdapter mAdapter;
    /**
     * Set by setLayoutManager, where the cast requires a LinearLayoutManager; GridLayoutManager
     * qualifies.
     */
    private LinearLayoutManager mLayoutManager;

    private OnScrollStateListener mListener;
    private OnNewScrollListener mScrollListener;

    private GridLayoutManager.SpanSizeLookup mSpanSizeLookup = null;
    private int scrollDuration = 360;

    private UltraOverScroller mOverScroller;

    public CCRecyclerView(Context context) {
        // The constructors differ in scroll duration: this one passes 250, while the attribute-set
        // one passes 0.
        this(context, null, 250);
    }

    public CCRecyclerView(Context context, int scrollDuration) {
        this(context, null, scrollDuration);
    }

    public CCRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The list is neither focusable nor focusable in touch mode, so focus rests on its children.
     * With no item animator, adapter changes apply at once.
     */
    public CCRecyclerView(Context context, AttributeSet attrs, int scrollDuration) {
        super(context, attrs);
        setHasFixedSize(true);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setItemAnimator(null);
        this.scrollDuration = scrollDuration;
        setVerticalScrollBarEnabled(true);
    }

    // Draws the focused child last so it appears on top of its siblings
    RecyclerView.ChildDrawingOrderCallback drawingOrderCallback = new RecyclerView.ChildDrawingOrderCallback() {
        @Override
        public int onGetChildDrawingOrder(int childCount, int i) {
            View hasFocusView = getFocusedChild();
            int indexOfChild = indexOfChild(hasFocusView);

            // indexOfChild returns -1 for a null or non-child view, so when nothing is focused the
            // natural order is kept.
            if (indexOfChild == -1) {
                return i;
            }

            // The focused index and the last index swap places. For example, five children with
            // child 1 focused are drawn in the order 0, 4, 2, 3, 1.
            if (indexOfChild == i) {
                return childCount - 1;
            }

            if (i == childCount - 1) {
                return indexOfChild;
            }
            return i;
        }
    };

    /**
     * Arms a one-shot drop and records the time; only the next key-down consumes it.
     */
    public void dropKeyOneTime(){
        mDropKey = true;
        mLastTime = SystemClock.uptimeMillis();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The first key-down after arming always clears the flag, but it is swallowed only if it
        // arrives within DROP_TIME; otherwise it is dispatched normally. Key-up events pass
        // through and leave the flag set.
        if (mDropKey && event.getAction() == KeyEvent.ACTION_DOWN) {
            mDropKey = false;
            if (SystemClock.uptimeMillis() - mLastTime < DROP_TIME) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public int getBottomPaddingOffset() {
        return getPaddingBottom();
    }

    /**
     * Same arithmetic as CCLayoutManager.getCol, but it uses the span count and lookup given to
     * this view. These must match the layout manager's values for the results to agree, and a span
     * count of zero makes the modulo throw ArithmeticException.
     */
    public int getCol(int pos) {
        if (mLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            int spanSize = mSpanSizeLookup != null ? mSpanSizeLookup.getSpanIndex(pos, mSpanCount) : pos % mSpanCount;
            return spanSize + 1;
        } else {
            if (mSpanSizeLookup != null) {
                int maxColumn = pos;
                for (int i = 0; i < pos; i++) {
                    if (mSpanSizeLookup.getSpanSize(i) != 1) {
                        maxColumn = maxColumn + mSpanSizeLookup.getSpanSize(i) - 1;
                    }
                }
                int yu = (maxColumn + 1) % mSpanCount;
                if (yu != 0) {
                    return (maxColumn + 1) / mSpanCount + 1;
                } else {
                    return ((maxColumn + 1) / mSpanCount);
                }
            } else {
                int yu = (pos + 1) % mSpanCount;
                if (yu != 0) {
                    return (pos + 1) / mSpanCount + 1;
                } else {
                    return ((pos + 1) / mSpanCount);
                }
            }
        }
    }

    /**
     * Because isPaddingOffsetRequired returns true, View adds these offsets to the edges it uses
     * for fading-edge drawing. Left and top padding are subtracted and right and bottom padding
     * added, so that area reaches across the padding.
     */
    @Override
    public int getLeftPaddingOffset() {
        return -getPaddingLeft();
    }

    @Override
    public int getRightPaddingOffset() {
        return getPaddingRight();
    }

    public int getRow(int pos) {
        if (mLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            if (mSpanSizeLookup == null) {
                int yu = (pos + 1) % mSpanCount;
                if (yu != 0) {
                    return (pos + 1) / mSpanCount + 1;
                } else {
                    return ((pos + 1) / mSpanCount);
                }
            } else {
                return (mSpanSizeLookup.getSpanGroupIndex(pos, mSpanCount)) + 1;
            }
        } else {
            int spanSize = mSpanSizeLookup != null ? mSpanSizeLookup.getSpanIndex(pos, mSpanCount) : pos % mSpanCount;
            return spanSize + 1;
        }
    }

    @Override
    public int getTopPaddingOffset() {
        return -getPaddingTop();
    }

    public boolean isFirstCol(int pos) {
        return (getCol(pos) == 1);
    }

    public boolean isFirstRow(int pos) {
        return (getRow(pos) == 1);
    }

    /**
     * Reads the item count from the adapter given to setAdapter. In vertical grids the final item
     * counts as last column, even in a short row.
     */
    public boolean isLastCol(int pos) {
        if (mLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            if (getCol(pos) == mSpanCount || pos == mAdapter.getItemCount() - 1) {
                return true;
            }
        } else {
            int maxCol = getCol(mAdapter.getItemCount() - 1);
            if (getCol(pos) == maxCol) {
                return true;
            }
        }
        return false;
    }

    public boolean isLastRow(int pos) {
        if (mLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            int maxRow = getRow(mAdapter.getItemCount() - 1);
            if (getRow(pos) == maxRow) {
                return true;
            }
        } else {
            // In a horizontal grid this is true at every mSpanCount-th position and is worked out
            // from the position alone.
            if ((pos + 1) % mSpanCount == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPaddingOffsetRequired() {
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Calls refreshUI on every non-null entry in the adapter's view-holder list. Each entry must
     * be a CCRecycleViewHolder, or the cast throws.
     */
    private Runnable delayRefreshUIRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapterOf(CCRecyclerView.this) != null) {
                for (int i = 0; i < adapterOf(CCRecyclerView.this).getViewHolders().size(); i++) {
                    CCRecycleViewHolder holder = (CCRecycleViewHolder) adapterOf(CCRecyclerView.this).getViewHolders().get(i);
                    if(holder != null){
                        holder.refreshUI();
                    }
                }
            }
        }
    };

    @SuppressLint("MethodCallDetector")
    private List<RecyclerView.ViewHolder> getHolders(String key) {
        try {
            Field field = RecyclerView.class.getDeclaredField("mRecycler");
            field.setAccessible(true);
            RecyclerView.Recycler recycler = (RecyclerView.Recycler) field.get(this);

            Field holdersField = RecyclerView.Recycler.class.getDeclaredField(key);
            holdersField.setAccessible(true);
            return (List) holdersField.get(recycler);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<RecyclerView.ViewHolder>();
    }

    /**
     * Waits 60 ms. Then, if an adapter is set, it reports the visible range to the scroll-state
     * listener when isRefreshStatus is true, and refreshes each visible holder found by adapter
     * position. Holders must be CCRecycleViewHolder instances; positions with no bound holder are
     * skipped.
     */
    public void refreshCurViewHolder(final boolean isRefreshStatus) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getAdapter() == null) {
                    return;
                }

                // When nothing is visible, both positions are RecyclerView.NO_POSITION (-1).
                int first = layoutManagerOf(CCRecyclerView.this).findFirstVisibleItemPosition();
                int last = layoutManagerOf(CCRecyclerView.this).findLastVisibleItemPosition();

                if (scrollStateListenerOf(CCRecyclerView.this) != null && isRefreshStatus) {
                    scrollStateListenerOf(CCRecyclerView.this).onScrollEnd(CCRecyclerView.this, first, last);
                }
                for (int i = first; i <= last; i++) {
                    CCRecycleViewHolder holder = (CCRecycleViewHolder) CCRecyclerView.this.findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        holder.refreshUI();
                    }
                }
            }
        }, 60);
    }

    /**
     * Static accessors that the anonymous runnables use to read this view's adapter, layout
     * manager and listener.
     */
    public static CCRecycleAdapter adapterOf(CCRecyclerView view) {
        return view.mAdapter;
    }

    public static LinearLayoutManager layoutManagerOf(CCRecyclerView view) {
        return view.mLayoutManager;
    }

    public static OnScrollStateListener scrollStateListenerOf(CCRecyclerView view) {
        return view.mListener;
    }

    /**
     * Resets nextFocusPosition to -1; setAdapter calls this after each adapter change.
     */
    public void reset() {
        nextFocusPosition = -1;
    }

    /**
     * Swaps the OverScroller inside RecyclerView's private ViewFlinger for an UltraOverScroller
     * with a linear interpolator and the given duration. A non-positive duration returns before
     * anything changes. If reflection fails the error is logged, but mOverScroller has already
     * been replaced.
     */
    private void setScrollSpeed(int durtaion) {
        if (durtaion <= 0) {
            return;
        }
        mOverScroller = new UltraOverScroller(getContext(), new LinearInterpolator());
        try {
            Field mViewFlinger = RecyclerView.class.getDeclaredField("mViewFlinger");
            mViewFlinger.setAccessible(true);
            Object flinger = mViewFlinger.get(this);
            Field mScroller = flinger.getClass().getDeclaredField("mOverScroller");
            mScroller.setAccessible(true);
            mOverScroller.setScrollDuration(durtaion);
            mScroller.set(flinger, mOverScroller);
        } catch (Exception e) {
            Logger2.e(TAG, "setScrollSpeed: ", e);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        mAdapter = (CCRecycleAdapter) adapter;
        reset();
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        // super installs the manager before the cast, so any type that is not a
        // LinearLayoutManager throws after it is already attached.
        super.setLayoutManager(layout);
        mLayoutManager = (LinearLayoutManager) layout;
    }

    public void setOnNewScrollListener(OnNewScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // super runs first, then the extra listener receives the same deltas.
        super.onScrolled(dx, dy);
        if (mScrollListener != null) {
            mScrollListener.onScrolled(dx, dy);
        }
    }

    public void setOnScrolledListener(OnScrollStateListener listener) {
        mListener = listener;
    }

    public void setScrollDuration(int durtaion) {
    }

    /**
     * Must be positive and equal to the grid's span count for the row and column helpers to agree
     * with the layout.
     */
    public void setSpanCount(int spanCount) {
        mSpanCount = spanCount;
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }
}
