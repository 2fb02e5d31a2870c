/*
 * Shows a horizontal, scrollable row of navigation items with a highlight that follows focus and
 * selection. A FrameLayout holds three layers in drawing order: a shadow view, an indicator view
 * and the LinearLayout of items, so the items draw on top. When an item gains focus, onFocusChange
 * updates the shared curSelectIndex and calls onValteRel, which fits the indicator and shadow to
 * the item's full bounds. When selection is set without focus, setItemSelect calls onSelectNoAnim,
 * which draws a thin bar under the item's text. Each item stores its position as a view tag, and
 * the click, key and focus callbacks read that tag before reporting to the INavigateListener.
 */
package com.selsarix.engine.ui.widget.navigate;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selsarix.engine.anim.AnimManager;
import com.selsarix.engine.ui.R;
import com.selsarix.engine.ui.drawable.CCDefultBackground;
import com.selsarix.engine.ui.widget.scroller.HorizontalScrollView;
import com.selsarix.engine.ui.widget.shadow.CCShadowView;
import com.selsarix.engine.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

@SuppressWarnings({"rawtypes", "unchecked"})
public class BaseNavigateLayout<T> extends HorizontalScrollView implements View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener {
    // Index shared by selection and focus. setNavigateItems, setItemSelect, setItemSelectNoAnim
    // and onFocusChange move it, and clearSelect resets it to 0.
    public int curSelectIndex = 0;

    // Left margin given to every item except the very first. It is read only when items are added,
    // so it must be set before setNavigateItems or addNavigateItems to take effect.
    public int itemSpace;
    // Height given to each item's LinearLayout params. applyLevelSizes sets it, and it stays 0 for
    // an unknown level.
    public int itemHeight;
    public LinearLayout itemContainer;
    // items and datas are parallel lists: datas.get(i) is bound to items.get(i) and to the index
    // tag i.
    public List<BaseNavigateItem<T>> items = new ArrayList<>();
    public List<T> datas = new ArrayList<>();

    public FrameLayout contentContainer;

    //选中框动画
    public ValueAnimator indicatorAnimator;

    //指示器的资源
    public Integer indicatorRes;
    // Gradient pair drawn from top-left to bottom-right on the focus indicator. setIndicatorColor
    // and setIndicatorRes each clear the other field.
    public Pair<Integer, Integer> indicatorColors;
    // Resource for the selection bar drawn by onSelectNoAnim. It is mutually exclusive with
    // indicatorSelectColors.
    public Integer indicatorSelectRes;
    public Pair<Integer, Integer> indicatorSelectColors;

    // When false, onSelectNoAnim hides the indicator instead of drawing the selection bar.
    public final boolean animateSelect;

    //光圈的容器
    public View focusView;
    //光圈的阴影
    public CCShadowView shadowView;

    //外部层级
    public final int level;
    //选中块动画时间
    public int animaTime = 160;
    //弹出层第一层级
    public static final int LEVEL_FIRST = 0;
    //弹出层第二层级
    public static final int LEVEL_SECOND = 1;
    //弹出层第三层级
    public static final int LEVEL_THIRD = 2;
    //弹出层第四层级
    public static final int LEVEL_SUB = 3;
    //播放器弹出层第一层级
    public static final int LEVEL_PLAYER_FIRST = 4;
    //播放器弹出层第二层级
    public static final int LEVEL_PLAYER_SECOND = 5;
    //播放器弹出层第三层级
    public static final int LEVEL_PLAYER_THIRD = 6;

    // Corner radii and indicator geometry chosen by level. LEVEL_SUB leaves backgroundRadius at 0,
    // and LEVEL_THIRD and LEVEL_SUB leave indicatorTopMargin at 0.
    public int backgroundRadius;
    public int indicatorRadius;
    public int indicatorHeight;
    public int indicatorTopMargin;
    // May be null; click and key events are then ignored, and focus changes still move the
    // indicator.
    public INavigateListener<T> navigateListener;

    public View getFocusView() {
        return focusView;
    }

    public View getShadowView() {
        return shadowView;
    }

