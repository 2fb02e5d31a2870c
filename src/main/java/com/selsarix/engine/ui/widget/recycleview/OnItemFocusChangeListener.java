/*
 * Single callback receiving a view, a position and whether it now has focus.
 */
package com.selsarix.engine.ui.widget.recycleview;

import android.view.View;

public interface OnItemFocusChangeListener {
    void focusChange(View view, int position, boolean hasFocus);
}
