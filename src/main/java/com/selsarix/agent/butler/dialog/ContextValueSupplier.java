/*
 * Builds one of six values from a bare Context through Function0. The factories of
 * DeleteChatDialog.SelectItemView, SearchReferenceDialog and ShareItem can thus be requested
 * without holding a dialog instance.
 */
package com.selsarix.agent.butler.dialog;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ContextValueSupplier implements Function0 {

    public ContextValueSupplier(Context context, int i) {
        this.type = i;
        this.context = context;
    }

    /**
     * Passed unchanged to whichever factory the type selects.
     */
    public final Context context;
    public final int type;

    @Override
    public final Object invoke() {
        // Codes 0 through 4 pick createIconView, createBackground, createAdapter, createIconBg and
        // createImageView. Any other code, such as 5, picks ShareItem.createTitleView.
        switch(this.type) {
            case 0:
                return DeleteChatDialog.SelectItemView.createIconView(this.context);
            case 1:
                return SearchReferenceDialog.createBackground(this.context);
            case 2:
                return SearchReferenceDialog.createAdapter(this.context);
            case 3:
                return ShareItem.createIconBg(this.context);
            case 4:
                return ShareItem.createImageView(this.context);
            default:
                return ShareItem.createTitleView(this.context);
        }
    }
}
