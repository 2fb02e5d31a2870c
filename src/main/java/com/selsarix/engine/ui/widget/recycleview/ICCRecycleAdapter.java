/*
 * Supplies data as a list and by position, gives a type key for each data item, and creates items
 * for a type.
 */
package com.selsarix.engine.ui.widget.recycleview;

import java.util.List;

public interface ICCRecycleAdapter<T> {
    List<T> getData();

    T getItem(int position);

    Object getItemType(T data);

    CCRecycleAdapterItem<T> onCreateItem(Object type);
}