    // Same as the four-argument constructor with animateSelect set to true.
    public BaseNavigateLayout(Context context, int level, boolean hasBg) {
        super(context);
        this.animateSelect = true;
        this.level = level;
        // Must run before the background and initViews, because both read the radii and heights it
        // sets.
        applyLevelSizes();
        if (hasBg) {
            CCDefultBackground background = new CCDefultBackground(context);
            background.setBorderWidth(0);
            background.setBgRes(R.drawable.gray1);
            background.setRadius(backgroundRadius);
            this.setBackground(background);
        }
        initViews();
        setScrollInMiddle(true);
        // With clipping off, the shadow and indicator may draw past the bounds of this view and
        // its containers.
        setClipChildren(false);
        setClipToPadding(false);
    }

    // The optional background is a gray1 drawable with no border and backgroundRadius corners.
    public BaseNavigateLayout(Context context, int level, boolean hasBg, boolean animateSelect) {
        super(context);
        this.animateSelect = animateSelect;
        this.level = level;
        applyLevelSizes();
        if (hasBg) {
            CCDefultBackground background = new CCDefultBackground(context);
            background.setBorderWidth(0);
            background.setBgRes(R.drawable.gray1);
            background.setRadius(backgroundRadius);
            this.setBackground(background);
        }
        initViews();
        setScrollInMiddle(true);
        setClipChildren(false);
        setClipToPadding(false);
    }

    // Sets the indicator and item sizes for the level passed to the constructor. Each value goes
    // through DensityUtil.Div. Values a case does not set keep their default of 0.
    public final void applyLevelSizes() {
        switch (level) {
            case LEVEL_FIRST:
                backgroundRadius = DensityUtil.Div(48);
                indicatorRadius = DensityUtil.Div(33);
                indicatorHeight = DensityUtil.Div(90);
                itemHeight = DensityUtil.Div(66);
                indicatorTopMargin = DensityUtil.Div(12);
                break;
            case LEVEL_SECOND:
                backgroundRadius = DensityUtil.Div(40);
                indicatorRadius = DensityUtil.Div(28);
                indicatorHeight = DensityUtil.Div(74);
                itemHeight = DensityUtil.Div(66);
                indicatorTopMargin = DensityUtil.Div(8);
                break;
            case LEVEL_THIRD:
                backgroundRadius = DensityUtil.Div(36);
                indicatorRadius = DensityUtil.Div(33);
                indicatorHeight = DensityUtil.Div(66);
                itemHeight = DensityUtil.Div(66);
                break;
            case LEVEL_SUB:
                indicatorRadius = DensityUtil.Div(33);
                indicatorHeight = DensityUtil.Div(66);
                itemHeight = DensityUtil.Div(66);
                break;
            case LEVEL_PLAYER_FIRST:
                backgroundRadius = DensityUtil.Div(33);
                indicatorRadius = DensityUtil.Div(33);
                indicatorHeight = DensityUtil.Div(66);
                itemHeight = DensityUtil.Div(66);
                indicatorTopMargin = DensityUtil.Div(11);
                break;
            case LEVEL_PLAYER_SECOND:
                backgroundRadius = DensityUtil.Div(22);
                indicatorRadius = DensityUtil.Div(22);
                indicatorHeight = DensityUtil.Div(44);
                itemHeight = DensityUtil.Div(44);
                indicatorTopMargin = DensityUtil.Div(7);
                break;
            case LEVEL_PLAYER_THIRD:
                backgroundRadius = DensityUtil.Div(33);
                indicatorRadius = DensityUtil.Div(33);
                indicatorHeight = DensityUtil.Div(66);
                itemHeight = DensityUtil.Div(66);
                indicatorTopMargin = DensityUtil.Div(7);
                break;
            // An unknown level leaves every size at 0, so the indicator, items and item container
            // all get zero height.
            default:
                break;
        }
    }

