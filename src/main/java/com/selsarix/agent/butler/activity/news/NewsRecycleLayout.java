/*
 * Wraps a NewsRecyclerView, inflated from a layout resource, in a focus-remembering FrameLayout,
 * and pairs it with a CCLayoutManager and a FocusAlignScroller. Adapter callbacks (focus, click,
 * long click, boundary, load-more) and recycler scroll callbacks arrive here first. They are
 * filtered or extended by row and column checks, load-more thresholds and the isLoading guard,
 * then forwarded to whichever listener the caller registered. Key dispatch throttles D-pad presses
 * and, in hover mode, swaps center-scrolling on and off with hover input. The scroll helpers reset
 * recycler focus, ask the listener for the neighbouring page, scroll, then refresh visible
 * holders. Every constructor reaches initViews, which must run before any other member because
 * almost all of them dereference recyclerView or layoutManager.
 */
package com.selsarix.agent.butler.activity.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.CCRecycleAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.FocusRememberFLayout;
import com.selsarix.engine.ui.widget.recycleview.CCLayoutManager;
import com.selsarix.engine.ui.widget.recycleview.CCRecycleViewHolder;
import com.selsarix.engine.ui.widget.recycleview.CCRecyclerView;
import com.selsarix.engine.ui.widget.recycleview.FocusAlignScroller;
import com.selsarix.engine.ui.widget.recycleview.OnBoundaryListener;
import com.selsarix.engine.ui.widget.recycleview.OnItemClickListener;
import com.selsarix.engine.ui.widget.recycleview.OnItemFocusChangeListener;
import com.selsarix.engine.ui.widget.recycleview.OnItemLongClickListener;
import com.selsarix.engine.ui.widget.recycleview.OnLoadMoreListener;
import com.selsarix.engine.ui.widget.recycleview.OnNewScrollListener;
import com.selsarix.engine.ui.widget.recycleview.OnScrollStateListener;
import com.selsarix.engine.ui.widget.recycleview.SpaceItemDecoration;
import app.player.log.Logger2;

/**
 * RecycleView 容器
 */
public class NewsRecycleLayout<T> extends FocusRememberFLayout implements OnItemFocusChangeListener,OnItemClickListener,OnBoundaryListener,OnScrollStateListener,OnNewScrollListener,OnLoadMoreListener,OnItemLongClickListener {
    // snap preference that centers the target view
    private static final int SNAP_TO_FIT_BOX_CENTER = 2;
    /**
     * Same value as LinearSmoothScroller.SNAP_TO_START, so when centering is off the superclass
     * aligns the target's start edge with the box start.
     */
    private static final int SNAP_TO_FIT_BOX_NON_CENTER = -1;

    /**
     * Highlight view that follows the focused item; onScrolled and onScrollEnd rewrite its size
     * and margins through focusBgParams, and only when needFocusBg is set.
     */
    public View focusBgView;
    /**
     * Starts at 0x0 in initViews. Margins are the item's left/top minus the focus offsets, and the
     * size is the item size plus the offsets on both sides.
     */
    public FrameLayout.LayoutParams focusBgParams;
    /**
     * Filled in by initViews and added to this layout at full size with recyclerParams; its scroll
     * callbacks are routed back into this class.
     */
    public NewsRecyclerView recyclerView;
    /**
     * Shared with recyclerScrollListener, which may overwrite the width or height with this
     * layout's current size.
     */
    public FrameLayout.LayoutParams recyclerParams;
    /**
     * Built with spanCount in initViews. Its orientation decides which branch runs in onScrolled,
     * onLoadMore, onLoadPre and onOtherKeyEvent.
     */
    public CCLayoutManager layoutManager;
    public CCRecycleAdapter<T> adapter;

    // time of the last accepted D-pad press; presses closer than keyInterval are dropped
    public long lastKeyTime = 0;
    /**
     * initViews overwrites this default with 140, or 110 when spanCount is 1, and setSpanCount
     * applies the same rule again.
     */
    public int keyInterval = 120; // ms
    // target position of the latest scroll request
    public int pendingPosition = 0;
    /**
     * Guards onLoadMore so a request is forwarded only once. It is cleared by getRecyclerAdapter,
     * notifyItemRangeInserted, notifyItemChanged, notifyItemRemoved, notifyItemRangeChanged and
     * notifyDataSetChanged, so after a page loads one of these must be called before load-more can
     * fire again. onLoadPre does not check it.
     */
    public boolean isLoading = false;
    /**
     * Works out the dx/dy that puts a view at the snap preference's place; scrollToPosition(int,
     * boolean) uses it after the jump.
     */
    public FocusAlignScroller focusAligner;

    /**
     * Also scales the paging thresholds: onScrolled and onLoadMore work in steps of 4 * spanCount
     * items.
     */
    public int spanCount = 1; // grid row or column count

    // ==== Setter/Getter events
    public OnItemFocusChangeListener focusChangeListener = null;
    /**
     * Each listener stays null until its setter runs, and every forwarding method checks for null,
     * so an event with no listener is dropped.
     */
    public OnItemClickListener itemClickListener = null;
    public OnItemLongClickListener itemLongClickListener = null;
    public OnBoundaryListener boundaryListener = null;
    public OnScrollStateListener scrollStateListener = null;
    public OnLoadMoreListener loadMoreListener = null;
    public OnNewScrollListener newScrollListener;

