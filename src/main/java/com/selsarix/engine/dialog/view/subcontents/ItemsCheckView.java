/*
 * A horizontal row holding a check box and a text label, both built in code. Each constructor
 * calls initView, which creates the two children and stores them in public fields so callers can
 * set the label and the checked state directly. setParams resets both of them.
 */
package com.selsarix.engine.dialog.view.subcontents;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.selsarix.engine.ui.R;
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.selsarix.engine.util.DensityUtil;

import app.graphics.DrawableState;

public class ItemsCheckView extends LinearLayout {

    public CheckBox checkBox;
    public CCTextView textView;
    public ItemsCheckView(Context context) {
        super(context);
        initView(context);
    }

    public ItemsCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemsCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context){
        setOrientation(LinearLayout.HORIZONTAL);
        // The box is a 40 by 40 square in DensityUtil.Div units. The label below wraps its content
        // and gets small left and top margins.
        LayoutParams params = new LayoutParams(DensityUtil.Div(40), DensityUtil.Div(40));
        checkBox = new CheckBox(context);
        Drawable drawableDf = getContext().getResources().getDrawable(R.drawable.ic_cb_uncheck_default);
        Drawable drawableFc = getContext().getResources().getDrawable(R.drawable.ic_cb_uncheck_focus);
        Drawable drawableCkdDf = getContext().getResources().getDrawable(R.drawable.ic_cb_check_default);
        Drawable drawableCkdFc = getContext().getResources().getDrawable(R.drawable.ic_cb_check_focus);

        // The four entries cover every checked and focused combination. StateListDrawable uses the
        // first entry that matches the current state, so the box shows one of four icons: checked
        // or unchecked, each with a focused and an unfocused look.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[] {   android.R.attr.state_checked, android.R.attr.state_focused}, drawableCkdFc);
        stateListDrawable.addState(new int[] {   android.R.attr.state_checked, -android.R.attr.state_focused}, drawableCkdDf);
        stateListDrawable.addState(new int[] {  -android.R.attr.state_checked, android.R.attr.state_focused}, drawableFc);
        stateListDrawable.addState(new int[] {  -android.R.attr.state_checked, -android.R.attr.state_focused}, drawableDf);
        checkBox.setBackground(stateListDrawable);
        // A transparent button drawable hides the platform check mark, leaving the state-list
        // background as the only visible indicator.
        checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        addView(checkBox, params);

        textView = new CCTextView(context);
        textView.setTextWeight("t_strong_r");
        textView.setTextSize(DensityUtil.Dpi(28));
        textView.setTextColor(context.getResources().getColor(R.color.c_a_text3));
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.leftMargin = DensityUtil.Div(6);
        params2.topMargin = DensityUtil.Div(4);
        addView(textView, params2);
    }

    /**
     * With a non-null argument the label is cleared and the box is unchecked; nothing is read from
     * the argument itself. A null argument leaves both views as they are.
     */
    public void setParams(DrawableState drawableState) {
        if (drawableState != null) {
            textView.setText(null);
            checkBox.setChecked(false);
        }
    }
}
