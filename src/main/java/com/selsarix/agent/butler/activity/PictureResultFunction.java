/*
 * Handles two PictureResultActivity callbacks by selector and returns the handler's result.
 * Selector 0 passes a MotionEvent to onResultTouch, and any other value passes an EntranceItemData
 * to onEntranceItemClick.
 */
package com.selsarix.agent.butler.activity;

import android.view.MotionEvent;

import com.selsarix.agent.butler.input.EntranceItemData;

import kotlin.jvm.functions.Function1;

public final class PictureResultFunction implements Function1 {
    public final int selector;
    public final PictureResultActivity activity;

    public PictureResultFunction(PictureResultActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument type must match the selector, so a MotionEvent sent with a non-zero
        // selector throws ClassCastException.
        switch (this.selector) {
            case 0: {
                return PictureResultActivity.onResultTouch(this.activity, (MotionEvent) object);
            }
            default:
                return PictureResultActivity.onEntranceItemClick(this.activity, (EntranceItemData) object);
        }
    }
}
