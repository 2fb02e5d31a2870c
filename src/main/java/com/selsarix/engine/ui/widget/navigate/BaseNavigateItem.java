/*
 * Builds one tab of a navigation bar: a horizontal row holding a single-line title and a small
 * badge dot, sized by a style level from 0 to 6, and optionally bound to a data object of type T.
 * The constructor picks the level's sizes first and then builds the child views from them.
 * Selection and focus both restyle the title. The mIsSelected flag decides whether losing focus
 * restores the plain style.
 */
package com.selsarix.engine.ui.widget.navigate;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.engine.ui.R;
import com.selsarix.engine.ui.drawable.CCDefultBackground;
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.selsarix.engine.util.DensityUtil;

/**
 * 导航条单个Item
 */
public class BaseNavigateItem<T> extends ConstraintLayout {
    // 选中态
    public boolean mIsSelected;

    // 标签标题
    protected CCTextView mTitleView;

    // Level: 0-6
    protected int mTextSize;
    /**
     * Height given to the title view inside the content row.
     */
    protected int mLayoutH;
    protected int mRadius;

    // 徽章
    private final CCDefultBackground reddotBg;
    /**
     * Field initializers run before the constructor body, so this 8 by 8 size is fixed before the
     * constructor adds the margins.
     */
    private final ViewGroup.MarginLayoutParams reddotLP = new ViewGroup.MarginLayoutParams(DensityUtil.Div(8), DensityUtil.Div(8));
    protected View dotView;
    /**
     * Wraps its content in width and fills this view's height, so the item's width is the title,
     * the dot and the horizontal padding.
     */
    protected LinearLayout mContentLayout;

    // 绑定源数据
    protected T itemData;

    /**
     * Chooses the size set in initCategory. Levels 0, 1, 2 and 6 also get the color changes on
     * select and focus.
     */
    protected int mLevel;
    protected int mContentPaddingLeft;
    protected int mContentPaddingTop;

    /**
     * The steps run in a required order. mContentLayout must exist before addContentView adds
     * children to it, and mLevel must be set before initCategory reads it. initCategory must then
     * fill mTextSize and mLayoutH before addContentView uses them.
     */
    public BaseNavigateItem(Context context, int level) {
        super(context);

        reddotLP.leftMargin = DensityUtil.Div(8);
        reddotLP.topMargin = DensityUtil.Div(16);
        reddotBg = new CCDefultBackground(getContext(), true);
        reddotBg.setBgColor(Color.parseColor("#FF5A07"));
        mContentLayout = new LinearLayout(context);
        mContentLayout.setId(View.generateViewId());
        mContentLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContentLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        mLevel = level;
        // A level outside 0 to 6 matches no case, so every size stays 0 and the padding is 0.
        initCategory();
        addContentView();
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
    }

    public void addContentView() {
        mTitleView = new CCTextView(getContext());
        mTitleView.setTag(R.id.cctextview_single_line, true);
        mTitleView.setTextSize(DensityUtil.Dpi(mTextSize));
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextColor(getResources().getColor(R.color.c_a_text3));
        mContentLayout.addView(mTitleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mLayoutH));