    /**
     * Only decorations made by the int overloads of setItemSpace are tracked here, so those
     * overloads replace each other. Decorations passed to setItemSpace(ItemDecoration) stack and
     * are never removed by this class.
     */
    public SpaceItemDecoration spaceDecoration = null;



    /**
     * When false, neither scrolling nor scroll end moves focusBgView.
     */
    public boolean needFocusBg = false;
    /**
     * Extra space around the focused item. Example: an item at left 50, top 40, size 200x100, with
     * all offsets 10, gives a background at leftMargin 40, topMargin 30, size 220x120.
     */
    public int focusOffsetLeft,focusOffsetTop,focusOffsetRight,focusOffsetBottom;

    /**
     * Mode in which key input scrolls with centering and hover input scrolls without it:
     * dispatchKeyEvent switches middleScroll on and onHoverEvent switches it off.
     */
    public boolean middleHoverScroll = false;

    /**
     * Sets both flags together, so centering starts on when enabled; passing false turns centering
     * off entirely.
     */
    public void setMiddleHoverScroll(boolean enable){
        middleHoverScroll = enable;
        middleScroll = enable;
        layoutManager.setMiddleScroll(middleHoverScroll);
    }

    // smooth scroll center
    public boolean middleScroll = false;

    /**
     * Fixed centering without hover switching: the hover mode is cleared, so key and hover events
     * stop flipping middleScroll, and the argument becomes middleScroll directly.
     */
    public void setMiddleScroll(boolean ignoreCenter){
        middleHoverScroll = false;
        layoutManager.setMiddleScroll(middleScroll = ignoreCenter);
    }

    /**
     * Last view reported with hasFocus true by focusChange. Focus loss does not clear it, so it
     * keeps the most recent focused item for placing the background.
     */
    public View focusedView;
    /**
     * Lets onScrollEnd move the selection to the first visible item after a downward scroll while
     * this layout holds no focus.
     */
    public boolean needTouchScrollFocus = true;

