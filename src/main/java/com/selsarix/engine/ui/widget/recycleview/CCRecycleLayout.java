/*
 * Wraps a custom RecyclerView in a frame layout for key-driven list and grid navigation. It builds
 * the list, a grid layout manager and a scroller, and registers itself as the adapter's handler
 * for focus, click, long-click, boundary and load events, passing each on to an optional outside
 * listener. D-pad presses are throttled, and boundary events reach the outside listener as
 * boundaries only when the item really is in the first or last row or column. Load-more and
 * load-previous requests come from scroll deltas and from programmatic scrolls; a shared loading
 * flag, cleared by the notify methods, gates load-more. initViews must run first, because nearly
 * every method delegates to the list or layout manager it creates, and the scroll and notify
 * methods do nothing until setRecyclerAdapter has supplied an adapter.
 */
package com.selsarix.engine.ui.widget.recycleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.CCRecycleAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.engine.ui.widget.FocusRememberFLayout;

public class CCRecycleLayout<T> extends FocusRememberFLayout implements OnItemFocusChangeListener, OnItemClickListener,
        OnBoundaryListener, OnScrollStateListener, OnNewScrollListener, OnLoadMoreListener, OnItemLongClickListener {

    /**
     * Set only through setRecyclerAdapter; the scroll and notify methods return early while it is
     * null.
     */
    public CCRecycleAdapter<T> adapter;
    public CCRecyclerView recyclerView;
    /**
     * Last item reported as gaining focus by focusChange; losing focus does not clear it, so it
     * can point at an item that no longer has focus.
     */
    public View focusedView;
    /**
     * Its layout params, focusBgParams, are computed from focusedView widened by the four focus
     * offsets.
     */
    public View focusBgView;
    /**
     * The offsets enlarge the focus background beyond the item: left and top are subtracted from
     * the item's position, and each horizontal or vertical pair is added to the width or height.
     */
    public int focusOffsetLeft;
    public int focusOffsetTop;
    public int focusOffsetRight;
    public int focusOffsetBottom;
    public FrameLayout.LayoutParams recyclerParams, focusBgParams;
    /**
     * Minimum milliseconds between accepted D-pad key downs; initViews and setSpanCount overwrite
     * this default with 110 for one span and 140 otherwise.
     */
    public int keyEventInterval = 120;
    public CCScroller scroller;
    public CCLayoutManager layoutManager;
    public OnItemFocusChangeListener itemFocusChangeListener = null;
    public OnItemClickListener itemClickListener = null;
    public OnItemLongClickListener itemLongClickListener = null;
    public OnBoundaryListener boundaryListener = null;
    public OnScrollStateListener scrollStateListener = null;
    public OnLoadMoreListener loadMoreListener = null;
    public boolean needFocusBg = false;
    /**
     * Uptime of the last accepted D-pad press, compared against keyEventInterval.
     */
    public long lastKeyTime = 0;
    /**
     * Also sizes the load-ahead window, which is four spans' worth of items.
     */
    public int spanCount = 1;
    public OnNewScrollListener newScrollListener;
    /**
     * When true, programmatic scrolls pass snap preference 2 to the scroller instead of -1, and
     * onScrolled keeps the focus background centred along the scroll axis.
     */
    public boolean middleScroll = false;
    /**
     * Read later by the runnable that scrollToPosition posts, so a newer call made before that
     * runnable runs changes which item it aligns.
     */
    public int targetPosition = 0;
    public SpaceItemDecoration itemDecoration = null;
    /**
     * Set when a load-more request is passed on, so further requests are dropped until a notify
     * method or getRecyclerAdapter clears it.
     */
    public boolean loading = false;

    /**
     * False while a programmatic scroll is under way; onScrollEnd reads it and then sets it back
     * to true.
     */
    public boolean scrollIdle = true;
    /**
     * Set by any downward vertical scroll delta; cleared by setRecyclerAdapter,
     * notifyDataSetChanged and notifyItemRangeChanged.
     */
    public boolean scrolledDown = false;

    /**
     * Once the inner list exists, runnables are queued on it rather than on this layout; before
     * initViews the frame's own queue is used.
     */
    @Override
    public boolean post(Runnable action) {
        if (recyclerView != null) {
            return recyclerView.post(action);
        }
        return super.post(action);
    }

    @Override
    public boolean postDelayed(Runnable action, long delayMillis) {
        if (recyclerView != null) {
            return recyclerView.postDelayed(action, delayMillis);
        }
        return super.postDelayed(action, delayMillis);
    }

    public void setNeedFocusBg(boolean needFocusBg) {
        this.needFocusBg = needFocusBg;
    }

    /**
     * Order matters here: the list gets this layout as its scroll listeners before being added at
     * full size, and the layout manager is created with the same span count and shared with the
     * scroller so their measurements agree. For example, spanCount 3 gives keyEventInterval 140
     * and spanCount 1 gives 110.
     */
    public final void initViews(int spanCount) {
        keyEventInterval = 140;
        if (spanCount == 1) {
            keyEventInterval = 110;
        }
        focusBgView = new View(getContext());
        focusBgParams = new FrameLayout.LayoutParams(0, 0);
        recyclerView = new CCRecyclerView(getContext());
        recyclerView.setOnScrolledListener(this);
        recyclerView.setOnNewScrollListener(this);
        recyclerView.setSpanCount(spanCount);
        recyclerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(recyclerView, recyclerParams);
        layoutManager = new CCLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        scroller = new CCScroller();
        scroller.setLayoutManager(layoutManager);
    }

    public CCRecycleLayout(Context context) {
        this(context, null);
    }

    /**
     * A layout created this way, as from XML attributes, always starts with a single span.
     */
    public CCRecycleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spanCount = 1;
        initViews(1);
    }

    public CCRecycleLayout(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
        initViews(spanCount);
    }

    public CCRecycleLayout(Context context, int spanCount, int orientation) {
        this(context, spanCount);
        // Safe to call here because the chained constructor has already run initViews and created
        // the layout manager.
        layoutManager.setOrientation(orientation);
    }

    /**
     * Returns null when the position is not currently laid out; getItemByPosition behaves the same
     * way.
     */
    public View getViewByPosition(int position) {
        return layoutManager.findViewByPosition(position);
    }

    public View getItemByPosition(int position) {
        return layoutManager.findViewByPosition(position);
    }

    public CCLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(CCLayoutManager layoutManager) {
        // The new manager is given to both the list and the scroller so later distance
        // calculations use it; unlike setRecyclerAdapter, this does not pass it the adapter.
        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);
        scroller.setLayoutManager(this.layoutManager);
    }

    @Override
    public void setFadingEdgeLength(int length) {
        // Fading edges are drawn by the scrolling child, so these overrides go to the list instead
        // of this frame.
        recyclerView.setFadingEdgeLength(length);
    }

    @Override
    public void setVerticalFadingEdgeEnabled(boolean verticalFadingEdgeEnabled) {
        recyclerView.setVerticalFadingEdgeEnabled(verticalFadingEdgeEnabled);
    }

    @Override
    public void setHorizontalFadingEdgeEnabled(boolean horizontalFadingEdgeEnabled) {
        recyclerView.setHorizontalFadingEdgeEnabled(horizontalFadingEdgeEnabled);
    }

    public void setScrollDuration(int millisecond) {
        recyclerView.setScrollDuration(millisecond);
    }

    public void setItemAnimator(@Nullable RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void setOrientation(int oritation) {
        layoutManager.setOrientation(oritation);
    }

    public void setNeedSmoothScroll(boolean needSmoothScroll) {
        if (layoutManager != null) {
            layoutManager.setNeedSmoothScroll(needSmoothScroll);
        }
    }

    public final void setNeedScroll(boolean needScroll) {
        layoutManager.setNeedScroll(needScroll);
    }

    public final void setNeedResetScroll(boolean resetScroll) {
        layoutManager.setNeedResetScroll(resetScroll);
    }

    public void setScrollOffset(int top, int bottom) {
        // Top and bottom scroll offsets for the layout manager; setScrollOfset passes 0 for the
        // top.
        layoutManager.setScorllOfset(top, bottom);
    }

    public void setFocusBgOffset(int l, int t, int r, int b) {
        focusOffsetLeft = l;
        focusOffsetTop = t;
        focusOffsetRight = r;
        focusOffsetBottom = b;
    }

    public void setScrollOfset(int ofset) {
        setScrollOffset(0, ofset);
    }

    public int getChildItemCount() {
        if (layoutManager != null) {
            return layoutManager.getChildCount();
        }
        return 0;
    }

    @Override
    public void setClipChildren(boolean clipChildren) {
        // Applied to both this frame and the list, so neither one clips children drawn outside
        // their bounds.
        super.setClipChildren(clipChildren);
        recyclerView.setClipChildren(clipChildren);
    }

    @Override
    public void setClipToPadding(boolean clipToPadding) {
        super.setClipToPadding(clipToPadding);
        recyclerView.setClipToPadding(clipToPadding);
    }

    public void setCanSelecttion(boolean cancan) {
    }

    public void setOnNewScrollListener(OnNewScrollListener newScrollListener) {
        this.newScrollListener = newScrollListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Drop D-pad presses that arrive faster than the key interval.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP ||
                    event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN ||
                    event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT ||
                    event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                long currentTime = SystemClock.uptimeMillis();
                if (currentTime - lastKeyTime < keyEventInterval) {
                    return true;
                }
                lastKeyTime = currentTime;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void dropKeyOneTime() {
        recyclerView.dropKeyOneTime();
    }

    @Override
    public void focusChange(View item, int postion, boolean hasFocus) {
        // Only focus gains are recorded, so focusedView keeps the last focused item after focus
        // leaves the list.
        if (hasFocus) {
            focusedView = item;
        }
        if (itemFocusChangeListener != null) {
            itemFocusChangeListener.focusChange(item, postion, hasFocus);
        }
    }

    @Override
    public boolean onLeftBoundary(View item, int postion) {
        if (boundaryListener != null) {
            if (recyclerView.isFirstCol(postion)) {
                return boundaryListener.onLeftBoundary(item, postion);
            } else {
                return onOtherKeyEvent(item, postion, KeyEvent.KEYCODE_DPAD_LEFT);
            }
        }
        return false;
    }

    @Override
    public boolean onRightBoundary(View item, int postion) {
        if (boundaryListener != null) {
            if (recyclerView.isLastCol(postion)) {
                return boundaryListener.onRightBoundary(item, postion);
            } else {
                return onOtherKeyEvent(item, postion, KeyEvent.KEYCODE_DPAD_RIGHT);
            }
        }
        return false;
    }

    @Override
    public boolean onTopBoundary(View item, int postion) {
        if (boundaryListener != null) {
            if (recyclerView.isFirstRow(postion)) {
                return boundaryListener.onTopBoundary(item, postion);
            } else {
                return onOtherKeyEvent(item, postion, KeyEvent.KEYCODE_DPAD_UP);
            }
        }
        return false;
    }

    @Override
    public boolean onDownBoundary(View item, int postion) {
        if (boundaryListener != null) {
            if (recyclerView.isLastRow(postion)) {
                return boundaryListener.onDownBoundary(item, postion);
            } else {
                return onOtherKeyEvent(item, postion, KeyEvent.KEYCODE_DPAD_DOWN);
            }
        }
        return false;
    }

    @Override
    @SuppressLint("WrongConstant")
    public boolean onOtherKeyEvent(View item, int position, int keyCode) {
        // The list is reset only for keys that cross the scroll axis: left or right in a vertical
        // list, up or down in a horizontal one. The boundary listener then decides whether the key
        // is consumed, and the result is false when there is no listener.
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                recyclerView.reset();
            }
        } else if (layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                recyclerView.reset();
            }
        }
        if (boundaryListener != null) {
            return boundaryListener.onOtherKeyEvent(item, position, keyCode);
        }
        return false;
    }

    @Override
    public void click(View item, int pos) {
        if (itemClickListener != null) {
            itemClickListener.click(item, pos);
        }
    }

    public int getRow(int pos) {
        return recyclerView.getRow(pos);
    }

    public int getCol(int pos) {
        return recyclerView.getCol(pos);
    }

    public boolean isFirstRow(int pos) {
        return recyclerView.isFirstRow(pos);
    }

    public boolean isFirstCol(int pos) {
        return recyclerView.isFirstCol(pos);
    }

    public boolean isLastRow(int pos) {
        return recyclerView.isLastRow(pos);
    }

    public boolean isLastCol(int pos) {
        return recyclerView.isLastCol(pos);
    }

    @Override
    public void onScrollby(int distance) {
        if (scrollStateListener != null) {
            scrollStateListener.onScrollby(distance);
        }
    }

    @Override
    public void onScrollEnd(CCRecyclerView recycleView, int scrollX, int scrollY) {
        if (needFocusBg) {
            if (focusedView != null) {
                focusedView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (focusedView != null) {
                            int[] location = new int[2];
                            focusedView.getLocationInWindow(location);
                            focusBgParams.leftMargin = focusedView.getLeft() - focusOffsetLeft;
                            focusBgParams.topMargin = focusedView.getTop() - focusOffsetTop;
                            focusBgParams.width = focusedView.getWidth() + focusOffsetLeft + focusOffsetRight;
                            focusBgParams.height = focusedView.getHeight() + focusOffsetTop + focusOffsetBottom;
                            focusBgView.setLayoutParams(focusBgParams);
                        }
                    }
                });
            }
        }
        if (scrollStateListener != null) {
            scrollStateListener.onScrollEnd(recycleView, scrollX, scrollY);
        }

        // Without focus, select the first visible item after a downward scroll that was not triggered programmatically.
        if(!hasFocus()) {
            if(scrolledDown && scrollIdle) {
                int leftPostion = getFirstVisiblePosition();
                setSelection(leftPostion);
            }
        }
        // Reset after the check above, so the next scroll end counts as non-programmatic unless
        // another scroll method clears the flag first.
        scrollIdle = true;
    }

    @Override
    public void onScrollStart() {
        if (scrollStateListener != null) {
            scrollStateListener.onScrollStart();
        }
    }

    @Override
    public void onScrolled(int diffX, int diffY) {
        if(layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            int lastPositon = getLastVisiblePosition();
            int startPosition = getFirstVisiblePosition();
            int count = layoutManager.getItemCount();
            if(diffY > 0) {
                scrolledDown = true;
                if(lastPositon >= count - spanCount * 4) {
                    onLoadMore(getViewByPosition(lastPositon), lastPositon, count);
                }
            } else if(diffY < 0) {
                if(startPosition < spanCount) {
                    // The first visible position is passed both as the position and as the count
                    // argument.
                    onLoadPre(getViewByPosition(startPosition), startPosition, startPosition);
                }
            }
        }
        if (needFocusBg && focusedView != null) {
            // In middle-scroll mode the background is placed at the centre of this layout along
            // the scroll axis instead of following the item. The inequality check skips
            // setLayoutParams, and the layout request it causes, when the margin is already
            // correct. For example, a horizontal layout 1920 wide with a background 320 wide and
            // focusOffsetLeft 10 gets leftMargin (1920 - 320) / 2 - 10 = 790.
            if(middleScroll) {
                if (layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
                    if (Math.abs(diffX) > 0) {
                        if (focusBgParams.leftMargin != ((getWidth() - focusBgParams.width) / 2 - focusOffsetLeft)) {
                            focusBgParams.leftMargin = (getWidth() - focusBgParams.width) / 2 - focusOffsetLeft;
                            focusBgParams.width = focusedView.getWidth() + focusOffsetLeft + focusOffsetRight;
                            focusBgParams.height = focusedView.getHeight() + focusOffsetTop + focusOffsetBottom;
                            focusBgView.setLayoutParams(focusBgParams);
                        }
                    }
                } else if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                    if (Math.abs(diffY) > 0) {
                        // The vertical centre subtracts focusOffsetTop only when it is positive,
                        // so a negative top offset does not shift the background down.
                        if (focusBgParams.topMargin != ((getHeight() - focusBgParams.height) / 2 - (focusOffsetTop > 0 ? focusOffsetTop : 0))) {
                            focusBgParams.topMargin = (getHeight() - focusBgParams.height) / 2 - (focusOffsetTop > 0 ? focusOffsetTop : 0);
                            focusBgParams.width = focusedView.getWidth() + focusOffsetLeft + focusOffsetRight;
                            focusBgParams.height = focusedView.getHeight() + focusOffsetTop + focusOffsetBottom;
                            focusBgView.setLayoutParams(focusBgParams);
                        }
                    }
                }
            }
        }
        if (newScrollListener != null) {
            // The outside scroll listener is called after this class has done its own load and
            // background handling for the same delta.
            newScrollListener.onScrolled(diffX, diffY);
        }
    }

    @Override
    public void longClick(View item, int pos) {
        if (itemLongClickListener != null) {
            itemLongClickListener.longClick(item, pos);
        }
    }

    public int getFirstVisiblePosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    public void setBoundaryListener(OnBoundaryListener boundaryListener) {
        this.boundaryListener = boundaryListener;
    }

    public int getLastVisiblePosition() {
        return layoutManager.findLastVisibleItemPosition();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setItemFocusChangeListener(OnItemFocusChangeListener itemFocusChangeListener) {
        this.itemFocusChangeListener = itemFocusChangeListener;
    }

    public void setItemSpace(int left, int top, int right, int bottom, boolean withoutInnerSpace) {
        // These overloads manage a single decoration held in itemDecoration, removing the old one
        // before adding the new one, so repeated calls replace the spacing instead of stacking it.
        // The overload taking an ItemDecoration adds without recording it, so its decorations
        // build up and are not removed here.
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
            itemDecoration = null;
        }
        itemDecoration = new SpaceItemDecoration(left, top, right, bottom, withoutInnerSpace);
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void setItemSpace(int space, int startOffset, boolean currentSpanCountForSpace) {
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
            itemDecoration = null;
        }
        itemDecoration = new SpaceItemDecoration(space, startOffset, currentSpanCountForSpace);
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void setItemSpace(int space, int startOffset) {
        setItemSpace(space, startOffset, true);

    }

    public CCRecycleAdapter<T> getRecyclerAdapter() {
        // Besides returning the adapter, this clears the loading flag, which allows load-more
        // requests again.
        loading = false;
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setItemSpace(RecyclerView.ItemDecoration itemDecoration) {
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    public View getItemFocusBgView() {
        return focusBgView;
    }

    public void setFocusBgViewRes(int resid) {
        focusBgView.setBackgroundResource(resid);
    }

    public void setFocusBgViewColor(int color) {
        focusBgView.setBackgroundColor(color);
    }

    public void setFocusBgViewDrawable(Drawable drawable) {
        focusBgView.setBackground(drawable);
    }

    public void setRecyclerAdapter(CCRecycleAdapter<T> adapter) {
        // A null adapter is ignored and the current one stays. This layout registers itself as
        // every adapter listener before attaching the adapter, so all item events pass through the
        // handlers above before reaching the outside listeners. The loading flag is not reset
        // here.
        if (adapter == null) {
            return;
        }
        scrolledDown = false;
        this.adapter = adapter;
        this.adapter.setOnBoundaryListener(this);
        this.adapter.setOnItemClickListener(this);
        this.adapter.setOnItemFocusChangeListener(this);
        this.adapter.setOnLoadMoreListener(this);
        this.adapter.setOnItemLongClickListener(this);
        recyclerView.setAdapter(this.adapter);
        layoutManager.setAdapter(this.adapter);
    }

    public int getItemPosition(View view) {
        return recyclerView.getChildLayoutPosition(view);
    }

    public void setRecyclerViewPadding(int left, int top, int right, int bottom) {
        // Turning off clip-to-padding lets items scroll into the padding area instead of being cut
        // off at its edge.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(left, top, right, bottom);
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        // The lookup is set on the manager, the manager is reattached, and the lookup is also
        // given to the list itself.
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setSpanSizeLookup(spanSizeLookup);
    }

    public void setmChildHeight(int childHeigth) {
    }

    public void scrollToPosition(int position, boolean focused) {

        if (adapter == null) {
            return;
        }
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        // Marks the scroll as programmatic, so onScrollEnd does not auto-select the first visible
        // item.
        scrollIdle = false;
        recyclerView.reset();
        int firstPosition = getFirstVisiblePosition();
        int lastPosition = getLastVisiblePosition();
        targetPosition = position;
        if (position < firstPosition) {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadPre(getViewByPosition(firstPosition), firstPosition, firstPosition);
            }
        } else if (position > lastPosition) {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(getViewByPosition(lastPosition), getLastVisiblePosition(), adapter.getItemCount());
            }
        }
        // This only brings the target into the layout; the final alignment waits for the posted
        // runnable, once the view can be found.
        recyclerView.scrollToPosition(targetPosition);
        int offset = -1;
       if (middleScroll) {
            offset = 2;
       }
        final int snapPreference = offset;
        // If the target still has no view when this runs, no alignment or focus request happens,
        // but the refresh below still runs.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                View targetView = layoutManager
                        .findViewByPosition(targetPosition);
                if (targetView != null) {
                    int ofsetX = scroller
                            .calculateDxToMakeVisible(targetView, snapPreference);
                    int ofsetY = scroller
                            .calculateDyToMakeVisible(targetView, snapPreference);
                    if (ofsetX != 0 || ofsetY != 0) {
                        recyclerView.smoothScrollBy(-ofsetX, -ofsetY);
                    }
                    if(focused) {
                        targetView.requestFocus();
                    }
                }
                int firstPosition = getFirstVisiblePosition();
                int lastPosition = getLastVisiblePosition();
                // Visible holders are refreshed only when the list is not scrolling at this
                // moment.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {

                    for (int i = firstPosition; i <= lastPosition; i++) {
                        CCRecycleViewHolder itemViewHolder = (CCRecycleViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                        if (itemViewHolder != null) {
                            itemViewHolder.refreshUI();
                        }
                    }
                }
            }
        });
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        // Shares the range checks, the programmatic-scroll flag and the direct load notifications
        // with scrollToPosition, but places the item at once through the layout manager with a
        // pixel offset: nothing is posted, no focus is requested and no holders are refreshed.
        if (adapter == null) {
            return;
        }
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        scrollIdle = false;
        recyclerView.reset();
        int firstPosition = getFirstVisiblePosition();
        int lastPosition = getLastVisiblePosition();
        targetPosition = position;
        if (position < firstPosition) {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadPre(getViewByPosition(firstPosition), firstPosition, firstPosition);
            }
        } else if (position > lastPosition) {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(getViewByPosition(lastPosition), getLastVisiblePosition(), adapter.getItemCount());
            }
        }
        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    /**
     * Scrolls without requesting focus; setSelection below is the variant that focuses the target
     * once it is aligned.
     */
    public void scrollToPosition(int position) {
        scrollIdle = false;
        scrollToPosition(position, false);
    }

    public void setSelection(int position) {
        scrollToPosition(position, true);
    }

    public boolean isComputingLayout() {
        return recyclerView.isComputingLayout();
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        // Keeps the span count of the list and the layout manager and the key interval in step;
        // for example, going from 1 to 4 spans raises keyEventInterval from 110 to 140.
        this.spanCount = spanCount;
        recyclerView.setSpanCount(spanCount);
        layoutManager.setSpanCount(spanCount);
        keyEventInterval = 140;
        if (spanCount == 1) {
            keyEventInterval = 110;
        }
    }

    @Override
    public void onLoadMore(View item, int postion, int count) {
        if (loadMoreListener != null) {
            int lastPosition = getLastVisiblePosition();
            int check = lastPosition + spanCount * 4 < adapter.getItemCount() ? lastPosition + spanCount * 4 : adapter.getItemCount() - 1;
            app.player.log.Logger2.i("NewRecycleLayout", "onLoadMore: isLoading:" + loading + " getRow(curPosition):" + getRow(postion) + " getRow(mAdapter.getItemCount() - 1) - 4:" + (getRow(adapter.getItemCount() - 1) - 4));
            if(layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                if (!loading && (getRow(postion) >= getRow(adapter.getItemCount() - 1) - 4 || adapter.getItem(check) == null)) {
                    loading = true;
                    loadMoreListener.onLoadMore(item, postion, count);
                }
            } else if(layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
                if(!loading && (getCol(postion) >= getCol(adapter.getItemCount() -1) - 4 || adapter.getItem(check) == null)) {
                    loading = true;
                    loadMoreListener.onLoadMore(item, postion, count);
                }
            }
        }

    }

    @Override
    public void onLoadPre(View item, int postion, int count) {
        if (loadMoreListener != null) {
            int firstPositon = getFirstVisiblePosition();
            int check = firstPositon - spanCount * 4 > 0 ? firstPositon - spanCount * 4 : 0;
            if(layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                if (getRow(postion) < getRow(getFirstVisiblePosition()) + 4
                        || adapter.getItem(check) == null) {
                    loadMoreListener.onLoadPre(item, postion, getFirstVisiblePosition());
                }
            } else if(layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
                if (getCol(postion) < getCol(getFirstVisiblePosition()) + 4
                        || adapter.getItem(check) == null) {
                    loadMoreListener.onLoadPre(item, postion, getFirstVisiblePosition());
                }
            }
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setScrollStateListener(OnScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    public void setMiddleScroll(boolean middleScroll) {
        // Stored here for snap preference and background centring, and also passed to the layout
        // manager for its own scrolling.
        this.middleScroll = middleScroll;
        layoutManager.setMiddleScroll(middleScroll);
    }

    public void onDestroy() {
        // Destroys only the holders of the visible positions, then detaches this layout's scroll
        // callbacks from the list. Every holder the adapter creates must be a CCRecycleViewHolder,
        // or the cast throws.
        int firstPosition = getFirstVisiblePosition();
        int lastPosition = getLastVisiblePosition();
        for (int i = firstPosition; i  <= lastPosition; i++) {
            CCRecycleViewHolder itemViewHolder = (CCRecycleViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (itemViewHolder != null) {
                itemViewHolder.destroy();
            }
        }
        recyclerView.setOnScrolledListener(null);
        recyclerView.setOnNewScrollListener(null);

    }

    /**
     * A one-shot listener: on the first idle state after it is added, it sets the list's width
     * (horizontal) or height (vertical) back to this layout's size when it is not already
     * MATCH_PARENT and differs, and then removes itself, so it has to be added again for each use.
     */
    public final RecyclerView.OnScrollListener recycleScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Once idle, shrink a non-full-size list back to this layout's size.
                boolean toResetSize = false;
                if(recyclerParams.width != FrameLayout.LayoutParams.MATCH_PARENT && layoutManager.getOrientation() == RecyclerView.HORIZONTAL ){
                    boolean needReset = CCRecycleLayout.this.recyclerView.getWidth() != getWidth();
                    if(needReset) {
                        recyclerParams.width = getWidth();
                        toResetSize = true;
                    }
                }
                else if(layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                    if (recyclerParams.height != FrameLayout.LayoutParams.MATCH_PARENT) {
                        boolean needReset = CCRecycleLayout.this.recyclerView.getHeight() != getHeight();
                        if (needReset) {
                            recyclerParams.height = getHeight();
                            toResetSize = true;
                        }
                    }
                }
                if(toResetSize) {
                    // The new layout params are applied on a later message rather than inside the
                    // scroll-state callback.
                    CCRecycleLayout.this.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            CCRecycleLayout.this.recyclerView.setLayoutParams(recyclerParams);
                        }
                    });
                }
                CCRecycleLayout.this.recyclerView.removeOnScrollListener(CCRecycleLayout.this.recycleScrollListener);
            }
        }
    };

    public void notifyDataSetChanged() {
        // The loading and scrolledDown flags are cleared even when there is no adapter. After the
        // notification, a 200 ms delay lets the rebind happen, and the visible holders are
        // refreshed only if the list is idle by then.
        loading = false;
        scrolledDown = false;
        if(adapter == null) {
            return;
        }
        recyclerView.reset();
        adapter.notifyDataSetChanged();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int firstPosition = getFirstVisiblePosition();
                int lastPosition = getLastVisiblePosition();
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    for (int i = firstPosition; i <= lastPosition; i++) {
                        CCRecycleViewHolder itemViewHolder = (CCRecycleViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                        if (itemViewHolder != null) {
                            itemViewHolder.refreshUI();
                        }
                    }
                }
            }
        }, 200);
    }
    public void notifyItemChanged(final int position) {
        loading = false;
        if (adapter == null) {
            return;
        }
        adapter.notifyItemChanged(position);
        // Besides the normal notification, a visible holder is given the new item and refreshed at
        // once, so the change appears without waiting for a rebind.
        CCRecycleViewHolder itemViewHolder = (CCRecycleViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (itemViewHolder != null) {
            itemViewHolder.setData(adapter.getItem(position), position);
            itemViewHolder.refreshUI();
        }
    }

    public void notifyItemInserted(int position) {
        if (adapter != null) {
            adapter.notifyItemInserted(position);
        }
    }

    public void notifyItemRangeInserted(int position, int count) {
        if(adapter != null) {
            recyclerView.dropKeyOneTime();
            recyclerView.reset();
            adapter.notifyItemRangeInserted(position, count);
            // loading is cleared only after the insert notification, so a load-more answered by
            // inserting items allows the next request.
            loading = false;
        }
    }

    public void notifyItemRemoved(final int position) {
        if(adapter == null) {
            return;
        }
        loading = false;
        adapter.notifyItemRemoved(position);
        // After 300 ms, holders from the removed position to the last visible one are refreshed,
        // since each item after a removal moves up one position.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int lastPosition = getLastVisiblePosition();
                for (int i = position; i <= lastPosition; i++) {
                    CCRecycleViewHolder itemViewHolder = (CCRecycleViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                    if (itemViewHolder != null) {
                        itemViewHolder.refreshUI();
                    }
                }
            }
        }, 300);
    }

    public void notifyItemRangeRemoved(int position, int count) {
        if (adapter != null) {
            adapter.notifyItemRangeRemoved(position, count);
        }
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (adapter != null) {
            // Clears both scrolledDown and loading, so scroll-driven selection and load-more start
            // fresh for the changed range.
            scrolledDown = false;
            adapter.notifyItemRangeChanged(positionStart, itemCount);
            recyclerView.dropKeyOneTime();
            loading = false;
        }
    }

    public void notifyItemMoved(int fromPosition, int toPosition) {
        if (adapter != null) {
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    public void setFocusBgViewVisibility(int visibility) {
        // Any value other than VISIBLE becomes INVISIBLE, so GONE is never applied and the
        // background keeps its layout space.
        if (visibility != View.VISIBLE) {
            focusBgView.setVisibility(View.INVISIBLE);
        } else {
            focusBgView.setVisibility(visibility);
        }
    }

    public void smoothScrollBy(int dx, int dy) {
        // Both this method and scrollBy mark the scroll as programmatic, so the auto-selection in
        // onScrollEnd is skipped for them.
        scrollIdle = false;
        recyclerView.smoothScrollBy(dx, dy);
    }

    @Override
    public void scrollBy(int dx, int dy) {
        scrollIdle = false;
        recyclerView.scrollBy(dx, dy);
    }

}
