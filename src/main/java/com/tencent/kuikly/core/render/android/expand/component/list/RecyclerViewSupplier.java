/*
 * Wraps the two static KRRecyclerView factories behind a parameterless call. Code 0 returns
 * createLazyInstance for the stored view and any other code returns createLazyHelper. Each invoke
 * calls the factory again rather than caching its result.
 */
package com.tencent.kuikly.core.render.android.expand.component.list;

import kotlin.jvm.functions.Function0;

public final class RecyclerViewSupplier implements Function0 {

    // Selects which value is created.
    public final int action;

    public final KRRecyclerView view;

    public RecyclerViewSupplier(KRRecyclerView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return KRRecyclerView.createLazyInstance(this.view);
            default:
                return KRRecyclerView.createLazyHelper(this.view);
        }
    }
}
