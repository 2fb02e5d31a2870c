/*
 * Sends clicks from a thinking reference layout to one of three static handlers by kind: 0 goes to
 * onIconClick, 1 to onTitleClick, and any other value to expandThinking. Each handler receives the
 * layout and the clicked view.
 */
package com.selsarix.agent.butler.chat.view;

import android.view.View;

public final class ThinkingReferenceClickListener implements View.OnClickListener {

    /**
     * Values above 1, or below 0, all expand.
     */
    public final int kind;
    public final ThinkingReferenceLayout layout;

    public ThinkingReferenceClickListener(ThinkingReferenceLayout thinkingReferenceLayout, int kind) {
        this.kind = kind;
        this.layout = thinkingReferenceLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ThinkingReferenceLayout.onIconClick(this.layout, view);
                return;
            case 1:
                ThinkingReferenceLayout.onTitleClick(this.layout, view);
                return;
            default:
                ThinkingReferenceLayout.expandThinking(this.layout, view);
                return;
        }
    }
}
