/*
 * Forwards focus changes on a tongue diagnosis text item to one of five focus handlers in
 * TongueDiagnosisCardLayout. The kind code picks the handler, and each call passes along the item
 * view, its card layout, the view whose focus changed and the new focus state.
 */
package com.selsarix.agent.butler.chat.view;

import android.view.View;

public final class TextItemFocusListener implements View.OnFocusChangeListener {

    /**
     * The order does not follow the handler numbers: 0 calls Describe4, 1 Describe5, 2 Describe3,
     * 3 Describe2, and any other value Describe1.
     */
    public final int kind;
    public final TongueDiagnosisCardLayout.TextItemView itemView;
    public final TongueDiagnosisCardLayout layout;

    public TextItemFocusListener(TongueDiagnosisCardLayout.TextItemView textItemView, TongueDiagnosisCardLayout tongueDiagnosisCardLayout, int i) {
        this.kind = i;
        this.itemView = textItemView;
        this.layout = tongueDiagnosisCardLayout;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0:
                TongueDiagnosisCardLayout.handleDescribe4Focus(this.itemView, this.layout, view, z);
                return;
            case 1:
                TongueDiagnosisCardLayout.handleDescribe5Focus(this.itemView, this.layout, view, z);
                return;
            case 2:
                TongueDiagnosisCardLayout.handleDescribe3Focus(this.itemView, this.layout, view, z);
                return;
            case 3:
                TongueDiagnosisCardLayout.handleDescribe2Focus(this.itemView, this.layout, view, z);
                return;
            default:
                TongueDiagnosisCardLayout.handleDescribe1Focus(this.itemView, this.layout, view, z);
                return;
        }
    }
}
