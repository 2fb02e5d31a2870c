/*
 * Binds a KRRecyclerView and a ListItemData so that one of two static builders can run later
 * without arguments. Code 0 returns KRRecyclerView.buildItemValue and any other code returns
 * buildItemExtra, each given the stored view and item.
 */
package com.tencent.kuikly.core.render.android.expand.component.list;

import kotlin.jvm.functions.Function0;

public final class RecyclerViewItemSupplier implements Function0 {

    // Selects which value is built for the item.
    public final int action;

    public final KRRecyclerView view;

    public final ListItemData item;

    public RecyclerViewItemSupplier(KRRecyclerView view, ListItemData item, int action) {
        this.action = action;
        this.view = view;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return KRRecyclerView.buildItemValue(this.view, this.item);
            default:
                return KRRecyclerView.buildItemExtra(this.view, this.item);
        }
    }
}
