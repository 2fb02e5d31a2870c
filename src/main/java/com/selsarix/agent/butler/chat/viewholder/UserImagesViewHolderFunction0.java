/*
 * Defers building the parts of a UserImagesViewHolder behind a no-argument callback. These are the
 * image content, load mask and load progress, the title and subtitle, and the multi-image adapter
 * and its RecyclerView. Kinds 0 to 5 pick these in order, and kind 6 or any other value builds the
 * RecyclerView.
 */
package com.selsarix.agent.butler.chat.viewholder;

import kotlin.jvm.functions.Function0;

public final class UserImagesViewHolderFunction0 implements Function0 {
    // Selects which call this instance makes.
    public final int kind;
    public final UserImagesViewHolder holder;

    public UserImagesViewHolderFunction0(UserImagesViewHolder userImagesViewHolder, int kind) {
        this.kind = kind;
        this.holder = userImagesViewHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UserImagesViewHolder.createImgContent(this.holder);
            case 1:
                return UserImagesViewHolder.createLoadMask(this.holder);
            case 2:
                return UserImagesViewHolder.createLoadProgress(this.holder);
            case 3:
                return UserImagesViewHolder.createTitleView(this.holder);
            case 4:
                return UserImagesViewHolder.createSubTitle(this.holder);
            case 5:
                return UserImagesViewHolder.createMultiAdapter(this.holder);
            default:
                return UserImagesViewHolder.createMultiImagesRV(this.holder);
        }
    }
}
