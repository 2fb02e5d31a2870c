package com.selsarix.engine.ui.widget.navigate;

import android.view.KeyEvent;

/**
 * index is the item's position tag. Exceptions thrown from onNavigateItemFocused are swallowed,
 * and onNavigateKeyEvent only receives key-down events.
 */
public interface INavigateListener<T> {
    /**
     * 点击了一个
     * @param item
     * @param index
     * @param data
     */
    void onNavigateItemClick(BaseNavigateItem<T> item, int index, T data);

    /**
     * 某个元素获得焦点
     * @param item
     * @param index
     * @param data
     */
    void onNavigateItemFocused(BaseNavigateItem<T> item, int index, T data);

    /**
     * 触发按键
     * @param item
     * @param index
     * @param keyCode
     * @param keyEvent
     * @return
     *      当return的是true时代表消费掉了，不再继续传递按键，否则将继续按键的传递
     */
    boolean onNavigateKeyEvent(BaseNavigateItem<T> item, int index, int keyCode, KeyEvent keyEvent);
}
