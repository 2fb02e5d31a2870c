/*
 * View holder that wraps a CCRecycleAdapterItem and uses that item's view as its item view. It
 * forwards binding, clearing, refresh and destroy calls to the item while tracking the current
 * data, the relative position and a new-data flag.
 */
package com.selsarix.engine.ui.widget.recycleview;

import androidx.recyclerview.widget.RecyclerView;

/**
 *  RecyclerView适配器VH  
 */
public class CCRecycleViewHolder<T> extends RecyclerView.ViewHolder {

    private T mCurT;
    private int mRelPosition;
    private boolean isNewdata = false;

    private CCRecycleAdapterItem ccItem;

    public CCRecycleViewHolder(CCRecycleAdapterItem<T> ccItem) {
        super(ccItem.getView());
        this.ccItem = ccItem;
    }

    public void clearItem() {
        mCurT = null;
        isNewdata = true;
        // Delegates to the adapter item, whatever view its getView() returned.
        if (ccItem != null) {
            ccItem.clearItem();
        }
    }

    public void destroy() {
        mCurT = null;
        isNewdata = true;
        if (ccItem != null) {
            ccItem.destroy();
        }
    }

    public int getViewHolderRelPosition() {
        return mRelPosition;
    }

    public void refreshUI() {
        if (ccItem != null) {
            ccItem.refreshUI();
        }
        isNewdata = false;
    }

    /**
     * 设置数据
     */
    public void setData(T data, int relPosition) {
        // The flag turns false only when non-null data equals the held object, so binding the same
        // object twice marks it as not new. Null data always marks it as new.
        if (data != null && data.equals(mCurT)) {
            isNewdata = false;
        } else {
            isNewdata = true;
        }
        mRelPosition = relPosition;
        mCurT = data;
        if (ccItem != null) {
            ccItem.onUpdateData(data, relPosition);
        }
    }
}
