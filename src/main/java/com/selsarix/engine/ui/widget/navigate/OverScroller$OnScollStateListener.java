/*
 * Two callbacks, fired when an inertial scroll starts and when it stops.
 */
package com.selsarix.engine.ui.widget.navigate;

/**
 * 惯性滚动监听
 */
public interface OverScroller$OnScollStateListener {
    void onScrollStart();

    void onScrollStop();
}
