/*
 * Two callbacks, each given a view, a position and a dy value.
 */
package com.selsarix.engine.ui.widget.recycleview;

import android.view.View;

public interface OnLoadMoreListener {
    void onLoadMore(View view, int position, int dy);
    void onLoadPre(View view, int position, int dy);
}
