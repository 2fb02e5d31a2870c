/*
 * Holds two untyped values and casts them per type. One click-listener class thus serves both
 * DeleteChatDialog items and DialogSearchReferenceViewHolder rows.
 */
package com.selsarix.agent.butler.dialog;

import android.view.View;

import com.selsarix.agent.butler.bean.ParsedSourceInfo;

public final class SourceClickListener implements View.OnClickListener {
    /**
     * Must be a DeleteChatDialog for type 0 and a ParsedSourceInfo for any other type.
     */
    public final Object first;
    /**
     * Must be a String for type 0 and a DialogSearchReferenceViewHolder for any other type.
     */
    public final Object second;
    public final int type;

    public SourceClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // Argument roles differ by case: for 0 the dialog comes first, otherwise the info does. A
        // mismatched pair throws ClassCastException on click.
        switch(this.type) {
            case 0:
                DeleteChatDialog.onItemClick((DeleteChatDialog) this.first, (String) this.second, view);
                return;
            default:
                DialogSearchReferenceViewHolder.onItemClick((ParsedSourceInfo) this.first, (DialogSearchReferenceViewHolder) this.second, view);
                return;
        }
    }
}