        dotView = new View(getContext());
        dotView.setBackgroundColor(Color.RED);
        dotView.setBackground(reddotBg);
        // The dot starts hidden; showRedDot and hideReddot toggle it.
        dotView.setVisibility(View.GONE);
        mContentLayout.addView(dotView, reddotLP);
    }

    public int getContentPaddingLeft() {
        return mContentPaddingLeft;
    }

    public int getContentPaddingTop() {
        return mContentPaddingTop;
    }

    public T getItemData() {
        return itemData;
    }

    public TextView getTextView() {
        return mTitleView;
    }

    /**
     * Gives the measured width, which is 0 until the view has been laid out.
     */
    public int getTextViewWigth() {
        return mTitleView.getWidth();
    }

    public CCTextView getTitleView() {
        return mTitleView;
    }

    public void hideReddot() {
        dotView.setVisibility(View.GONE);
    }

    /**
     * Padding is applied only on the left and right, both equal to mContentPaddingLeft.
     * mContentPaddingTop is only exposed through its getter. For example, level 5 pads Div(20) on
     * each side around a title Div(44) tall.
     */
    public void initCategory() {
        switch (mLevel) {
            case 0:
                mContentPaddingLeft = DensityUtil.Div(32);
                mContentPaddingTop = DensityUtil.Div(8);
                mTextSize = 34;
                mLayoutH = DensityUtil.Div(66);
                mRadius = DensityUtil.Div(36);
                break;
            case 1:
                mContentPaddingLeft = DensityUtil.Div(24);
                mContentPaddingTop = DensityUtil.Div(6);
                mTextSize = 28;
                mLayoutH = DensityUtil.Div(66);
                mRadius = DensityUtil.Div(28);
                break;
            case 2:
                mContentPaddingLeft = DensityUtil.Div(24);
                mContentPaddingTop = DensityUtil.Div(4);
                mTextSize = 28;
                mLayoutH = DensityUtil.Div(66);
                mRadius = DensityUtil.Div(33);
                break;
            case 3:
                mContentPaddingLeft = DensityUtil.Div(32);
                mContentPaddingTop = DensityUtil.Div(0);
                mTextSize = 28;
                mLayoutH = DensityUtil.Div(66);
                mRadius = DensityUtil.Div(33);
                break;
            case 4:
                mContentPaddingLeft = DensityUtil.Div(32);
                mContentPaddingTop = DensityUtil.Div(11);
                mTextSize = 28;
                mLayoutH = DensityUtil.Div(66);
                mRadius = DensityUtil.Div(33);
                break;
            case 5:
                mContentPaddingLeft = DensityUtil.Div(20);
                mContentPaddingTop = DensityUtil.Div(2);
                mTextSize = 24;
                mLayoutH = DensityUtil.Div(44);
                mRadius = DensityUtil.Div(22);
                break;
            case 6:
                mContentPaddingLeft = DensityUtil.Div(32);
                mContentPaddingTop = 0;
                mTextSize = 36;
                mLayoutH = DensityUtil.Div(66);
                mRadius = DensityUtil.Div(33);
                break;
        }
        setPadding(mContentPaddingLeft, 0, mContentPaddingLeft, 0);
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    public void setItemData(T data) {
        itemData = data;
    }

    /**
     * Delegates to setItemFocus(boolean); in this class offset has no effect.
     */
    public void setItemFocus(boolean focus, int offset) {
        setItemFocus(focus);
    }

    /**
     * Sets bold weight when selected and regular weight otherwise. Levels 3, 4 and 5 keep their
     * current text color.
     */
    public void setItemSelect(boolean focus) {
        mIsSelected = focus;
        if (focus) {
            mTitleView.setTextWeight("t_strong_m");
            if (mLevel == 0 || mLevel == 1 || mLevel == 2 || mLevel == 6) {
                mTitleView.setTextColor(getResources().getColor(R.color.c_focus_text1));
            }
        } else {
            mTitleView.setTextWeight("t_strong_r");
            if (mLevel == 0 || mLevel == 1 || mLevel == 2 || mLevel == 6) {
                mTitleView.setTextColor(getResources().getColor(R.color.c_a_text3));
            }
        }
    }

    public void showRedDot() {
        dotView.setVisibility(View.VISIBLE);
    }

    /**
     * Gaining focus always applies the focused style. Losing focus restores the plain style only
     * when the item is not selected, so a selected item keeps the weight and color that focus gave
     * it until setItemSelect runs again.
     */
    public void setItemFocus(boolean focus) {
        if (focus) {
            mTitleView.setTextWeight("t_strong_m");
            if (mLevel == 0 || mLevel == 1 || mLevel == 2 || mLevel == 6) {
                mTitleView.setTextColor(getResources().getColor(R.color.c_up_focus_text1));
            }
        } else {
            if (!mIsSelected) {
                mTitleView.setTextWeight("t_strong_r");
                if (mLevel == 0 || mLevel == 1 || mLevel == 2 || mLevel == 6) {
                    mTitleView.setTextColor(getResources().getColor(R.color.c_a_text3));
                }
            }
        }
    }
}
