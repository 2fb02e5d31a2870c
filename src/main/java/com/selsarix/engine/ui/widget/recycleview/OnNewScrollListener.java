/*
 * Receives each scroll delta that CCRecyclerView.onScrolled passes on after its own handling.
 */
package com.selsarix.engine.ui.widget.recycleview;

public interface OnNewScrollListener {
    void onScrolled(int dx, int dy);
}
