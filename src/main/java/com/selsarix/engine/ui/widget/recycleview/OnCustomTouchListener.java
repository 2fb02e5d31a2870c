/*
 * Single callback receiving a view, a position and the MotionEvent.
 */
package com.selsarix.engine.ui.widget.recycleview;

import android.view.MotionEvent;
import android.view.View;

public interface OnCustomTouchListener {
    void onTouch(View view, int position, MotionEvent event);
}
