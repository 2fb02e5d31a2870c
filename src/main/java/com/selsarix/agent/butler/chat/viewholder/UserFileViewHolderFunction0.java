/*
 * Defers building the parts of a UserFileViewHolder behind a no-argument callback. Kinds 0 to 3
 * give the content, file icon, name text and size text. Kind 4 or any other value gives the
 * background.
 */
package com.selsarix.agent.butler.chat.viewholder;

import kotlin.jvm.functions.Function0;

public final class UserFileViewHolderFunction0 implements Function0 {
    // Selects which call this instance makes.
    public final int kind;
    public final UserFileViewHolder holder;

    public UserFileViewHolderFunction0(UserFileViewHolder userFileViewHolder, int kind) {
        this.kind = kind;
        this.holder = userFileViewHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UserFileViewHolder.createContent(this.holder);
            case 1:
                return UserFileViewHolder.createImgFileIcon(this.holder);
            case 2:
                return UserFileViewHolder.createTvName(this.holder);
            case 3:
                return UserFileViewHolder.createSizeText(this.holder);
            default:
                return UserFileViewHolder.createBg(this.holder);
        }
    }
}
