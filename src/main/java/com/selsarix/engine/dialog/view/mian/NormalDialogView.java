/*
 * A standard dialog card that shows a centred title and an optional subtitle, styled from a
 * DrawableState held in params. setParams is the main entry point: it stores params, builds the
 * title and subtitle through createChildView, and then applies the background. getCustomBgDrawable
 * chooses the background from params.icon first, then from a gradient built from params.colors,
 * then from a cached default. The setDialog methods write into params and then refresh the
 * background.
 */
package com.selsarix.engine.dialog.view.mian;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.selsarix.engine.dialog.CommonDialog;
import com.selsarix.engine.dialog.view.contents.ProgressContentView;
import com.selsarix.engine.dialog.view.contents.RectangleContentView;
import com.selsarix.engine.ui.R;
import com.selsarix.engine.ui.drawable.CCDefultBackground;
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.selsarix.engine.util.DensityUtil;

import app.graphics.DrawableState;

import java.util.List;

public class NormalDialogView extends BaseDialogView {

    public NormalDialogView(Context context) {
        super(context);
    }

    /**
     * params is assigned only after super returns, so the background refresh made during
     * construction sees null and does nothing; the background appears only after setParams or a
     * setDialog call.
     */
    public NormalDialogView(Context context, DrawableState params) {
        super(context);
        this.params = params;
    }

    //////////////////////////////////////////////////////////////////
    //-----------------------UI START -------------------------------------
    public CCTextView titleView;
    public CCTextView subTitleView;

    @Override
    public final void addContentViews(LinearLayout contentLayout) {
        //title
        {
            titleView = new CCTextView(getContext());
            titleView.setTextSize(DensityUtil.Dpi(44));
            titleView.setTextWeight("t_strong_m");
            titleView.setTextColor(getContext().getResources().getColor(R.color.c_a_text1));
            titleView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams p0 = new LinearLayout.LayoutParams(
                    DensityUtil.Div(600), -2
            );
            p0.gravity = Gravity.CENTER_HORIZONTAL;
            contentLayout.addView(titleView, p0);
        }

        //subtitle
        {
            subTitleView = new CCTextView(getContext());
            subTitleView.setTextSize(DensityUtil.Dpi(32));
            subTitleView.setTextWeight("t_strong_r");
            subTitleView.setTextColor(getContext().getResources().getColor(R.color.c_a_text2));
            subTitleView.setGravity(Gravity.CENTER);
            // Limits the subtitle width to 11 ems, so longer text wraps onto more lines inside the
            // 600-wide slot.
            subTitleView.setMaxEms(11);
            LinearLayout.LayoutParams p0 = new LinearLayout.LayoutParams(
                    DensityUtil.Div(600), -2
            );
            p0.gravity = Gravity.CENTER_HORIZONTAL;
            contentLayout.addView(subTitleView, p0);
        }

        // When params is set, the title is cleared, and the subtitle, which is empty here, is
        // hidden with GONE.
        if (params != null) {
            String title = null;
            String subTitle = null;
            titleView.setText(title);
            final boolean hasText = !TextUtils.isEmpty(subTitle);
            subTitleView.setVisibility(hasText ? VISIBLE : GONE);
            subTitleView.setText(subTitle);
        }

    }

    @Override
    public final View createContentView() {
        Log.d("NormalDialogView", " createContentView setParams:  ==params" + (params == null));

        // no content type is set on the params
        CommonDialog.ContentTypeEnum contentType = null;
        // contentType is null at this point, so the method returns null before it reaches the
        // switch.
        if (contentType == null) {
            return null;
        }
        // RECTANGLE_CUSTOM gives a landscape RectangleContentView with the default size, PROGRESS
        // gives a ProgressContentView, and any other value gives null.
        switch (contentType) {
            case RECTANGLE_CUSTOM:
                return new RectangleContentView(getContext());
            case PROGRESS:
                return new ProgressContentView(getContext());
            default:
                return null;
        }
    }

    @Override
    public final boolean shouldAddChildViews() {
        // Returns true in every case, so createChildView adds the title and subtitle on every
        // call.
        return true;
    }