    /**
     * One-shot listener. When scrolling goes idle, it resizes the recycler to this layout's width
     * (horizontal) or height (vertical) if that dimension is not MATCH_PARENT and differs, then
     * unregisters itself. setLayoutParams is posted so the layout request runs after the scroll
     * callback returns.
     */
    public final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE){
                // The horizontal case checks only width and the vertical case only height; the
                // other dimension is never touched.
                if (recyclerParams.width != LayoutParams.MATCH_PARENT && layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
                    if (NewsRecycleLayout.this.recyclerView.getWidth() != getWidth()) {
                        recyclerParams.width = getWidth();
                        NewsRecycleLayout.this.recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                NewsRecycleLayout.this.recyclerView.setLayoutParams(recyclerParams);
                            }
                        });
                    }
                }else if (layoutManager.getOrientation() == RecyclerView.VERTICAL && recyclerParams.height != LayoutParams.MATCH_PARENT){
                    if (NewsRecycleLayout.this.recyclerView.getHeight() != getHeight()) {
                        recyclerParams.height = getHeight();
                        NewsRecycleLayout.this.recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                NewsRecycleLayout.this.recyclerView.setLayoutParams(recyclerParams);
                            }
                        });
                    }
                }

                // Removed on every idle state, even when no size changed, so each registration
                // acts on one idle transition at most.
                NewsRecycleLayout.this.recyclerView.removeOnScrollListener(recyclerScrollListener);
            }
        }
    };

    public NewsRecycleLayout(Context context) {
        this(context,null);
    }

    /**
     * The XML path always starts with a single span.
     */
    public NewsRecycleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spanCount = 1;
        initViews(spanCount);
    }

    /**
     * Orientation is left at whatever CCLayoutManager defaults to.
     */
    public NewsRecycleLayout(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
        initViews(spanCount);
    }

    public NewsRecycleLayout(Context context, int spanCount, int orientation) {
        this(context,spanCount);

        // This must follow the delegated constructor, because layoutManager exists only once
        // initViews has run.
        layoutManager.setOrientation(orientation);
    }

    /**
     * The order matters: the recycler must exist before callbacks and the layout manager are
     * attached, and focusAligner needs layoutManager. Example: spanCount 1 gives keyInterval 110
     * ms and spanCount 3 gives 140 ms.
     */
    public final void initViews(int spanCount){
        keyInterval = 140;
        if (spanCount == 1){
            keyInterval = 110;
        }
        /**焦点背景**/
        focusBgView = new View(getContext());
        focusBgParams = new LayoutParams(0,0);

        /**recyclerView**/
        recyclerView = (NewsRecyclerView) View.inflate(getContext(), R.layout.layout_aigc_news_recycler, null);

        // Hooks this layout into the recycler's scroll callbacks, which the methods below handle
        // and pass on to the caller's listeners.
        recyclerView.setOnScrolledListener(this);
        recyclerView.setOnNewScrollListener(this);
        // The recycler's own row and column math (isFirstRow, getRow and the rest) must use the
        // same span count as the layout manager; setSpanCount updates both.
        recyclerView.setSpanCount(spanCount);

        recyclerParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

        this.addView(recyclerView,recyclerParams);

        layoutManager = new CCLayoutManager(getContext(),spanCount);

        recyclerView.setLayoutManager(layoutManager);

        focusAligner = new FocusAlignScroller();
        focusAligner.setLayoutManager(layoutManager);
    }

    public void setCanSelecttion(boolean can){

    }

    /**
     * Drops D-pad presses that come faster than keyInterval.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In hover mode any key event, including one dropped below, turns centering back on that
        // hover input had turned off.
        if (middleHoverScroll && !middleScroll) {
            middleScroll = true;
            layoutManager.setMiddleScroll(middleScroll);
        }
        // Only ACTION_DOWN of the four D-pad keys is throttled, so key-up events and other keys
        // always pass. Example with interval 110: presses at 1000 and 1080 ms leave the second
        // consumed (80 < 110) and lastKeyTime at 1000, and a press at 1115 is accepted.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)){
            long curTime = SystemClock.uptimeMillis();
            if (curTime - lastKeyTime < keyInterval) {
                // Returning true consumes the press, so no child sees it and focus does not move.
                return true;
            }

            lastKeyTime = curTime;
        }
        return super.dispatchKeyEvent(event);
    }
    public void dropKeyOneTime(){
        this.recyclerView.dropKeyOneTime();
    }



    /**
     * This is the layout position from RecyclerView, not the adapter position, which can differ
     * while adapter updates are pending.
     */
    public int getItemPosition(View child){
        return recyclerView.getChildLayoutPosition(child);
    }

    public boolean isComputingLayout() {
        return this.recyclerView.isComputingLayout();
    }

    /**
     * The row and column helpers delegate to the recycler's span math; the boundary callbacks
     * below rely on the same answers.
     */
    public boolean isFirstRow(int position){
        return recyclerView.isFirstRow(position);
    }

    public boolean isLastRow(int position){
        return recyclerView.isLastRow(position);
    }

    public boolean isFirstCol(int position){
        return recyclerView.isFirstCol(position);
    }

    public boolean isLastCol(int position){
        return recyclerView.isLastCol(position);
    }

    public int getRow(int position){
        return recyclerView.getRow(position);
    }

    public int getCol(int position){
        return recyclerView.getCol(position);
    }

    /**
     * Counts attached child views, not adapter items, and returns 0 before the layout manager
     * exists.
     */
    public int getChildItemCount(){ return layoutManager != null ? layoutManager.getChildCount() : 0;}

    /**
     * Returns null when the position is not currently laid out.
     */
    public View getViewByPosition(int position){
        return layoutManager.findViewByPosition(position);
    }

    public int getFirstVisiblePosition(){
        return layoutManager.findFirstVisibleItemPosition();
    }

    public int getLastVisiblePosition(){
        return layoutManager.findLastVisibleItemPosition();
    }

    public View getItemByPosition(int position){
        return layoutManager.findViewByPosition(position);
    }

    public View getItemFocusBgView(){ return this.focusBgView;}

    public void setNeedFocusBg(boolean bg){
        needFocusBg = bg;
    }

    /**
     * Applied at both levels so a child drawing past its bounds is treated the same by this layout
     * and the recycler.
     */
    @Override
    public void setClipChildren(boolean dataChanged) {
        super.setClipChildren(dataChanged);
        recyclerView.setClipChildren(dataChanged);
    }
    @Override
    public void setClipToPadding(boolean needClipToPadding){
        super.setClipToPadding(needClipToPadding);
        recyclerView.setClipToPadding(needClipToPadding);
    }
    /**
     * Turns padding clipping off so items scroll through the padding area instead of being cut at
     * its edge.
     */
    public void setRecyclerViewPadding(int left,int top, int right, int bottom){
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(left,top,right,bottom);
    }
    @Override
    public void setFadingEdgeLength(int length){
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
    /**end**/

    public void setItemAnimator(@Nullable RecyclerView.ItemAnimator animator){
        recyclerView.setItemAnimator(animator);
    }

    /**
     * 设置 item 间距
     */
    public void setItemSpace(int vSpace, int hSpace, boolean includePadding){
        // The previous tracked decoration is removed first so repeated calls do not add up the
        // spacing.
        if (spaceDecoration != null){
            recyclerView.removeItemDecoration(spaceDecoration);
            spaceDecoration = null;
        }
        spaceDecoration = new SpaceItemDecoration(vSpace,hSpace,includePadding);
        recyclerView.addItemDecoration(spaceDecoration);
    }
    public void setItemSpace(int vSpace,int hSpace){
        setItemSpace(vSpace,hSpace,true);
    }

    public void setItemSpace(int left, int top, int right, int bottom, boolean includePadding){
        if (spaceDecoration != null){
            recyclerView.removeItemDecoration(spaceDecoration);
            spaceDecoration = null;
        }
        spaceDecoration = new SpaceItemDecoration(left, top,right,bottom,includePadding);
        recyclerView.addItemDecoration(spaceDecoration);
    }

    /**
     * Not tracked, so each call adds another decoration; null is ignored.
     */
    public void setItemSpace(RecyclerView.ItemDecoration decoration){
        if (decoration != null){
            recyclerView.addItemDecoration(decoration);
        }
    }

    /**
     * Keeps three places in step (the field, the recycler's row math and the layout manager) and
     * recomputes keyInterval with the same rule as initViews.
     */
    public void setSpanCount(int mSpanCount){
        this.spanCount = mSpanCount;
        recyclerView.setSpanCount(mSpanCount);
        this.layoutManager.setSpanCount(mSpanCount);
        keyInterval = 140;
        if (this.spanCount == 1){
            keyInterval = 110;
        }
    }

    public int getSpanCount(){ return spanCount;}

    public void setSpecialMiddleScroll(boolean special){

    }

    public void setmChildHeight(int childHeight){

    }

    public void setOrientation(int mOrientation){
        this.layoutManager.setOrientation(mOrientation);
    }

    /**事件方法**/

    public void setRecyclerAdapter(CCRecycleAdapter<T> adapter){
        // A null adapter is ignored and the old one stays. scrolledDown is reset so onScrollEnd
        // cannot auto-select for the new data until the user scrolls down again.
        if (adapter == null) return;
        scrolledDown = false;
        this.adapter = adapter;
        // The adapter reports to this class, so the caller's listeners must be set through the
        // setItem*Listener methods to receive events after the row/column and isLoading checks.
        this.adapter.setOnBoundaryListener(this);
        this.adapter.setOnItemClickListener(this);
        this.adapter.setOnItemFocusChangeListener(this);
        this.adapter.setOnLoadMoreListener(this);
        this.adapter.setOnItemLongClickListener(this);
        this.recyclerView.setAdapter(this.adapter);
        this.layoutManager.setAdapter(this.adapter);
    }

    /**
     * The getter has a side effect: it clears isLoading.
     */
    public CCRecycleAdapter<T> getRecyclerAdapter(){
        isLoading = false;
        return this.adapter;
    }

    public void setOnNewScrollListener(OnNewScrollListener listener){
        this.newScrollListener = listener;
    }

    public void setItemFocusChangeListener(OnItemFocusChangeListener listener){
        this.focusChangeListener = listener;
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public void setBoundaryListener(OnBoundaryListener listener){
        this.boundaryListener = listener;
    }

    public void setScrollStateListener(OnScrollStateListener listener){ this.scrollStateListener = listener;}

    public void setLoadMoreListener(OnLoadMoreListener listener){
        this.loadMoreListener = listener;
    }
    public void setItemLongClickListener(OnItemLongClickListener listener){
        this.itemLongClickListener = listener;
    }

    /**分发事件**/
    @Override
    public void onScrolled(int dx, int dy) {

        // Paging from scrolling happens only in vertical mode; in horizontal mode onLoadMore is
        // reached only through the adapter or the scroll helpers.
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            int end = getLastVisiblePosition();
            int begin = getFirstVisiblePosition();
            int count = layoutManager.getItemCount();

            if (dy > 0) {//下行
                scrolledDown = true;
                // Example: 100 items and spanCount 3 trigger this once the last visible position
                // is 88 or more; onLoadMore then applies its own checks.
                if (end >= count - 4 * spanCount) {
                    View v = getViewByPosition(end);
                    onLoadMore(v, end, count);
                }

            } else if (dy < 0) {//上行
                // Fires while any item of the first span-width group is visible and the list moves
                // up; the first visible position is passed as both arguments.
                if (begin < spanCount) {
                    View v = getViewByPosition(begin);
                    onLoadPre(v, begin, begin);
                }
            }

        }

        // In center mode the background stays in the middle of the layout while items scroll
        // beneath it. It is re-placed only when the computed margin differs from the current one,
        // so repeated scroll steps cost nothing once it is settled.
        if (needFocusBg) {
            if (focusedView != null && middleScroll) {
                if (layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
                    if (Math.abs(dx) > 0) {
                        if (focusBgParams.leftMargin != (getWidth() - focusBgParams.width) / 2 - focusOffsetLeft) {
                            // The margin uses the background width from before the update on the
                            // next line. Example: width 1000, background width 220 and left offset
                            // 10 give leftMargin 380.
                            focusBgParams.leftMargin = (getWidth() - focusBgParams.width) / 2 - focusOffsetLeft;
                            focusBgParams.width = focusedView.getWidth() + focusOffsetLeft + focusOffsetRight;
                            focusBgParams.height = focusedView.getHeight() + focusOffsetTop + focusOffsetBottom;
                            focusBgView.setLayoutParams(focusBgParams);
                        }
                    }

                } else if(layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                    if (Math.abs(dy) > 0) {
                        if (focusBgParams.topMargin != (getHeight() - focusBgParams.height) / 2 - (focusOffsetTop <= 0 ? 0 : focusOffsetTop)) {
                            // The top offset counts only when positive. Example: height 800,
                            // background height 120 and offset 10 give 330; offset -5 gives 340.
                            focusBgParams.topMargin = (getHeight() - focusBgParams.height) / 2 - (focusOffsetTop > 0 ? focusOffsetTop : 0);
                            focusBgParams.width = focusedView.getWidth() + focusOffsetLeft + focusOffsetRight;
                            focusBgParams.height = focusedView.getHeight() + focusOffsetTop + focusOffsetBottom;
                            focusBgView.setLayoutParams(focusBgParams);
                        }
                    }
                }
            }

        }
        // Forwarded on every scroll step, after paging and background handling.
        if (newScrollListener != null){
            newScrollListener.onScrolled(dx,dy);
        }
    }

    /**
     * Set by downward scrolling and cleared by setRecyclerAdapter, notifyItemRangeChanged and
     * notifyDataSetChanged; it gates the auto-selection in onScrollEnd.
     */
    public boolean scrolledDown = false;//是否发生过下滑事件

    /**
     * Reached from onScrolled and from the adapter, which has this registered as its load-more
     * listener. It forwards at most once until isLoading is cleared.
     */
    @Override
    public void onLoadMore(View v, int curPosition, int count) {
        if (loadMoreListener != null) {

            // A look-ahead position four span groups past the last visible item, capped at the
            // last index. Example: 100 items, spanCount 2: last visible 40 gives 48, and last
            // visible 95 gives 99 because 103 is not below 100.
            int prefetch = getLastVisiblePosition()+spanCount*4<adapter.getItemCount() ? spanCount*4+getLastVisiblePosition() : adapter.getItemCount()-1;
            Logger2.i("NewRecycleLayout","onLoadMore: isLoading:"+isLoading+" getRow(curPosition):"+getRow(curPosition)+" getRow(mAdapter.getItemCount() - 1) - 4:"+(getRow(adapter.getItemCount() - 1)-4));

            if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                // Fires when the current item's row is within four rows of the last row, or when
                // the adapter has no item yet at the look-ahead position.
                if (!isLoading && (getRow(curPosition) >= getRow(adapter.getItemCount() - 1) - 4 || adapter.getItem(prefetch) == null)) {
                    isLoading = true;
                    loadMoreListener.onLoadMore(v, curPosition, count);
                }
            } else if (layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
                if (!isLoading && (getCol(curPosition) >= getCol(adapter.getItemCount() - 1) - 4 || adapter.getItem(prefetch) == null)) {
                    isLoading = true;
                    loadMoreListener.onLoadMore(v, curPosition, count);
                }
            }
        }

    }

    @Override
    public void onLoadPre(View v, int curPosition, int first) {
        if (loadMoreListener != null) {
            // Looks back four span groups from the first visible item, floored at 0. Example:
            // spanCount 2 and first visible 10 give 2; first visible 6 gives 0, because -2 is not
            // above 0.
            int prefetch = getFirstVisiblePosition()-spanCount*4>0 ? getFirstVisiblePosition()-spanCount*4 : 0;
            if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                if (getRow(curPosition) < getRow(getFirstVisiblePosition())+4 || adapter.getItem(prefetch) == null) {
                    // Passes the current first visible position, not the first argument received.
                    loadMoreListener.onLoadPre(v, curPosition, getFirstVisiblePosition());
                }
            } else if (layoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
                if (getCol(curPosition) < getCol(getFirstVisiblePosition())+4|| adapter.getItem(prefetch) == null) {
                    loadMoreListener.onLoadPre(v, curPosition, getFirstVisiblePosition());
                }
            }
        }
    }

    /**
     * A key across the scroll axis (left/right in vertical lists, up/down in horizontal ones)
     * resets the recycler's state before forwarding. The boundary callbacks also route in-list
     * moves here. It returns the listener's answer, or false when none is set.
     */
    @Override
    @SuppressLint("WrongConstant")
    public boolean onOtherKeyEvent(View v, int position, int keyCode) {
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            switch (keyCode){
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:{
                    recyclerView.reset();
                    break;
                }
            }
        }else if (layoutManager.getOrientation() == RecyclerView.HORIZONTAL){
            switch (keyCode){
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:{
                    recyclerView.reset();
                    break;
                } default:
            }
        }
        if (boundaryListener != null){
            return boundaryListener.onOtherKeyEvent(v, position, keyCode);
        }
        return false;
    }

    /**
     * Only a press on the real edge (the last row here) reaches the caller's onDownBoundary; any
     * other row is handled as an ordinary key through onOtherKeyEvent. With no boundary listener
     * it returns false and skips the reset too.
     */
    @Override
    public boolean onDownBoundary(View v, int position) {
        if (boundaryListener != null){
            if (recyclerView.isLastRow(position)){
                return boundaryListener.onDownBoundary(v, position);
            }else {
                return onOtherKeyEvent(v,position, KeyEvent.KEYCODE_DPAD_DOWN);
            }
        }
        return false;
    }

    /**
     * Same pattern as onDownBoundary, with the first row as the edge.
     */
    @Override
    public boolean onTopBoundary(View v, int position) {
        if (boundaryListener != null){
            if (recyclerView.isFirstRow(position)){
                return boundaryListener.onTopBoundary(v, position);
            }else {
                return onOtherKeyEvent(v,position, KeyEvent.KEYCODE_DPAD_UP);
            }
        }
        return false;
    }

    /**
     * Same pattern, with the first column as the edge; in a vertical list the fallback path also
     * resets the recycler.
     */
    @Override
    public boolean onLeftBoundary(View v, int position) {
        if (boundaryListener != null){
            if (recyclerView.isFirstCol(position)){
                return boundaryListener.onLeftBoundary(v, position);
            }else {
                return onOtherKeyEvent(v,position, KeyEvent.KEYCODE_DPAD_LEFT);
            }
        }
        return false;
    }

    /**
     * Same pattern, with the last column as the edge.
     */
    @Override
    public boolean onRightBoundary(View v, int position) {
        if (boundaryListener != null){
            if (recyclerView.isLastCol(position)){
                return boundaryListener.onRightBoundary(v, position);
            }else {
                return onOtherKeyEvent(v,position, KeyEvent.KEYCODE_DPAD_RIGHT);
            }
        }
        return false;
    }

    /**
     * Records the newly focused view before forwarding, so background placement always has the
     * latest item.
     */
    @Override
    public void focusChange(View v, int position, boolean hasFocus) {

        if (hasFocus){
            focusedView = v;
        }
        if (focusChangeListener != null){
            focusChangeListener.focusChange(v,position,hasFocus);
        }
    }

    @Override
    public void click(View v, int position) {
        if (itemClickListener != null){
            itemClickListener.click(v,position);
        }
    }

    @Override
    public void longClick(View v, int position) {
        if (itemLongClickListener != null){
            itemLongClickListener.longClick(v,position);
        }
    }


    /**
     * The scroll-state callbacks only forward, except onScrollEnd, which also places the
     * background and may select an item.
     */
    @Override
    public void onScrollStart() {
        if (scrollStateListener != null){
            scrollStateListener.onScrollStart();
        }
    }

    @Override
    public void onScrollby(int top) {
        if (scrollStateListener != null){
            scrollStateListener.onScrollby(top);
        }
    }

    /**
     * The placement is posted so it reads the item's left and top after layout has settled.
     * focusedView is checked again inside because focus may change before the runnable runs.
     */
    @Override
    public void onScrollEnd(CCRecyclerView recycle, int finalX, int finalY) {
        if (needFocusBg){
            if (focusedView != null){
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
        if (scrollStateListener != null){
            scrollStateListener.onScrollEnd(recycle, finalX, finalY);
        }

        // Auto-selects the first visible item when the layout holds no focus, the user has
        // scrolled down since the last reset, and the scroll that ended was not started by one of
        // the scroll helpers (scrollSettled false). The flag is re-armed below.
        if (!hasFocus() && scrolledDown && scrollSettled && needTouchScrollFocus){
            setSelection(getFirstVisiblePosition());
        }
        scrollSettled = true;

    }

    // False while a programmatic scroll is in flight; onScrollEnd sets it back to true.
    public boolean scrollSettled = true;

    public CCLayoutManager getLayoutManager(){ return layoutManager;}

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }

    /**
     * Both post methods go through the recycler, falling back to this view while recyclerView is
     * still null before initViews assigns it.
     */
    @Override
    public boolean post(Runnable r){
        return recyclerView != null ? recyclerView.post(r): super.post(r);
    }
    @Override
    public boolean postDelayed(Runnable action, long delayMillis) {
        return recyclerView != null ? recyclerView.postDelayed(action, delayMillis): super.postDelayed(action, delayMillis);
    }

    /**
     * Calls dropKeyOneTime and reset on the recycler before notifying, then clears isLoading so
     * load-more can fire for the next page.
     */
    public void notifyItemRangeInserted(int positionStart, int itemCount){
        if(adapter != null){
            recyclerView.dropKeyOneTime();
            recyclerView.reset();
            adapter.notifyItemRangeInserted(positionStart, itemCount);
            isLoading = false;
        }
    }

    /**
     * Besides notifying, it rebinds the visible holder at once with setData and refreshUI, so the
     * new data shows without waiting for the rebind pass. isLoading is cleared even when there is
     * no adapter.
     */
    public void notifyItemChanged(final int position) {
        isLoading = false;
        if(adapter == null){
            return;
        }
        adapter.notifyItemChanged(position);
        CCRecycleViewHolder holder = (CCRecycleViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if(holder != null){
            holder.setData(adapter.getItem(position), position);
            holder.refreshUI();
        }
    }

    /**
     * After 300 ms, refreshes holders from the removed position to the last visible one, since
     * those items have each moved up one place.
     */
    public void notifyItemRemoved(final int position){
        if(adapter == null){
            return;
        }
        isLoading = false;
        adapter.notifyItemRemoved(position);
        this.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //刷新视图
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                for (int i=position;i<=lastPosition;i++){
                    CCRecycleViewHolder holder = (CCRecycleViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                    if (holder != null){
                        holder.refreshUI();
                    }
                }
            }
        },300);
    }

    /**
     * Also resets scrolledDown and drops one key, so a content change is not followed by an
     * auto-selection.
     */
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        if(adapter != null) {
            scrolledDown = false;
            adapter.notifyItemRangeChanged(positionStart, itemCount);
            recyclerView.dropKeyOneTime();
            isLoading = false;
        }
    }

    /**
     * These three only notify; they leave isLoading, scrolledDown and recycler focus unchanged.
     */
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if(adapter != null) {
            adapter.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    public void notifyItemMoved(int fromPosition, int toPosition) {
        if(adapter != null) {
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    public void notifyItemInserted(int insertedPosition) {
        if(adapter != null) {
            adapter.notifyItemInserted(insertedPosition);
        }
    }

    /**
     * The flags are cleared before the adapter null check. After 200 ms the visible holders are
     * refreshed, but only when the recycler is idle; the refresh is skipped while a scroll is in
     * progress.
     */
    public void notifyDataSetChanged() {
        isLoading = false;
        scrolledDown = false;
        if(adapter == null){
            return;
        }

        this.recyclerView.reset();
        adapter.notifyDataSetChanged();
        this.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //刷新视图
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();

                if (NewsRecycleLayout.this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    for (int i=firstPosition;i<=lastPosition;i++){
                        CCRecycleViewHolder holder = (CCRecycleViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null){
                            holder.refreshUI();
                        }
                    }
                }
            }
        },200);
    }

    /**
     * The layout manager is attached to the recycler again after its lookup changes, and the
     * recycler also gets the lookup for its own row and column math.
     */
    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setSpanSizeLookup(spanSizeLookup);
    }

    @Override
    public boolean onHoverEvent(MotionEvent event){

        // The hover side of hover-scroll mode: pointer movement stops centering until the next key
        // event turns it back on.
        if (middleHoverScroll && middleScroll) {
            middleScroll = false;
            layoutManager.setMiddleScroll(false);
        }
        return super.onHoverEvent(event);
    }

    /**focus 相关 **/

    public void setScrollDuration(int duration) {
        recyclerView.setScrollDuration(duration);
    }

    /**
     * Stored only; the background moves to the new offsets on the next scroll or scroll end.
     */
    public void setFocusBgOffset(int left, int top, int right, int bottom) {
        focusOffsetLeft = left;
        focusOffsetTop = top;
        focusOffsetRight = right;
        focusOffsetBottom = bottom;
    }

    public void setFocusBgViewRes(int res) {
        focusBgView.setBackgroundResource(res);
    }

    public void setFocusBgViewColor(int color) {
        focusBgView.setBackgroundColor(color);
    }

    public void setFocusBgViewDrawable(Drawable drawable) {
        focusBgView.setBackground(drawable);
    }

    public void setFocusBgViewVisibility(int visibility) {
        // Any value other than VISIBLE, GONE included, becomes INVISIBLE, so the background always
        // keeps its layout space.
        if (visibility != View.VISIBLE){
            focusBgView.setVisibility(View.INVISIBLE);
        }else {
            focusBgView.setVisibility(visibility);
        }
    }

    public final void setNeedScroll(boolean scroll) {
        layoutManager.setNeedScroll(scroll);
    }

    public final void setNeedResetScroll(boolean need){
        layoutManager.setNeedResetScroll(need);
    }

    public void setNeedSmoothScroll(boolean need){
       if (layoutManager != null){
           layoutManager.setNeedSmoothScroll(need);
       }
    }

    public void setNeedTouchScrollFocus(boolean need){
        needTouchScrollFocus = need;
    }

    public void setScrollOffset(int right, int bottom) {
        // The first argument goes to the right offset and the second to the bottom offset;
        // setScrollOfset sets only the bottom, with right 0.
        layoutManager.setScorllOfset(right,bottom);
    }

    public void setScrollOfset(int offsetY) {
        setScrollOffset(0, offsetY);
    }

    /**
     * Overrides View.scrollBy so it scrolls the recycler's items instead of this layout's own
     * content.
     */
    @Override
    public void scrollBy(int x,int y){
        scrollSettled = false; // a new scroll is in flight until onScrollEnd
        recyclerView.scrollBy(x,y);
    }
    public void smoothScrollBy(int x,int y){
        scrollSettled = false; // a new scroll is in flight until onScrollEnd
        recyclerView.smoothScrollBy(x,y);
    }

    public void scrollToPosition(int pos){
        scrollSettled = false; // a new scroll is in flight until onScrollEnd
        scrollToPosition(pos,false);
    }

    /**
     * Out-of-range positions and a missing adapter are ignored. Before jumping it asks the
     * listener for the page in that direction: onLoadPre when the target is above the first
     * visible item, onLoadMore when below the last, bypassing the isLoading guard.
     */
    public void scrollToPositionWithOffset(int pos, int offset){
        if (adapter == null) {
            return;
        }
        if (pos >= 0 && pos < adapter.getItemCount()) {
            scrollSettled = false; // a new scroll is in flight until onScrollEnd
            recyclerView.reset();//焦点还原


            final int first = getFirstVisiblePosition();
            int last = getLastVisiblePosition();
            pendingPosition = pos;

            if (pos < first && (loadMoreListener != null)) {
                loadMoreListener.onLoadPre(getViewByPosition(first), first, first);
            } else if ((pos > last) && (loadMoreListener != null)) {
                loadMoreListener.onLoadMore(getViewByPosition(last), getLastVisiblePosition(), adapter.getItemCount());
            }

            layoutManager.scrollToPositionWithOffset(pos,offset);
        }
    }

    /**
     * Jumps at once, then in a posted runnable, after layout, aligns the target with focusAligner
     * using center or start preference. It smooth-scrolls the remaining distance, focuses the
     * target if asked, and refreshes visible holders when idle.
     */
    public void scrollToPosition(int pos,boolean focus){
        if (adapter == null) {
            return;
        }
        if (pos >= 0 && pos < adapter.getItemCount()) {
            scrollSettled = false; // a new scroll is in flight until onScrollEnd
            recyclerView.reset();//焦点还原

            final int first = getFirstVisiblePosition();
            int last = getLastVisiblePosition();
            pendingPosition = pos;

            if (pos < first && (loadMoreListener != null)) {
                loadMoreListener.onLoadPre(getViewByPosition(first), first, first);
            } else if ((pos > last) && (loadMoreListener != null)) {
                loadMoreListener.onLoadMore(getViewByPosition(last), getLastVisiblePosition(), adapter.getItemCount());
            }

            recyclerView.scrollToPosition(pendingPosition);
            // rows中心化
            final int preference = middleScroll ? SNAP_TO_FIT_BOX_CENTER : SNAP_TO_FIT_BOX_NON_CENTER;

            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // pendingPosition is read when the runnable runs, so if a later request
                    // changed it in between, the later target is aligned.
                    View view = layoutManager.findViewByPosition(pendingPosition);
                    // Null when the target is still not laid out after the jump; then only the
                    // holder refresh runs.
                    if (view != null){

                        int dX = focusAligner.calculateDxToMakeVisible(view,preference);
                        int dY = focusAligner.calculateDyToMakeVisible(view, preference);
                        if(dX != 0 || dY != 0){
                            // The aligner's results are negated before being passed to
                            // smoothScrollBy.
                            recyclerView.smoothScrollBy(-dX,-dY);
                        }

                        if (focus) {
                            view.requestFocus();
                        }
                    }

                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();

                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        for (int i=first;i<=last;i++){
                            CCRecycleViewHolder holder = (CCRecycleViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (holder != null){
                                holder.refreshUI();
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Animates instead of jumping, with the same range check and page requests as the other
     * helpers.
     */
    public void smoothScrollToPosition(int pos) {
        if (adapter == null) {
            return;
        }
        if (pos >= 0 && pos < adapter.getItemCount()) {
            scrollSettled = false; // a new scroll is in flight until onScrollEnd
            recyclerView.reset();//焦点还原

            int first = getFirstVisiblePosition();
            int last = getLastVisiblePosition();
            pendingPosition = pos;
            if (pos < first && (loadMoreListener != null)) {
                loadMoreListener.onLoadPre(getViewByPosition(first), first, first);
            } else if ((pos > last) && (loadMoreListener != null)) {
                loadMoreListener.onLoadMore(getViewByPosition(last), getLastVisiblePosition(), adapter.getItemCount());
            }
            // rows中心化
            final int preference = middleScroll ? SNAP_TO_FIT_BOX_CENTER : SNAP_TO_FIT_BOX_NON_CENTER;

            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(getContext()){
                @Override
                public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                    if (snapPreference == SNAP_TO_FIT_BOX_CENTER){
                        // Centers the view in the box. Example: box 0..1000 and view 100..300 give
                        // 500 - 200 = 300, moving the view's center from 200 to 500.
                        return (boxEnd - boxStart)/ 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart);
                    }
                    return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
                }

                @Override
                public int getVerticalSnapPreference() {
                    return preference;
                }

                @Override
                public int getHorizontalSnapPreference() {
                    return preference;
                }
            };
            // The target is fixed when the scroller is created; later changes to pendingPosition
            // do not affect this animation.
            linearSmoothScroller.setTargetPosition(pendingPosition);
            layoutManager.startSmoothScroll(linearSmoothScroller);
        }
    }

    /**
     * Same as scrollToPosition with focus, so the target item also receives focus once it is laid
     * out.
     */
    public void setSelection(int position){
        scrollToPosition(position,true);
    }

    /**
     * Destroys the holders for as many positions as there are attached children, starting at the
     * first visible one, then detaches the recycler's scroll callbacks. The adapter and the
     * caller's listeners stay set.
     */
    public void onDestroy() {
        int begin = layoutManager.findFirstVisibleItemPosition();
        int count = layoutManager.getChildCount();
        for (int i = begin; i < begin + count; i++) {
            CCRecycleViewHolder vh = (CCRecycleViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if(vh != null){
                vh.destroy();
            }
        }
        recyclerView.setOnScrolledListener(null);
        recyclerView.setOnNewScrollListener(null);
    }


}
