/*
 * Scroll-state callbacks, all of which default to no-ops; refreshCurViewHolder reports the visible
 * range through onScrollEnd.
 */
package com.selsarix.engine.ui.widget.recycleview;

public interface OnScrollStateListener {
    default void onScrollStart() {

    }

    default void onScrollby(int dy) {

    }

    default void onScrollEnd(CCRecyclerView view, int firstItem, int lastItem) {

    }
}