    //////////////////////////////////////////////////////////////////
    //-----------------------UI END -------------------------------------

    // BACK  GROUND
    public CCDefultBackground defaultBackground;
    @Override
    public final void refreshBackground() {
        // Skips the work while params is null, which includes the call made from the
        // BaseDialogView constructor.
        if(params == null){
            return;
        }
        super.refreshBackground();
    }

    @Override
    public Drawable getCustomBgDrawable() {
        Drawable bgDrawable = null;
        // Choice order: params.icon if it is set; otherwise a top-to-bottom gradient from
        // params.colors, whose corner radius is read from params.alpha, the field where
        // setDialogShape stores the radius. An exception while building the gradient is printed
        // and leaves bgDrawable as it was.
        if(params != null){
            try {
                bgDrawable = params.icon;
                if(bgDrawable == null && params.colors != null){
                    int[] bgColors = params.colors;
                    int radius = params.alpha;
                    GradientDrawable gradientDrawable  =  new GradientDrawable();
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    gradientDrawable.setColors(bgColors);
                    gradientDrawable.setCornerRadius(radius);
                    gradientDrawable.setDither(true);
                    bgDrawable = gradientDrawable;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When there is no drawable and params.enabled is set, the default rounded, bordered
        // background is built once, with radius Div(24) and border Div(1), and reused on later
        // calls.
        if(bgDrawable == null && params.enabled){
            if(defaultBackground == null){
                //默认背景
                defaultBackground = new CCDefultBackground(getContext());
                defaultBackground.setRadius(DensityUtil.Div(24))
                        .setBorderDrawableRes(R.drawable.setting_stroke1)
                        .setBgRes(R.drawable.setting_bg2)
                        .setBorderWidth(DensityUtil.Div(1));
            }
            bgDrawable = defaultBackground;
        }

        return bgDrawable;
    }


    /////////////////////////////// 公共实现  start////////////////////////
    @Override
    public void setContentText(String contentText) {

    }

    @Override
    public void setContentSubText(String contentSubText) {

    }

    @Override
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setSubTitle(String subTitle) {
        if (subTitleView != null) {
            // Empty text hides the subtitle row; setting text later shows it again.
            subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
            subTitleView.setText(subTitle);
        }
    }

    @Override
    public void setProgress(int progress) {

    }

    @Override
    public void setProgressTitle(String progressTitle) {

    }

    @Override
    public void setProgressColor(int bgColor, int progressColor) {

    }

    @Override
    public void setDialogDrawable(int resId) {
        // A zero resId or missing params leaves params.icon unchanged, but the background is still
        // refreshed.
        if (params != null && getContext() != null && resId != 0) {
            params.icon = getContext().getResources().getDrawable(resId);
        }
        refreshBackground();
    }

    @Override
    public void setDialogDrawable(Drawable bgDrawable) {
        if (params != null) {
            params.icon = bgDrawable;
        }
        refreshBackground();
    }

    @Override
    public void setDialogShape(int[] colors, int radius) {
        // The radius goes into params.alpha, which getCustomBgDrawable reads back as the corner
        // radius; the gradient is used only while params.icon is null.
        if (params != null) {
            params.colors = colors;
            params.alpha = radius;
        }
        refreshBackground();
    }



    @Override
    public void setBtNames(List<String> btNames) {

    }

    @Override
    public void setDefaultFocusBt(int index) {
        // Stores the index in params.colorIndex only; no view is refreshed.
        if (params != null) {
            params.colorIndex = index;
        }
    }

    @Override
    public void setCustomDsc(String dsc) {

    }

    @Override
    public void show() {

    }

    //////////////////////////////  START///////////////////
    // ALL PARAMS 入口
    /////////////////////////////////////////////////////
    public DrawableState params;
    @Override
    public void setParams(DrawableState params) {
        // The order matters: params must be stored before createChildView and refreshBackground
        // run, because both read it.
        this.params = params;
        Log.d("NormalDialogView", " NormalDialogView setParams:  ==params" + (params == null));
        createChildView();
        refreshBackground();
    }



    /////////////////////////////// 公共实现  end////////////////////////

}
