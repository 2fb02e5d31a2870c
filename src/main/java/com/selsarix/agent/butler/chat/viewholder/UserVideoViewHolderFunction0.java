/*
 * Defers building the parts of a UserVideoViewHolder behind a no-argument callback. Kinds 0 to 3
 * give the layout, video image, play icon and title, and kind 4 or any other value gives the
 * subtitle. Each invoke calls the builder again.
 */
package com.selsarix.agent.butler.chat.viewholder;

import kotlin.jvm.functions.Function0;

public final class UserVideoViewHolderFunction0 implements Function0 {
    // Selects which call this instance makes.
    public final int kind;
    public final UserVideoViewHolder holder;

    public UserVideoViewHolderFunction0(UserVideoViewHolder userVideoViewHolder, int kind) {
        this.kind = kind;
        this.holder = userVideoViewHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UserVideoViewHolder.layoutOf(this.holder);
            case 1:
                return UserVideoViewHolder.videoImageOf(this.holder);
            case 2:
                return UserVideoViewHolder.playIconOf(this.holder);
            case 3:
                return UserVideoViewHolder.titleOf(this.holder);
            default:
                return UserVideoViewHolder.subTitleOf(this.holder);
        }
    }
}
