/*
 * Contract for a list item: it supplies its view, receives data with a position, and can be
 * cleared, refreshed or destroyed.
 */
package com.selsarix.engine.ui.widget.recycleview;

import android.view.View;

public interface CCRecycleAdapterItem<T> {
    View getView();
    void onUpdateData(T data, int relPosition);
    void clearItem();
    void destroy();
    void refreshUI();
}
