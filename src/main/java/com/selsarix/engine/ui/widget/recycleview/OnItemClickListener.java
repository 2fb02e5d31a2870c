/*
 * Single callback receiving a view and an item position.
 */
package com.selsarix.engine.ui.widget.recycleview;

import android.view.View;

public interface OnItemClickListener {
    void click(View view, int position);
}
