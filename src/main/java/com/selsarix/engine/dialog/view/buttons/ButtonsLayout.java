/*
 * Lays out one to three text buttons in a single frame and routes their focus, key, click and
 * touch events to optional listeners. createButton chooses the layout from the number of names and
 * calls createBt for each index. Focus changes swap the button's cached background and text
 * colour, run the focus animation and show the matching shadow. setParams clears the cached
 * backgrounds and stores the shadow resource, so it has to come before createButton for new params
 * to reach the buttons built there.
 */
package com.selsarix.engine.dialog.view.buttons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.selsarix.engine.anim.AnimManager;
import com.selsarix.engine.dialog.inter.IBtsOnClickListener;
import com.selsarix.engine.dialog.inter.IBtsOnKeyListener;
import com.selsarix.engine.ui.R;
import com.selsarix.engine.ui.drawable.CCDefultBackground;
import com.selsarix.engine.ui.widget.shadow.CCShadowView;
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.selsarix.engine.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import app.graphics.DrawableState;
import app.ui.util.KeyEventKt;
import app.player.log.Logger2;

/**
 * Holds up to three focusable text buttons, each paired with a shadow view that is visible only
 * while its button has focus. Each createButton call with names replaces the buttons of the last,
 * and a button's tag equals its index in buttonViews and in shadowViews.
 */
public class ButtonsLayout extends FrameLayout implements View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener, View.OnTouchListener {
    /**
     * Optional; when null, onKey consumes only the home key.
     */
    public IBtsOnKeyListener keyListener;
    /**
     * Optional; gets the button index on click and also on touch down.
     */
    public IBtsOnClickListener clickListener;
    /**
     * Built lazily by getNormalDrawable, shared by every button, and cleared by setParams.
     */
    public CCDefultBackground normalBackground;
    public CCDefultBackground selectBackground;
    public ArrayList<CCTextView> buttonViews;
    public ArrayList<CCShadowView> shadowViews;
    /**
     * Copied from params.shadowDrawableRes by setParams and read only when createBt builds a
     * shadow.
     */
    public int shadowRes;

    public ButtonsLayout(Context context) {
        super(context);

        init();
    }

    public ButtonsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ButtonsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Turns off clipping so children may draw past their bounds and into the padding; both lists
     * start empty.
     */
    public final void init() {
        setClipChildren(false);
        setClipToPadding(false);

        buttonViews = new ArrayList<>();
        shadowViews = new ArrayList<>();
    }

    /**
     * Adds the shadow before the button, so the button draws above it in the frame. i must be a
     * valid index of btNames, and callers pass params of the same size and margins for the two
     * views.
     */
    public void createBt(List<String> btNames, int i, LayoutParams vLayoutParams, LayoutParams sLayoutParams) {
        CCShadowView view = new CCShadowView(getContext(), false);
        view.setRadius(DensityUtil.Div(32));
        // A shadowRes of -1, or 0 while none is set, selects the brand colour instead.
        if (shadowRes != -1 && shadowRes != 0) {
            view.setShadowDrawableRes(shadowRes);
        } else {
            view.setShadowDrawableRes(R.color.s_brand);
        }
        // Hidden until its button gains focus; onFocusChange toggles it.
        view.setVisibility(View.GONE);
        addView(view, sLayoutParams);
        shadowViews.add(view);

        CCTextView textView = new CCTextView(getContext());
        textView.setTextSize(DensityUtil.Dpi(28));
        textView.setSingleLine();
        textView.setTextWeight("t_strong_m");
        textView.setTextColor(getContext().getResources().getColor(R.color.c_a_text1));
        textView.setGravity(Gravity.CENTER);
        // The click, touch and focus handlers read this tag to get the listener position and to
        // find the shadow.
        textView.setTag(i);

        textView.setFocusable(true);
        // Every button starts with the shared unfocused background until onFocusChange swaps it.
        textView.setBackground(getNormalDrawable());
        textView.setFocusableInTouchMode(true);
        textView.setOnFocusChangeListener(this);
        textView.setOnKeyListener(this);
        textView.setOnClickListener(this);

        textView.setOnTouchListener(this);
        textView.setText(btNames.get(i));

        // Only vertical centring is forced; the margins set by the caller shift the button from
        // there.
        vLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(textView, vLayoutParams);
        buttonViews.add(textView);
    }

