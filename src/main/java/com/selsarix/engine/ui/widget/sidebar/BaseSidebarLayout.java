/*
 * Vertical sidebar column with an optional title above a CCRecycleLayout list, both sized from one
 * of three levels. The layout registers itself as the list's focus, click, boundary and load-more
 * listener. It toggles focus state on BaseSidebarItemView children and forwards each event to an
 * OnSidebarEventListener, together with the adapter item at the event index. setSidebarAdapter
 * must be called before the list reports events, since the forwarding methods read the adapter
 * without a null check.
 */
package com.selsarix.engine.ui.widget.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.selsarix.engine.ui.widget.recycleview.CCRecycleLayout;
import com.selsarix.engine.ui.widget.recycleview.OnBoundaryListener;
import com.selsarix.engine.ui.widget.recycleview.OnItemClickListener;
import com.selsarix.engine.ui.widget.recycleview.OnItemFocusChangeListener;
import com.selsarix.engine.ui.widget.recycleview.OnLoadMoreListener;
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.selsarix.engine.util.DensityUtil;

public class BaseSidebarLayout extends LinearLayout implements OnItemFocusChangeListener, OnItemClickListener
        , OnBoundaryListener, OnLoadMoreListener {
    /**
     * These level constants are shared with BaseSidebarItemView's itemType.
     */
    public static final int LEVEL_FIRST = 0;
    public static final int LEVEL_SECOND = 1;
    public static final int LEVEL_THIRD = 2;

    protected final CCRecycleLayout recyclerLayout;
    protected CCTextView titleView;

    /**
     * Holds the adapter given to setSidebarAdapter, so that event handlers can look up the item at
     * an index.
     */
    protected SideBarAdapter adapter;
    private OnSidebarEventListener eventListener;

    private final int level;
    private final boolean hasTitle;

    protected int itemSpacing;
    protected int contentLeft;
    protected int contentRight;
    protected int sidebarWidth;
    protected int sidebarHeight;

    protected int titleTextSize;

    public BaseSidebarLayout(Context context, int level, boolean hasTitle) {
        this(context, null, level, hasTitle);
    }

    public BaseSidebarLayout(Context context, AttributeSet attrs, int level, boolean hasTitle) {
        this(context, attrs, 0, level, hasTitle);
    }

    public BaseSidebarLayout(Context context, AttributeSet attrs, int defStyleAttr, int level, boolean hasTitle) {
        super(context, attrs, defStyleAttr);
        this.level = level;
        this.hasTitle = hasTitle;
        // Must run before the views below are built, because their sizes, margins and text size
        // come from the fields it fills in.
        setLayoutAtrri();
        if (hasTitle) {
            titleView = new CCTextView(getContext());
            titleView.setTextWeight("t_strong_m");
            titleView.setTextSize(titleTextSize);
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            // The title's width is the sidebar width minus the content insets on both sides.
            LayoutParams titleLayoutParams = new LayoutParams(sidebarWidth - contentLeft - contentRight, DensityUtil.Div(68));
            titleLayoutParams.topMargin = DensityUtil.Div(58);
            // setLayoutAtrri already gives the layout Div(16) left and right padding, so
            // subtracting it here puts the title about contentLeft from the layout edge; for
            // LEVEL_FIRST that is a Div(40) - Div(16) margin plus Div(16) of padding.
            titleLayoutParams.leftMargin = contentLeft - DensityUtil.Div(16);
            titleLayoutParams.rightMargin = contentRight - DensityUtil.Div(16);
            addView(titleView, titleLayoutParams);
        } else if (null != titleView) {
            removeView(titleView);
        }
        recyclerLayout = new CCRecycleLayout(getContext(), 1, 1);
        recyclerLayout.setMiddleScroll(true);
        recyclerLayout.setPadding(0, DensityUtil.Div(16), 0, DensityUtil.Div(16));
        recyclerLayout.setItemSpace(0, itemSpacing);
        recyclerLayout.setItemFocusChangeListener(this);
        recyclerLayout.setBoundaryListener(this);
        recyclerLayout.setLoadMoreListener(this);
        recyclerLayout.setItemClickListener(this);
        recyclerLayout.setClipChildren(false);
        recyclerLayout.setClipToPadding(false);

        LayoutParams recyclerLayoutParams = new LayoutParams(sidebarWidth, sidebarHeight);
        if (hasTitle) {
            // Subtracts the list's own top padding and one itemSpacing from a Div(40) gap under
            // the title. For LEVEL_FIRST that is Div(40) - Div(16) - Div(20), roughly Div(4); the
            // other levels use Div(30) spacing, which makes the margin negative.
            recyclerLayoutParams.topMargin = DensityUtil.Div(40) - DensityUtil.Div(16) - itemSpacing;
        }
        addView(recyclerLayout, recyclerLayoutParams);
        setBackgroundColor(0x0DFFFFFF);
        setOrientation(VERTICAL);
    }


    public <T, V extends ISideBarItem<T>> void setSidebarAdapter(SideBarAdapter<T, V> adapter) {
        this.adapter = adapter;
        recyclerLayout.setRecyclerAdapter(adapter);
    }

    public <T> void setOnSidebarEventListener(OnSidebarEventListener<T> listener) {
        this.eventListener = listener;
    }

    public void setSidebarTitle(String title) {
        if (hasTitle) {
            titleView.setText(title);
        }
    }

    public void setItemFocus(int dest) {
        // Ignores negative or out-of-range indices and any call made before an adapter is set;
        // otherwise it moves the list selection to dest.
        if (dest < 0 || null == adapter || adapter.getItemCount() <= dest) {
            return;
        }
        recyclerLayout.setSelection(dest);
    }

    public void setItemSelect(int index) {
        if (index < 0 || null == adapter || adapter.getItemCount() <= index) {
            return;
        }
        // Items here must be BaseSidebarItemView instances or the cast throws; a null result is
        // skipped.
        BaseSidebarItemView itemView = (BaseSidebarItemView) recyclerLayout.getItemByPosition(index);
        if (null != itemView) {
            itemView.setItemSelect();
        }
    }

    @Override
    public void focusChange(View view, int index, boolean focus) {
        // Children that are not BaseSidebarItemView get no focus styling but still reach the
        // listener callback.
        if (view instanceof BaseSidebarItemView) {
            ((BaseSidebarItemView) view).setItemFocus(focus);
        }
        if (null != eventListener) {
            eventListener.onSidebarItemFocus(view, index, adapter.getItem(index), focus);
        }
    }

    @Override
    public boolean onLeftBoundary(View view, int index) {
        // With no listener, left, down and right answer true while up and other keys answer false;
        // otherwise the listener's answer is passed back to the list.
        return null == eventListener || eventListener.onSidebarItemKeyEvent(view, index, KeyEvent.KEYCODE_DPAD_LEFT, adapter.getItem(index));
    }

    @Override
    public boolean onTopBoundary(View view, int index) {
        return null != eventListener && eventListener.onSidebarItemKeyEvent(view, index, KeyEvent.KEYCODE_DPAD_UP, adapter.getItem(index));
    }

    @Override
    public boolean onDownBoundary(View view, int index) {
        return null == eventListener || eventListener.onSidebarItemKeyEvent(view, index, KeyEvent.KEYCODE_DPAD_DOWN, (adapter.getItem(index)));
    }

    @Override
    public boolean onRightBoundary(View view, int index) {
        return null == eventListener || eventListener.onSidebarItemKeyEvent(view, index, KeyEvent.KEYCODE_DPAD_RIGHT, adapter.getItem(index));
    }

    @Override
    public boolean onOtherKeyEvent(View view, int index, int keyCode) {
        return null != eventListener && eventListener.onSidebarItemKeyEvent(view, index, keyCode, adapter.getItem(index));
    }

    @Override
    public void onLoadMore(View view, int type, int index) {
        // Only the type and index are forwarded; the view is dropped.
        if (null != eventListener) {
            eventListener.onSidebarLoadMore(type, index);
        }
    }

    @Override
    public void onLoadPre(View view, int type, int index) {
        if (null != eventListener) {
            eventListener.onSidebarLoadPre(type, index);
        }
    }

    @Override
    public void click(View view, int index) {
        if (null != eventListener) {
            eventListener.onSidebarItemClick(view, index, adapter.getItem(index));
        }
    }

    public void setLayoutAtrri() {
        // There is no default branch, so an unknown level leaves all sizes at zero and sets no
        // padding. The three levels share the title text size, the horizontal padding and the
        // height rule, and differ in content insets, width and item spacing.
        switch (level) {
            case LEVEL_FIRST:
                titleTextSize = DensityUtil.Dpi(48);
                contentLeft = DensityUtil.Div(40);
                contentRight = DensityUtil.Div(40);
                sidebarWidth = DensityUtil.Div(360);
                DensityUtil.Div(1080);
                if (hasTitle) {
                    // 166 matches the title's Div(58) top margin, its Div(68) height and the
                    // Div(40) gap used for the list margin (58 + 68 + 40 = 166).
                    sidebarHeight = DensityUtil.Div(1080) - DensityUtil.Div(166);
                } else {
                    sidebarHeight = DensityUtil.Div(1080);
                }
                itemSpacing = DensityUtil.Div(20);
                // This is the Div(16) padding that the title margins subtract.
                this.setPadding(DensityUtil.Div(16), 0, DensityUtil.Div(16), 0);
                break;
            case LEVEL_SECOND:
                titleTextSize = DensityUtil.Dpi(48);
                contentLeft = DensityUtil.Div(32);
                contentRight = DensityUtil.Div(32);
                sidebarWidth = DensityUtil.Div(320);
                DensityUtil.Div(1080);
                if (hasTitle) {
                    sidebarHeight = DensityUtil.Div(1080) - DensityUtil.Div(166);
                } else {
                    sidebarHeight = DensityUtil.Div(1080);
                }
                itemSpacing = DensityUtil.Div(30);
                this.setPadding(DensityUtil.Div(16), 0, DensityUtil.Div(16), 0);
                break;
            case LEVEL_THIRD:
                titleTextSize = DensityUtil.Dpi(48);
                contentLeft = DensityUtil.Div(32);
                contentRight = DensityUtil.Div(32);
                sidebarWidth = DensityUtil.Div(280);
                DensityUtil.Div(1080);
                if (hasTitle) {
                    sidebarHeight = DensityUtil.Div(1080) - DensityUtil.Div(166);
                } else {
                    sidebarHeight = DensityUtil.Div(1080);
                }
                itemSpacing = DensityUtil.Div(30);
                this.setPadding(DensityUtil.Div(16), 0, DensityUtil.Div(16), 0);
                break;
        }
    }
}
