/*
 * Shows a progress block: a 600-wide title row with a truncated title at the start and a
 * percentage at the end, and a thin progress bar below it. The constructor builds both rows and
 * then applies default bar colours through setProgressColor, so progressBar must exist before that
 * call. refreshProgress keeps the percentage text and the bar in step. setData resets the title
 * and the progress, and the zero guard in setProgressColor leaves the existing colours in place.
 */
package com.selsarix.engine.dialog.view.contents;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.selsarix.engine.dialog.view.CustomProgressBar;
import com.selsarix.engine.ui.R;
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.selsarix.engine.util.DensityUtil;

import app.graphics.DrawableState;

/**
 * 进度
 *
 *
 */
public class ProgressContentView extends BaseContentView {

    public final CCTextView titleView;
    public final CCTextView percentView;
    public final CustomProgressBar progressBar;


    /**
     * Holds the last colour accepted by setProgressColor; the constructor's local of the same name
     * shadows it, so this field is set only through that method.
     */
    public int progressColor;

    public ProgressContentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        {
            FrameLayout titleLayout = new FrameLayout(getContext());
            LayoutParams titleLP = new LayoutParams(
                 DensityUtil.Div(600) , DensityUtil.Div(44)
            );
            addView(titleLayout, titleLP);

            // The title is 472 wide so that, in the 600-wide row, the space at the end stays free
            // for percentView, which is aligned to END.
            titleView = new CCTextView(context);
            titleView.setTextSize(DensityUtil.Dpi(32));
            titleView.setTextWeight("t_strong_r");
            titleView.setTextColor(getContext().getResources().getColor(R.color.c_a_text1));
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams titleViewLP = new LayoutParams(
                    DensityUtil.Div(472), DensityUtil.Div(44)
            );
            titleLayout.addView(titleView, titleViewLP);


            percentView = new CCTextView(context);
            percentView.setTextSize(DensityUtil.Dpi(32));
            percentView.setTextWeight("t_strong_r");
            percentView.setTextColor(getContext().getResources().getColor(R.color.c_a_text3));
            percentView.setGravity(Gravity.CENTER_VERTICAL);
            FrameLayout.LayoutParams percentViewLP = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtil.Div(40)
            );
            percentViewLP.gravity = Gravity.END;
            titleLayout.addView(percentView, percentViewLP);
        }


        progressBar = new CustomProgressBar(context);

        // These are fixed default colours; both are non-zero, so they pass the guard in
        // setProgressColor.
        int progressColor = Color.parseColor("#FFFFFF");
        int bgColor = Color.parseColor("#339E948A");
        setProgressColor(bgColor,  progressColor);


        progressBar.setProgress(0);

        LayoutParams pbLP =
                new LayoutParams(DensityUtil.Div(600),
                        DensityUtil.Div(8));
        pbLP.topMargin = DensityUtil.Div(24);
        pbLP.bottomMargin = DensityUtil.Div(18);
        addView(progressBar, pbLP);

    }


    /**
     * Clamps the value to 0..100 before updating both views, so 130 shows "100%" with a full bar,
     * and -5 shows "0%".
     */
    public void refreshProgress(int progress) {
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        percentView.setText(progress + "%");
        progressBar.setProgress(progress);
    }


    public void refreshProgressTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Only a null check is made on params and none of its fields are read; because passing 0,0
     * leaves the colours unchanged, the call only clears the title and sets the progress to 0.
     */
    @Override
    public void setData(DrawableState params) {
        if (params == null) {
            return;
        }
        //进度条颜色
        setProgressColor(0,0);
        //标题
        refreshProgressTitle(null);
        //进度
        refreshProgress(0);
    }

    /**
     * Zero in either argument counts as not set and leaves both the field and the bar colours
     * untouched; since 0 is also fully transparent black, that colour cannot be applied through
     * this method.
     */
    public void setProgressColor(int bgColor, int progressColor ) {
        //进度主题  progressColor
        if (bgColor == 0 || progressColor == 0) {
            Log.d("ProgressContentView", "setProgressColor: bgColor or  progressColor is 0");
            return;
        }

        Log.d("ProgressContentView", "setProgressColor: bgColor== " + bgColor);
        Log.d("ProgressContentView", "setProgressColor: progressColor== " + progressColor);
        this.progressColor = progressColor;
        progressBar.setColors(bgColor, progressColor);
    }

}
