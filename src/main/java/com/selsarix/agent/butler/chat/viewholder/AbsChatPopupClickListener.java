/*
 * Handles a tap on a chat popup menu item that acts on text. Kind 0 calls onReadClick and any
 * other kind calls onCopyClick. Both get the popup window, the text, the holder and the tapped
 * view.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.view.View;
import android.widget.PopupWindow;

public final class AbsChatPopupClickListener implements View.OnClickListener {
    // Selects which call this instance makes.
    public final int kind;
    public final AbsChatViewHolder holder;
    public final String text;
    public final PopupWindow window;

    public AbsChatPopupClickListener(PopupWindow popupWindow, String text, AbsChatViewHolder absChatViewHolder, int kind) {
        this.kind = kind;
        this.window = popupWindow;
        this.text = text;
        this.holder = absChatViewHolder;
    }

    @Override
    public final void onClick(View it) {
        // The window is handed to the handler along with the text; this class does nothing to the
        // popup itself.
        AbsChatViewHolder absChatViewHolder = this.holder;
        PopupWindow popupWindow = this.window;
        String text = this.text;
        switch (this.kind) {
            case 0:
                AbsChatViewHolder.onReadClick(popupWindow, text, absChatViewHolder, it);
                return;
            default:
                AbsChatViewHolder.onCopyClick(popupWindow, text, absChatViewHolder, it);
                return;
        }
    }
}
