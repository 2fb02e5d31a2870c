/*
 * One focusable sidebar entry: a fixed-size container holding, in drawing order, a hidden shadow
 * view, a hidden focus view and a centered title, all sized from the item level. setItemFocus
 * changes the title weight and shows or hides the shadow and focus views together. setLayoutAtrri
 * must run first in the constructor, because every later step reads the sizes and resource ids it
 * fills in. Clipping is turned off on both this view and the container, so the shadow, which
 * extends past the container through negative margins, is not cut off.
 */
package com.selsarix.engine.ui.widget.sidebar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.selsarix.engine.ui.R;
import com.selsarix.engine.ui.drawable.CCShapeDrawable;
import com.selsarix.engine.ui.widget.focus.CCFocusView;
import com.selsarix.engine.ui.widget.shadow.CCShadowView;
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.selsarix.engine.util.DensityUtil;

public class BaseSidebarItemView extends FrameLayout implements ISideBarItem<String> {
    /**
     * One of the BaseSidebarLayout LEVEL constants; any other value leaves the size fields and
     * resource ids at zero.
     */
    private final int itemType;
    private final boolean showBackground;
    private final FrameLayout container;
    private CCFocusView focusView;
    private CCShadowView shadowView;
    private CCTextView titleView;

    private int itemWidth;
    private int textSize;//单位dpi
    private float cornerRadius;
    /**
     * Color resource id passed to CCShadowView.setShadowDrawableRes, which reads the shadow
     * offsets, range, spread and color from its entries.
     */
    private int brandColor;
    private int focusDrawableRes;

    public BaseSidebarItemView(Context context, boolean background, int width, int height, int itemType) {
        super(context);
        this.itemType = itemType;
        this.showBackground = background;
        setLayoutAtrri();
        container = new FrameLayout(getContext());
        container.setClipChildren(false);
        container.setClipToPadding(false);
        addView(container, new LayoutParams(width, height));
        setClipChildren(false);
        setClipToPadding(false);
        // The shadow view is added before the focus view and the title, so it draws beneath them.
        needShadowView(true, cornerRadius, brandColor, width, height);
        needFocus(true, false, width, height);
        // Runs after needFocus, because it only acts once the focus view exists.
        setFocusDrawableRes(focusDrawableRes);
        initView();
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void initView() {
        titleView = new CCTextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxWidth(itemWidth);
        titleView.setTextSize(DensityUtil.Dpi(textSize));
        container.addView(titleView, new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (showBackground) {
            CCShapeDrawable backgroundDrawable = new CCShapeDrawable(getContext());
            backgroundDrawable.setRadius(cornerRadius);
            backgroundDrawable.setShapeColor(0x0DFFFFFF);
            container.setBackground(backgroundDrawable);
        }
    }

    public BaseSidebarItemView setFocusDrawableRes(int drawableRes) {
        if (null != focusView) {
            focusView.setFocusDrawableRes(drawableRes);
        }
        return this;
    }

    /**
     * 一个item布局中只需要一个FocusView
     */
    public BaseSidebarItemView needFocus(boolean need, boolean drawFromSelf, int width, int height) {
        if (need) {
            if (null == focusView) {
                // drawFromSelf is passed straight to CCFocusView; the focus view starts hidden and
                // is shown by setItemFocus.
                focusView = new CCFocusView(getContext(), false, drawFromSelf);
                focusView.setVisibility(GONE);
                LayoutParams layoutParams = new LayoutParams(width, height);
                container.addView(focusView, layoutParams);
            }
        } else if (null != focusView) {
            focusView.setVisibility(GONE);
            container.removeView(focusView);
            focusView = null;
        }
        return this;
    }

    /**
     * Creates the shadow view once and hides it, but reapplies the radius, shadow resource and
     * size on every call. The resource is applied before setLayoutParams because CCShadowView
     * enlarges the given width and height by the range read from it; for example, width 280 with a
     * range of 20 becomes 320 wide, placed 20 further left and up. need=false hides, detaches and
     * drops the view.
     */
    public BaseSidebarItemView needShadowView(boolean need, float radius, int resId, int width, int height) {
        if (need) {
            if (null == shadowView) {
                shadowView = new CCShadowView(getContext(), false);
                shadowView.setVisibility(GONE);
                container.addView(shadowView);
            }
            shadowView.setRadius(radius).setShadowDrawableRes(resId);
            LayoutParams shadowLayoutParams = new LayoutParams(width, height);
            shadowView.setLayoutParams(shadowLayoutParams);
        } else if (null != shadowView) {
            shadowView.setVisibility(GONE);
            container.removeView(shadowView);
            shadowView = null;
        }
        return this;
    }

    @Override
    public void onUpdateData(String info, int index) {

    }

    @Override
    public void updateData(String info) {

    }

    @Override
    public void setItemFocus(boolean focus) {
        if (null != titleView) {
            titleView.setTextWeight(focus ? "t_strong_m" : "t_strong_r");
        }
        // The focus and shadow views are shown or hidden together, and each is skipped when
        // needFocus or needShadowView has removed it.
        if (focus) {
            if (null != focusView) {
                focusView.setVisibility(VISIBLE);
            }
            if (null != shadowView) {
                shadowView.setVisibility(VISIBLE);
            }
        } else {
            if (null != focusView) {
                focusView.setVisibility(GONE);
            }
            if (null != shadowView) {
                shadowView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setItemSelect() {

    }

    @Override
    public void clearItem() {

    }

    @Override
    public void refreshUI() {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void destroy() {

    }

    /**
     * 设置布局的属性
     */
    public void setLayoutAtrri() {
        // There is no default branch, so an unknown itemType leaves every field below at zero,
        // giving the title zero width and the shadow resource id 0. The levels share corner
        // radius, color and focus drawable, and differ only in itemWidth and, for LEVEL_THIRD, a
        // smaller text size.
        switch (itemType) {
            case BaseSidebarLayout.LEVEL_FIRST:
                itemWidth = DensityUtil.Div(280);
                textSize = 36;
                cornerRadius = DensityUtil.Div(16);
                brandColor = R.color.s_brand;
                focusDrawableRes = R.drawable.focus1;
                break;
            case BaseSidebarLayout.LEVEL_SECOND:
                itemWidth = DensityUtil.Div(256);
                textSize = 36;
                cornerRadius = DensityUtil.Div(16);
                brandColor = R.color.s_brand;
                focusDrawableRes = R.drawable.focus1;
                break;
            case BaseSidebarLayout.LEVEL_THIRD:
                itemWidth = DensityUtil.Div(216);
                textSize = 32;
                cornerRadius = DensityUtil.Div(16);
                brandColor = R.color.s_brand;
                focusDrawableRes = R.drawable.focus1;
                break;
        }
    }
}
