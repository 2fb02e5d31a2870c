/*
 * Handles popup menu taps that act on a whole chat message. Kind 0 collects, kind 1 shares and any
 * other kind files a complaint. Each handler gets the popup window, the holder, the message's
 * ChatData, the captured position and the tapped view.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.view.View;
import android.widget.PopupWindow;

import com.selsarix.agent.butler.chat.itemdata.ChatData;

public final class ChatDataPopupClickListener implements View.OnClickListener {
    // Selects which call this instance makes.
    public final int kind;
    public final AbsChatViewHolder holder;
    public final ChatData data;
    /**
     * Fixed at construction; if items move before the tap, the handler still receives this earlier
     * value.
     */
    public final int position;
    public final PopupWindow window;

    public ChatDataPopupClickListener(PopupWindow popupWindow, AbsChatViewHolder absChatViewHolder, ChatData chatData, int position, int kind) {
        this.kind = kind;
        this.window = popupWindow;
        this.holder = absChatViewHolder;
        this.data = chatData;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        PopupWindow popupWindow = this.window;
        AbsChatViewHolder absChatViewHolder = this.holder;
        ChatData chatData = this.data;
        int position = this.position;
        switch (this.kind) {
            case 0:
                AbsChatViewHolder.onCollectClick(popupWindow, absChatViewHolder, chatData, position, v);
                return;
            case 1:
                AbsChatViewHolder.onShareClick(popupWindow, absChatViewHolder, chatData, position, v);
                return;
            default:
                AbsChatViewHolder.onComplaintClick(popupWindow, absChatViewHolder, chatData, position, v);
                return;
        }
    }
}