    /**
     * Shows at most three buttons, e.g. five names give three buttons and the last two names are
     * dropped. A null or empty list hides the layout and returns before the earlier buttons are
     * removed.
     */
    @SuppressLint("LogUtil")
    public void createButton(List<String> btNames) {
        int showCount = 0;
        if (btNames != null && btNames.size() != 0) {
            showCount = btNames.size() > 3 ? 3 : btNames.size();
        }
        if (showCount == 0) {
            Log.d("ButtonsLayout", "setButtonCount: is empty");
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        Logger2.i("ButtonsLayout", "createButton() showCount = [" + showCount + "]");
        // The buttons of an earlier call are replaced, so tags again match the list indexes.
        for (View v : buttonViews) removeView(v);
        for (View v : shadowViews) removeView(v);
        buttonViews.clear();
        shadowViews.clear();
        switch (showCount) {
            case 1:
                createBt(btNames, 0, new LayoutParams(DensityUtil.Div(600), DensityUtil.Div(64)),
                        new LayoutParams(DensityUtil.Div(600), DensityUtil.Div(64)));
                break;
            // Both buttons are 280 wide and the second starts at left margin 320, leaving a gap of
            // 40, so the row spans 600, the width of a single button (DensityUtil.Div units).
            case 2:
                createBt(btNames, 0, new LayoutParams(DensityUtil.Div(280), DensityUtil.Div(64)),
                        new LayoutParams(DensityUtil.Div(280), DensityUtil.Div(64)));
                LayoutParams vLayoutParams2 = new LayoutParams(DensityUtil.Div(280), DensityUtil.Div(64));
                vLayoutParams2.leftMargin = DensityUtil.Div(320);
                LayoutParams sLayoutParams2 = new LayoutParams(DensityUtil.Div(280), DensityUtil.Div(64));
                sLayoutParams2.leftMargin = DensityUtil.Div(320);
                createBt(btNames, 1, vLayoutParams2, sLayoutParams2);
                break;
            // Only a count of 3 reaches here, since showCount is capped at 3. Rows of height 64
            // sit at top margins 0, 84 and 168, leaving 20 between them.
            default:
                for (int i = 0; i < 3; i++) {
                    LayoutParams vLayoutParams3 = new LayoutParams(DensityUtil.Div(600), DensityUtil.Div(64));
                    vLayoutParams3.topMargin = DensityUtil.Div(84) * i;
                    LayoutParams sLayoutParams3 = new LayoutParams(DensityUtil.Div(600), DensityUtil.Div(64));
                    sLayoutParams3.topMargin = DensityUtil.Div(84) * i;
                    createBt(btNames, i, vLayoutParams3, sLayoutParams3);
                }
                break;
        }
    }

    /**
     * Built once and cached, so every button shares one instance; after setParams clears it, the
     * next call rebuilds it.
     */
    public Drawable getNormalDrawable() {
        if (normalBackground == null) {
            normalBackground = new CCDefultBackground(getContext());
            normalBackground.setRadius(DensityUtil.Div(32)).
                    setBorderDrawableRes(R.drawable.setting_unfocus2).
                    setBgRes(R.drawable.setting_unfocus1).setBorderWidth(DensityUtil.Div(0));
        }
        return normalBackground;
    }

    /**
     * Same shape and border resource as the normal drawable; only the background resource differs.
     */
    public Drawable getSelectDrawable() {
        if (selectBackground == null) {
            selectBackground = new CCDefultBackground(getContext());
            selectBackground.setRadius(DensityUtil.Div(32)).
                    setBorderDrawableRes(R.drawable.setting_unfocus2).
                    setBgRes(R.drawable.setting_focus1).setBorderWidth(DensityUtil.Div(0));
        }
        return selectBackground;
    }

    /**
     * Reports the tag index, e.g. 1 for the second button; nothing is sent when no listener is
     * set.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Integer) {
            int pos = (int) v.getTag();
            if (clickListener != null) {
                clickListener.onBtClick(v, pos);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast relies on v being a CCTextView, which holds for the views createBt registers.
        v.setBackground(hasFocus ? getSelectDrawable() : getNormalDrawable());
        ((CCTextView) v).setTextColor(hasFocus ? getContext().getResources().getColor(R.color.c_up_focus_text1)
                : getContext().getResources().getColor(R.color.c_a_text1));

        AnimManager.getInstance().focusAnimate(v, hasFocus);

        if (v.getTag() instanceof Integer) {
            int pos = (int) v.getTag();
            // The bounds check skips any tag that has no shadow at that index.
            if (pos >= 0 && pos < shadowViews.size()) {
                shadowViews.get(pos).setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }

        }
    }

    /**
     * With a key listener set, its result decides whether the key is consumed. Without one, only
     * the home key is consumed and other keys go on to default handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyListener != null) {
            return keyListener.onKey(v, keyCode, event);
        } else if (KeyEventKt.isHomeKey(keyCode)) {
            return true;
        }
        return false;
    }

    /**
     * Reports the index on touch down and returns false, so the touch still reaches the view's own
     * handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getTag() instanceof Integer) {
                int pos = (int) v.getTag();
                if (clickListener != null) {
                    clickListener.onBtClick(v, pos);
                }
            }
        }
        return false;
    }

    /**
     * Clamps the index into range before requesting focus, e.g. 5 with two buttons focuses index 1
     * and -1 focuses index 0. With no buttons, nothing happens.
     */
    public void setDefaultFocusBt(int index) {
        if (buttonViews != null) {
            int total = buttonViews.size();
            if (total > 0) {
                if (index < 0) {
                    index = 0;
                } else if (index >= total) {
                    index = total - 1;
                }
                buttonViews.get(index).requestFocus();
            }
        }
    }

    public void setOnBtsClickListener(IBtsOnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * params must be non-null. createButton(null) hides the layout but leaves any existing buttons
     * in place with their old drawables; the next createButton with names rebuilds them using the
     * new shadow resource and fresh backgrounds.
     */
    public void setParams(DrawableState params) {
        this.normalBackground = null;
        this.selectBackground = null;
        this.shadowRes = params.shadowDrawableRes;
        createButton(null);
    }

    public void setmBtsOnKeyListener(IBtsOnKeyListener listener) {
        this.keyListener = listener;
    }


    /**
     * Renames existing buttons in order without adding or removing any. Extra names are ignored,
     * e.g. four names on three buttons rename all three; with fewer names, the later buttons keep
     * their text.
     */
    public void updateBtNames(List<String> btNames) {
        if (btNames == null || btNames.size() == 0) {
            Log.d("ButtonsLayout", "updateBtNames: btNames list is empty");
            return;
        }

        int size = buttonViews.size();
        for (int i = 0; i < btNames.size(); i++) {
            if (i < size) {
                buttonViews.get(i).setText(btNames.get(i));
            } else {
                break;
            }
        }
    }

}
