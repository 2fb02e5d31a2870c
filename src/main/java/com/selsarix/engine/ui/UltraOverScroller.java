/*
 * An OverScroller whose scroll duration can be fixed with setScrollDuration. That value then
 * overrides the duration of both startScroll forms.
 */
package com.selsarix.engine.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

public class UltraOverScroller extends OverScroller {
    public UltraOverScroller(Context context) {
        this(context, null);
    }
    /**
     * Duration in milliseconds forced on every startScroll. The default -1, zero or any negative
     * value means no override.
     */
    public int duration = -1;

    public void setScrollDuration(int duration){
        this.duration = duration;
    }

    public UltraOverScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        if (duration>0){
            super.startScroll(startX, startY, dx, dy, duration);
        }else{
            super.startScroll(startX, startY, dx, dy);
        }

    }

    /**
     * The stored duration wins over the caller's argument whenever it is positive. For example,
     * with duration 300, startScroll(x, y, dx, dy, 1000) runs for 300 ms.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        if (this.duration>0){
            super.startScroll(startX, startY, dx, dy, this.duration);
        }else{
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

}
