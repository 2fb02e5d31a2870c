/*
 * Routes a one-argument callback to one of two activity handlers chosen by index. Index 0 unboxes
 * an Integer item position for AlarmListActivity, and any other index passes a MotionEvent to
 * TopicResultActivity.
 */
package com.selsarix.agent.butler.activity;

import android.view.MotionEvent;

import com.ralvifen.cooui.component.base.BaseVBActivity;

import kotlin.jvm.functions.Function1;

public final class ActivityEventHandler implements Function1 {
    public final int index;
    public final BaseVBActivity activity;

    public ActivityEventHandler(BaseVBActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.index) {
            case 0: {
                // The stored activity must be the subclass that matches the index, or the cast
                // throws ClassCastException. A null argument throws NullPointerException on
                // unboxing.
                int intValue = (Integer) object;
                return AlarmListActivity.onAlarmItemClick((AlarmListActivity) this.activity, intValue);
            }
            default:
                return TopicResultActivity.onResultTouch((TopicResultActivity) this.activity, (MotionEvent) object);
        }
    }
}
