/*
 * Handles popup menu taps that need only the window and the holder. Kind 0 calls onSelectTextClick
 * and any other kind calls onDeleteClick, each with the popup, the holder and the tapped view.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.view.View;
import android.widget.PopupWindow;

public final class AbsChatWindowClickListener implements View.OnClickListener {
    // Selects which call this instance makes.
    public final int kind;
    public final AbsChatViewHolder holder;
    public final PopupWindow window;

    public AbsChatWindowClickListener(PopupWindow popupWindow, AbsChatViewHolder absChatViewHolder, int kind) {
        this.kind = kind;
        this.window = popupWindow;
        this.holder = absChatViewHolder;
    }

    @Override
    public final void onClick(View it) {
        AbsChatViewHolder absChatViewHolder = this.holder;
        PopupWindow popupWindow = this.window;
        // Any kind other than 0, for example 1 or 5, runs the delete handler rather than text
        // selection.
        switch (this.kind) {
            case 0:
                AbsChatViewHolder.onSelectTextClick(popupWindow, absChatViewHolder, it);
                return;
            default:
                AbsChatViewHolder.onDeleteClick(popupWindow, absChatViewHolder, it);
                return;
        }
    }
}
