/*
 * Routes clicks on a user audio message. Kind 0 calls onPlayIconClick and any other kind calls
 * onMoreClick, each with the holder and the tapped view, so one class serves both the play icon
 * and the more button.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.view.View;

public final class UserAudioClickListener implements View.OnClickListener {
    // Selects which call this instance makes.
    public final int kind;
    public final UserAudioViewHolder holder;

    public UserAudioClickListener(UserAudioViewHolder userAudioViewHolder, int kind) {
        this.kind = kind;
        this.holder = userAudioViewHolder;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                UserAudioViewHolder.onPlayIconClick(this.holder, it);
                return;
            default:
                UserAudioViewHolder.onMoreClick(this.holder, it);
                return;
        }
    }
}
