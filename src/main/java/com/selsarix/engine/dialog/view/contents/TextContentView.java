/*
 * Shows a title, and optionally a subtitle beneath it, inside a horizontal, vertically centred
 * row. The constructors only set orientation and gravity, and the child views are built inside
 * setData. That is why titleView and subTitleView stay null until then and the refresh methods
 * check for null. In setData the subtitle text is null, so the one-line branch runs: the title is
 * centred and no subtitle view is made.
 */
package com.selsarix.engine.dialog.view.contents;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.selsarix.engine.ui.R;
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.selsarix.engine.util.DensityUtil;

import app.graphics.DrawableState;

/**
 * 文字信息
 */
public class TextContentView extends BaseContentView {

    public CCTextView subTitleView;
    public CCTextView titleView;

    public TextContentView(Context context) {
        super(context);
        initLayout();
    }


    public TextContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public TextContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    /**
     * Declared final, so the call from each constructor cannot be redirected by a subclass
     * override.
     */
    public final void initLayout() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }


    public void refreshSubTitle(String subTitle) {
        if (subTitleView != null) {
            subTitleView.setText(subTitle);
        }
    }

    public void refreshTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setData(DrawableState params) {
        if (params == null) {
            Log.d("contentView", "setData: params == null");
            return;
        }

        //subTitle
        String subTitle = null;
        boolean isOneLine = TextUtils.isEmpty(subTitle);

        FrameLayout.LayoutParams relativeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout relativeLayout = new FrameLayout(getContext());
        // A new frame is added on each call, and titleView and subTitleView are bound to the views
        // placed inside it.
        addView(relativeLayout, relativeParams);


        //title
        {
            titleView = new CCTextView(getContext());
            titleView.setTextColor(getResources().getColor(R.color.c_a_text1));
            titleView.setTextSize(DensityUtil.Dpi(32));
            titleView.setTextWeight("t_strong_r");

            FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // With a subtitle, the title is kept to one line with an ellipsis so it fits above the
            // subtitle; on its own, the title is centred both in the frame and within its own
            // bounds.
            if (!isOneLine) {
                titleView.setSingleLine();
                titleView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                titleParams.gravity = Gravity.CENTER;
                titleView.setGravity(Gravity.CENTER);
            }
            relativeLayout.addView(titleView, titleParams);

        }

        if (isOneLine == false) {
            //副标题
            subTitleView = new CCTextView(getContext());
            subTitleView.setTextColor(getResources().getColor(R.color.c_a_text4));
            subTitleView.setTextSize(DensityUtil.Dpi(26));
            subTitleView.setTextWeight("t_strong_r");
            subTitleView.setSingleLine();
            subTitleView.setEllipsize(TextUtils.TruncateAt.END);

            FrameLayout.LayoutParams subtitleParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtil.Div(36));
            // The 44 top margin places the 36-high subtitle below the title line inside the same
            // frame.
            subtitleParams.topMargin = DensityUtil.Div(44);
            relativeLayout.addView(subTitleView, subtitleParams);

        }


        //refresh data params.
        {
            // Clears both texts; refreshSubTitle does nothing when no subtitle view has been
            // built.
            refreshTitle(null);
            refreshSubTitle(null);
        }
    }


}
