/*
 * Receives a sidebar's item focus, click and key events with item data of type T, plus load-more
 * and load-previous requests.
 */
package com.selsarix.engine.ui.widget.sidebar;

import android.view.View;

public interface OnSidebarEventListener<T> {
    void onSidebarItemFocus(View child, int index, T info, boolean focus);

    void onSidebarItemClick(View child, int index, T info);

    boolean onSidebarItemKeyEvent(View child, int index, int keyCode, T info);

    void onSidebarLoadMore(int type, int index);

    void onSidebarLoadPre(int type, int index);
}
