/*
 * Base for dialog views: every constructor builds a centred, padded vertical contentLayout inside
 * this FrameLayout and applies its background. Subclasses supply the background drawable, the
 * child views and an optional content view. createChildView runs these steps in order and adds
 * children to contentLayout only when shouldAddChildViews allows it.
 */
package com.selsarix.engine.dialog.view.mian;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selsarix.engine.dialog.inter.IChangeUi;
import com.selsarix.engine.dialog.inter.IDialogView;
import com.selsarix.engine.util.DensityUtil;

/**
 * 所有 弹框View 得 基类
 */
public abstract class BaseDialogView extends FrameLayout implements IDialogView, IChangeUi {


    public LinearLayout contentLayout;

    public BaseDialogView(Context context) {
        super(context);
        initView();
    }

    public BaseDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Runs inside the superclass constructor chain, so the refreshBackground call here reaches
     * subclass overrides before the subclass fields are assigned.
     */
    public final void initView() {

        contentLayout = new LinearLayout(getContext());
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        int padding = DensityUtil.Div(48);
        contentLayout.setPadding(padding,padding,padding,padding);

        // The minimum width equals the 696 layout width, and the 290 minimum height keeps short
        // dialogs from collapsing; the 48 padding on each side leaves 696 - 96 = 600 for the
        // children.
        contentLayout.setMinimumWidth(DensityUtil.Div(696));
        contentLayout.setMinimumHeight(DensityUtil.Div(290));

        refreshBackground();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
               DensityUtil.Div(696), FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        addView(contentLayout,params);

        // Clipping is off at both levels so children can draw outside the card and its padding.
        contentLayout.setClipChildren(false);
        contentLayout.setClipToPadding(false);
        BaseDialogView.this.setClipChildren(false);
        BaseDialogView.this.setClipToPadding(false);
    }

    public void createChildView() {
        if (shouldAddChildViews()) {
            addContentViews(contentLayout);
        }

        // The view returned here is not used.
        createContentView();
    }


    public void refreshBackground() {
        Drawable backgroundDrawable = getCustomBgDrawable();
        contentLayout.setBackground(backgroundDrawable);
    }


    /**
     * 添加子View
     * @param contentLayout
     */
    public abstract void addContentViews(LinearLayout contentLayout);

    public abstract View createContentView();
    //页面  颜色 SHAPE
    public abstract Drawable getCustomBgDrawable();
    //内容区 是 否 创建  子View
    public abstract boolean shouldAddChildViews();



}
