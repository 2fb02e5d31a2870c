/*
 * Builds a focusable row that shows a title, a value beside it and a smaller subtitle under the
 * title, all in white text. Clicking the row calls handleClick2, which subclasses override to
 * change what a click does. Focus changes swap the background between two greys. updateValue fills
 * the texts, and its one-argument form changes only the value.
 */
package com.elraro.push.lib.ui;


import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.player.log.Logger2;

public class InfoItemUI extends RelativeLayout {

    public final Context context;

    public static final int NO_INDEX = 0;

    public TextView titleView = null;

    public TextView valueView = null;

    public TextView subView = null;

    public InfoItemUI(Context context) {
        super(context);
        this.context = context;

        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundColor(0xff888888);

        // The lambda calls handleClick2 at click time, so an override in a subclass is what runs,
        // not this class's version.
        setOnClickListener(v -> handleClick2());

        titleView = new TextView(context);
        titleView.setTextColor(0xffffffff);
        titleView.setTextSize(20);
        // The title needs a generated id because the value and subtitle are placed relative to it
        // through the RIGHT_OF, ALIGN_BASELINE and BELOW rules.
        titleView.setId(View.generateViewId());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = 10;
        addView(titleView, params);

        valueView = new TextView(context);
        valueView.setTextSize(20);
        valueView.setTextColor(0xffffffff);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        params.addRule(RelativeLayout.ALIGN_BASELINE, titleView.getId());
        addView(valueView, params);

        subView = new TextView(context);
        subView.setTextSize(13);
        subView.setTextColor(0xffffffff);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = 10;
        params.addRule(RelativeLayout.BELOW, titleView.getId());
        addView(subView, params);
    }

    public void handleClick2() {
        // Logs the current value text and shows a short toast that points the user to logcat.
        Logger2.w("handleClick(), value =" + valueView.getText());
        Toast.makeText(context, "信息已经通过日志输出：logcat -s item_value",Toast.LENGTH_SHORT).show();
    }

    public String getValue() {
        return valueView.getText().toString();
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            setBackgroundColor(0xff444444);
        } else {
            setBackgroundColor(0xff888888);
        }
    }

    public void updateValue(String title, String subTitle, String value) {
        titleView.setText(title);
        valueView.setText(value);
        subView.setText(subTitle);
    }

    public void updateValue(String value) {
        valueView.setText(value);
    }
}
