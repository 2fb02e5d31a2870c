/*
 * Builds a focusable message row: the message text on top, and below it a small time label
 * followed on the same baseline by the message id. Clicks go to a MessageClickListener built with
 * this row and the context, and the getters expose the three text views. updateValue formats the
 * time and fills all three texts. Focus swaps the background between two greys.
 */
package com.elraro.push.lib.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elraro.push.lib.utils.PushSystemUtils;


public class MessageItemUI extends RelativeLayout {

    public TextView timeView = null;
    public TextView idView = null;
    public TextView msgView = null;

    public MessageItemUI(Context context) {
        super(context);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundColor(0xff888888);

        setOnClickListener(new MessageClickListener(this, context));

        msgView = new TextView(context);
        // msgView and timeView get generated ids because the views beneath and beside them are
        // anchored to those ids.
        msgView.setId(View.generateViewId());
        msgView.setTextSize(18);
        msgView.setTextColor(0xffffffff);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = 10;
        addView(msgView, params);

        timeView = new TextView(context);
        timeView.setId(View.generateViewId());
        timeView.setTextSize(10);
        timeView.setTextColor(0xffffffff);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, msgView.getId());
        params.leftMargin = 10;
        addView(timeView, params);

        idView = new TextView(context);
        idView.setTextSize(10);
        idView.setTextColor(0xffffffff);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, timeView.getId());
        params.addRule(RelativeLayout.ALIGN_BASELINE, timeView.getId());
        addView(idView, params);
    }

    public TextView getIdView() {
        return idView;
    }

    public TextView getMsgView() {
        return msgView;
    }

    public TextView getTimeView() {
        return timeView;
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

    public void updateValue(long time, String id, String msg) {
        // PushSystemUtils formats the time, and the id label starts with a comma so that the time
        // and id read as one line.
        timeView.setText("时间：" + PushSystemUtils.formatTime(time));
        idView.setText("，ID：" + id);
        msgView.setText(msg);
    }
}
