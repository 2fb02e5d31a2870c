/*
 * Callbacks for four directions, each taking a view and a position and returning a boolean, plus
 * one callback that also receives a key code.
 */
package com.selsarix.engine.ui.widget.recycleview;

import android.view.View;

public interface OnBoundaryListener {
    boolean onDownBoundary(View view, int position);

    boolean onLeftBoundary(View view, int position);

    boolean onRightBoundary(View view, int position);

    boolean onTopBoundary(View view, int position);

    boolean onOtherKeyEvent(View view, int position, int keyCode);
}
