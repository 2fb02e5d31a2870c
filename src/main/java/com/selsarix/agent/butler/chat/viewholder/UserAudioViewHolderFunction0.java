/*
 * Defers building the views of a UserAudioViewHolder behind a no-argument callback. Kinds 0 to 7
 * pick, in order, the layout, icon background, icon, title, subtitle, play icon, progress bar and
 * more view. Each invoke passes the holder to its builder again.
 */
package com.selsarix.agent.butler.chat.viewholder;

import kotlin.jvm.functions.Function0;

public final class UserAudioViewHolderFunction0 implements Function0 {
    // Selects which call this instance makes.
    public final int kind;
    public final UserAudioViewHolder holder;

    public UserAudioViewHolderFunction0(UserAudioViewHolder userAudioViewHolder, int kind) {
        this.kind = kind;
        this.holder = userAudioViewHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UserAudioViewHolder.createLayout(this.holder);
            case 1:
                return UserAudioViewHolder.createIconBg(this.holder);
            case 2:
                return UserAudioViewHolder.createIcon(this.holder);
            case 3:
                return UserAudioViewHolder.createTitleView(this.holder);
            case 4:
                return UserAudioViewHolder.createSubTitleView(this.holder);
            case 5:
                return UserAudioViewHolder.createPlayIcon(this.holder);
            case 6:
                return UserAudioViewHolder.createProgressBar(this.holder);
            // Kind 7 and any out-of-range value such as 8 build the more view.
            default:
                return UserAudioViewHolder.createMoreView(this.holder);
        }
    }
}