    // Builds the view tree once. The shadow and indicator start hidden, and their initial layout
    // params are replaced by onValteRel or onSelectNoAnim.
    public final void initViews() {
        contentContainer = new FrameLayout(getContext());
        contentContainer.setClipChildren(false);
        contentContainer.setClipToPadding(false);
        addView(contentContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //focus
        shadowView = new CCShadowView(getContext());
        // Placeholder params; the real position and size are set later from the chosen item's
        // bounds.
        FrameLayout.LayoutParams blurParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, indicatorHeight);
        blurParams.gravity = Gravity.TOP;
        blurParams.topMargin = indicatorTopMargin;
        shadowView.setVisibility(View.GONE);
        shadowView.setRadius(indicatorRadius).setShadowDrawableRes(R.color.s_brand);
        contentContainer.addView(shadowView, blurParams);

        //indicator
        focusView = new View(getContext());
        focusView.setVisibility(GONE);
        FrameLayout.LayoutParams focusParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, indicatorHeight);
        focusParams.gravity = Gravity.TOP;
        focusParams.topMargin = indicatorTopMargin;
        contentContainer.addView(focusView, focusParams);

        //item
        itemContainer = new LinearLayout(getContext());
        itemContainer.setGravity(Gravity.TOP);
        //设置toppadding
        itemContainer.setPadding(0, indicatorTopMargin, 0, 0);
        itemContainer.setClipChildren(false);
        itemContainer.setClipToPadding(false);
        // The item row is as tall as the indicator.
        contentContainer.addView(itemContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, indicatorHeight));
    }

    public int getCurSelectIndex() {
        return curSelectIndex;
    }

    public void setItemSpace(int space) {
        this.itemSpace = space;
    }

    // Replaces all items and restores selection at index. It checks whether the old item at the
    // same index had focus: if so, it requests focus on the new item there and returns true;
    // otherwise it draws the selection bar and returns false. When the old list is non-empty,
    // index must be valid in it, or get throws.
    public boolean setNavigateItems(List<BaseNavigateItem<T>> items, List<T> datas, int index) {
        // 原来选中的元素是否拥有焦点
        boolean hasFocus = false;
        if (this.items != null && this.items.size() > 0) {
            hasFocus = this.items.get(index).isFocused();
        }

        // Old items leave the hierarchy but keep the listeners set on them.
        itemContainer.removeAllViews();

        // Both layers are hidden so the highlight does not stay at the old item's coordinates
        // until the new one is placed.
        shadowView.setVisibility(GONE);
        focusView.setVisibility(GONE);

        this.items = items;
        this.datas = datas;

        this.curSelectIndex = index;
        // datas must have at least as many entries as items, or datas.get(i) throws.
        for (int i = 0, size = items.size(); i < size; i++) {
            BaseNavigateItem<T> item = items.get(i);
            // onClick, onKey and onFocusChange read this tag back as the position, so it must
            // equal the item's index in items.
            item.setTag(R.id.navi_item_tag_index, i);
            item.setItemData(datas.get(i));
            item.setOnFocusChangeListener(this);
            item.setOnClickListener(this);
            item.setOnKeyListener(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
            // Example: with itemSpace 20 and three items, the left margins are 0, 20 and 20.
            if (i != 0) {
                layoutParams.leftMargin = itemSpace;
            }
            itemContainer.addView(item, layoutParams);
        }

        // requestFocus triggers onFocusChange, which places the indicator through onValteRel.
        if (hasFocus) {
            setItemFocus(curSelectIndex);
            return true;
        } else {
            setItemSelect(index);
            return false;
        }
    }

    // Rebuilds the item row like setNavigateItems, but does not hide the highlight layers, apply
    // selection or request focus.
    public void refreshNavigateItems(List<BaseNavigateItem<T>> items, List<T> datas, int index, boolean hasFocus) {
        // Empty data leaves the current items and state untouched.
        if (datas.isEmpty()) return;
        itemContainer.removeAllViews();

        this.items = items;
        this.datas = datas;

        this.curSelectIndex = index;
        for (int i = 0, size = items.size(); i < size; i++) {
            BaseNavigateItem<T> item = items.get(i);
            item.setTag(R.id.navi_item_tag_index, i);
            item.setItemData(datas.get(i));
            item.setOnFocusChangeListener(this);
            item.setOnClickListener(this);
            item.setOnKeyListener(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
            if (i != 0) {
                layoutParams.leftMargin = itemSpace;
            }
            itemContainer.addView(item, layoutParams);
        }
    }

    // Resets selection to 0 and hides both highlight layers without drawing anything. A later
    // setItemSelect or setItemFocus shows the highlight.
    public void setNavigateItems(List<BaseNavigateItem<T>> items, List<T> datas) {
        itemContainer.removeAllViews();

        shadowView.setVisibility(GONE);
        focusView.setVisibility(GONE);

        this.items = items;
        this.datas = datas;

        this.curSelectIndex = 0;
        for (int i = 0, size = items.size(); i < size; i++) {
            BaseNavigateItem<T> item = items.get(i);
            item.setTag(R.id.navi_item_tag_index, i);
            item.setItemData(datas.get(i));
            item.setOnFocusChangeListener(this);
            item.setOnClickListener(this);
            item.setOnKeyListener(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
            if (i != 0) {
                layoutParams.leftMargin = itemSpace;
            }
            itemContainer.addView(item, layoutParams);
        }
    }

    // Appends items after the existing ones, offsetting their index tags. Example: with 3 items
    // present, adding 2 gives tags 3 and 4, and both get itemSpace as left margin.
    public void addNavigateItems(List<BaseNavigateItem<T>> items, List<T> datas) {
        int existSize = this.items.size();

        // this.items and this.datas are the same list objects the caller passed to
        // setNavigateItems, so those caller lists grow as well.
        this.items.addAll(items);
        this.datas.addAll(datas);
        for (int i = 0, size = items.size(); i < size; i++) {
            BaseNavigateItem<T> item = items.get(i);
            item.setTag(R.id.navi_item_tag_index, i + existSize);
            item.setItemData(datas.get(i));
            item.setOnFocusChangeListener(this);
            item.setOnClickListener(this);
            item.setOnKeyListener(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
            // 只有整体第一个元素不加间距
            if (i + existSize != 0) {
                layoutParams.leftMargin = itemSpace;
            }
            itemContainer.addView(item, layoutParams);
        }
    }

    public List<T> getDatas() {
        return this.datas;
    }

    public List<? extends BaseNavigateItem<T>> getItemViews() {
        return items;
    }

    public void setOnNavigateEventListener(INavigateListener<T> listener) {
        this.navigateListener = listener;
    }

    // Out-of-range indexes are ignored. A successful requestFocus reaches onFocusChange, which
    // updates curSelectIndex and the indicator.
    public void setItemFocus(int index) {
        if (index < 0) return;
        if (items == null || items.size() <= index) return;
        items.get(index).requestFocus();
    }

    // Marks only index as selected, clears every other item, and draws the selection bar through
    // onSelectNoAnim. The steps are identical to setItemSelectNoAnim.
    public void setItemSelect(int index) {
        if (index < 0) return;
        if (items == null || items.size() <= index) return;

        // The previous index is kept so the previous item can be passed on for the remeasure
        // check.
        int lastCurSelectIndex = curSelectIndex;
        this.curSelectIndex = index;

        BaseNavigateItem<T> lastItems = null;
        BaseNavigateItem<T> selectedItem = null;
        for (int i = 0; i < items.size(); i++) {
            BaseNavigateItem<T> temp = items.get(i);

            if (index == i) {
                temp.setItemSelect(true);
                selectedItem = temp;
            } else {
                temp.setItemSelect(false);
            }

            if (i == lastCurSelectIndex) {
                lastItems = temp;
            }
        }

        if (selectedItem != null) {
            onSelectNoAnim(selectedItem, lastItems);
        }
    }

    // Uses INVISIBLE so the indicator keeps its layout params. The shadow is left as it is.
    public void clearSelect() {
        focusView.setVisibility(INVISIBLE);
        if (items != null && items.size() > curSelectIndex) {
            items.get(curSelectIndex).setItemSelect(false);
        }
        curSelectIndex = 0;
    }

    // Same steps as setItemSelect: selection flags, then onSelectNoAnim.
    public void setItemSelectNoAnim(int index) {
        if (index < 0) return;
        if (items == null || items.size() <= index) return;

        int lastCurSelectIndex = curSelectIndex;
        this.curSelectIndex = index;

        BaseNavigateItem<T> lastItems = null;
        BaseNavigateItem<T> selectedItem = null;
        for (int i = 0; i < items.size(); i++) {
            BaseNavigateItem<T> temp = items.get(i);

            if (index == i) {
                temp.setItemSelect(true);
                selectedItem = temp;
            } else {
                temp.setItemSelect(false);
            }

            if (i == lastCurSelectIndex) {
                lastItems = temp;
            }
        }

        if (selectedItem != null) {
            onSelectNoAnim(selectedItem, lastItems);
        }
    }

    // These overloads re-apply the current index, for example after layout or style changes.
    public void setItemFocus() {
        setItemFocus(curSelectIndex);
    }

    public void setItemSelect() {
        setItemSelect(curSelectIndex);
    }

    public void setItemSelectNoAnim() {
        setItemSelectNoAnim(curSelectIndex);
    }

    // Only items registered in the add methods carry this listener, so the cast and the index tag
    // are always present.
    @Override
    public void onClick(View v) {
        if (navigateListener != null) {
            BaseNavigateItem<T> item = (BaseNavigateItem<T>) v;
            int index = (int) item.getTag(R.id.navi_item_tag_index);
            navigateListener.onNavigateItemClick(item, index, item.getItemData());
        }
    }

    // Only ACTION_DOWN is forwarded to the listener, whose return value decides whether the key is
    // consumed. Key-up events and the case with no listener return false, so the key keeps
    // propagating.
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            setScrollInMiddle(true);
            BaseNavigateItem<T> item = (BaseNavigateItem<T>) v;
            int index = (int) item.getTag(R.id.navi_item_tag_index);
            if (navigateListener != null) {
                return navigateListener.onNavigateKeyEvent(item, index, keyCode, event);
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof BaseNavigateItem) {
            BaseNavigateItem<T> item = (BaseNavigateItem<T>) v;
            int index = (int) item.getTag(R.id.navi_item_tag_index);
            item.setItemFocus(hasFocus, curSelectIndex - index);
            if (hasFocus) {
                // On focus gain, every other item is deselected and the previous item is
                // remembered for the remeasure check in onValteRel.
                int lastCurSelectIndex = curSelectIndex;
                curSelectIndex = index;

                BaseNavigateItem<T> lastItems = null;
                for (int i = 0; i < items.size(); i++) {
                    if (index != i) {
                        BaseNavigateItem<T> temp = items.get(i);
                        temp.setItemSelect(false);
                        if (i == lastCurSelectIndex) {
                            lastItems = temp;
                        }
                    }
                }
                onValteRel(v, lastItems);
            }
            // The listener is told only about gains. datas.get(index) runs inside the try, so an
            // out-of-range data list is swallowed with the other exceptions.
            if (hasFocus && navigateListener != null) {
                try {
                    navigateListener.onNavigateItemFocused(item, index, datas.get(index));
                } catch (Exception e) {
                    // 忽略回调中的异常
                }

            }
        }
    }

    // A resource and colors are exclusive. The new one is shown at once only while this layout or
    // a child has focus; otherwise it applies at the next onValteRel.
    public void setIndicatorRes(int res) {
        this.indicatorRes = res;
        this.indicatorColors = null;
        if (!hasFocus()) return;
        if (indicatorRes == null) return;
        // Builds a fresh drawable using indicatorRadius corners and no border.
        CCDefultBackground background = new CCDefultBackground(getContext());
        background.setBorderWidth(0);
        background.setRadius(indicatorRadius);
        background.setBgRes(indicatorRes);
        focusView.setBackground(background);
    }

    // A null pair clears both color and resource, so the next onValteRel falls back to the focus1
    // drawable.
    public void setIndicatorColor(Pair<Integer, Integer> colors) {
        this.indicatorColors = colors;
        this.indicatorRes = null;
        if (!hasFocus()) return;
        if (indicatorColors == null) return;
        CCDefultBackground background = new CCDefultBackground(getContext());
        background.setBorderWidth(0);
        background.setRadius(indicatorRadius);
        background.setBgColors(indicatorColors.getFirst(), indicatorColors.getSecond(), GradientDrawable.Orientation.TL_BR);
        focusView.setBackground(background);
    }

    // Takes effect at once only when nothing here has focus, because then the indicator is showing
    // the selection bar. Otherwise it applies at the next onSelectNoAnim.
    public void setIndicatorSelectRes(int res) {
        this.indicatorSelectRes = res;
        this.indicatorSelectColors = null;
        if (hasFocus()) return;
        if (indicatorSelectRes == null) return;
        CCDefultBackground background = new CCDefultBackground(getContext());
        background.setBorderWidth(0);
        background.setRadius(indicatorRadius);
        background.setBgRes(indicatorSelectRes);
        focusView.setBackground(background);
    }

    // The same rule as setIndicatorSelectRes. A null pair makes the bar fall back to the
    // c_focus_text1 color.
    public void setIndicatorSelectColor(Pair<Integer, Integer> colors) {
        this.indicatorSelectColors = colors;
        this.indicatorSelectRes = null;
        if (hasFocus()) return;
        if (indicatorSelectColors == null) return;
        CCDefultBackground background = new CCDefultBackground(getContext());
        background.setBorderWidth(0);
        background.setRadius(indicatorRadius);
        background.setBgColors(indicatorSelectColors.getFirst(), indicatorSelectColors.getSecond(), GradientDrawable.Orientation.TL_BR);
        focusView.setBackground(background);
    }

    // Fits the focus indicator and shadow to the full bounds of currentItem. If the indicator is
    // not already VISIBLE, it jumps into place; otherwise it animates over animaTime ms when
    // isSmoothScrollingEnabled is true, and jumps when it is false.
    public void onValteRel(View currentItem, View lastItem) {
        // Stops any running move so two animators do not write to focusView's layout params at
        // once.
        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
        }

        // Remeasure when the item has not been laid out yet (width 0) or when either item carries
        // the navi_item_remeasure tag.
        boolean reMeasure = currentItem.getTag(R.id.navi_item_remeasure) != null || (lastItem != null && lastItem.getTag(R.id.navi_item_remeasure) != null);
        if (currentItem.getWidth() == 0 || reMeasure) {
            // Measures the row with a wide AT_MOST width and the display height, then lays it out
            // so each child's width, left and top reflect its measured size before the next layout
            // pass.
            itemContainer.measure(MeasureSpec.makeMeasureSpec(99999, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(DensityUtil.getDisplayHeight(), MeasureSpec.AT_MOST));
            itemContainer.layout(0, 0, 0, 0);
        }

        int itemWidth = currentItem.getWidth();
        int itemHeight = currentItem.getHeight();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        layoutParams.leftMargin = currentItem.getLeft();
        layoutParams.topMargin = currentItem.getTop();

        // A hidden or INVISIBLE indicator jumps straight to the target, so it never slides in from
        // a stale position.
        if (focusView.getVisibility() != VISIBLE) {
            focusView.setLayoutParams(layoutParams);
        } else if (isSmoothScrollingEnabled()) {
            indicatorAnimator = AnimManager.getInstance().paramsAnim(focusView, new LinearInterpolator(), (FrameLayout.LayoutParams) focusView.getLayoutParams(), layoutParams, animaTime);
            indicatorAnimator.start();
        } else {
            focusView.setLayoutParams(layoutParams);
        }
        focusView.setVisibility(VISIBLE);
        // Background priority: the focus1 drawable by default, then indicatorColors, then
        // indicatorRes, with the last one set winning.
        CCDefultBackground background = new CCDefultBackground(getContext());
        background.setBorderWidth(0);
        background.setRadius(indicatorRadius);
        background.setBgRes(R.drawable.focus1);
        if (indicatorColors != null) {
            background.setBgColors(indicatorColors.getFirst(), indicatorColors.getSecond(), GradientDrawable.Orientation.TL_BR);
        }
        if (indicatorRes != null) {
            background.setBgRes(indicatorRes);
        }
        focusView.setBackground(background);

        // The shadow always jumps to the same bounds and fades its alpha from 0 to 1 over 200 ms.
        FrameLayout.LayoutParams blurLayoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        blurLayoutParams.leftMargin = currentItem.getLeft();
        blurLayoutParams.topMargin = currentItem.getTop();
        shadowView.setVisibility(VISIBLE);
        shadowView.setLayoutParams(blurLayoutParams);
        ObjectAnimator animator = ObjectAnimator.ofFloat(shadowView, ALPHA, 0, 1);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(200);
        animator.start();

        // Items tagged navi_item_no_bg keep the shadow but hide the indicator. Because it is then
        // not VISIBLE, the next focus move jumps instead of animating.
        if (currentItem.getTag(R.id.navi_item_no_bg) != null) {
            focusView.setVisibility(INVISIBLE);
        }
    }

    // Shows selection without focus as a thin bar under the item's text and hides the shadow. The
    // bar is the text width minus Div(48), never below Div(10), and Div(5) tall.
    public void onSelectNoAnim(BaseNavigateItem<T> currentItem, View lastItem) {
        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
        }

        // Selection without focus has no glow, so the shadow is hidden.
        shadowView.setVisibility(INVISIBLE);

        boolean reMeasure = currentItem.getTag(R.id.navi_item_remeasure) != null || (lastItem != null && lastItem.getTag(R.id.navi_item_remeasure) != null);
        if (currentItem.getWidth() == 0 || reMeasure) {
            itemContainer.measure(MeasureSpec.makeMeasureSpec(99999, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(DensityUtil.getDisplayHeight(), MeasureSpec.AT_MOST));
            itemContainer.layout(0, 0, 0, 0);
        }
        if (animateSelect) {
            CCDefultBackground background = new CCDefultBackground(getContext());
            background.setRadius(indicatorRadius);
            background.setBorderWidth(0);
            // Bar color priority: c_focus_text1 by default, then indicatorSelectColors, then
            // indicatorSelectRes.
            background.setBgColor(getResources().getColor(R.color.c_focus_text1));
            if (indicatorSelectColors != null) {
                background.setBgColors(indicatorSelectColors.getFirst(), indicatorSelectColors.getSecond(), GradientDrawable.Orientation.TL_BR);
            }
            if (indicatorSelectRes != null) {
                background.setBgRes(indicatorSelectRes);
            }
            focusView.setBackground(background);

            int itemWidth = currentItem.getTextViewWigth();
            int indicatorWidth = itemWidth - DensityUtil.Div(48);
            int itemHeight = currentItem.getHeight();
            // The bar's top is Div(5) above the item's bottom edge, so the bar sits inside the
            // item's lower edge.
            int topMargin = currentItem.getTop() + itemHeight - DensityUtil.Div(5);

            if (indicatorWidth < DensityUtil.Div(10)) {
                indicatorWidth = DensityUtil.Div(10);
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(indicatorWidth, DensityUtil.Div(5));
            // Centers the bar under the text. Example, if Div(48) gives 48: a text width of 200
            // gives a bar of 152, placed 24 past the item's left edge plus its content padding.
            layoutParams.leftMargin = (itemWidth - indicatorWidth) / 2 + (currentItem.getLeft() + currentItem.getContentPaddingLeft());
            layoutParams.topMargin = topMargin;

            focusView.setVisibility(VISIBLE);
            // A duration of 0 makes the bar jump into place.
            indicatorAnimator = AnimManager.getInstance().paramsAnim(focusView, new AccelerateInterpolator(), (FrameLayout.LayoutParams) focusView.getLayoutParams(), layoutParams, 0);
            indicatorAnimator.start();
        } else {
            // With animateSelect off, the layout params are not updated, so a later onValteRel
            // jumps from wherever the indicator last was.
            focusView.setVisibility(INVISIBLE);
        }

        if (currentItem.getTag(R.id.navi_item_no_bg) != null) {
            focusView.setVisibility(INVISIBLE);
        }
    }

    // Affects only focus moves in onValteRel; the selection bar always uses 0.
    public void setAnimaTime(int animaTime) {
        this.animaTime = animaTime;
    }
}
