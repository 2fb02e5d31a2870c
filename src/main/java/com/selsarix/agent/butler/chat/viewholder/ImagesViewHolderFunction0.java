/*
 * Defers building an ImagesViewHolder's parts behind a no-argument callback. Kinds 0 to 2 give the
 * layout, the image content and the title. Kind 3 or any other value gives the device title, and
 * each invoke calls the builder again.
 */
package com.selsarix.agent.butler.chat.viewholder;

import kotlin.jvm.functions.Function0;

public final class ImagesViewHolderFunction0 implements Function0 {
    // Selects which call this instance makes.
    public final int kind;
    public final ImagesViewHolder holder;

    public ImagesViewHolderFunction0(ImagesViewHolder imagesViewHolder, int kind) {
        this.kind = kind;
        this.holder = imagesViewHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ImagesViewHolder.createLayout(this.holder);
            case 1:
                return ImagesViewHolder.createImgContent(this.holder);
            case 2:
                return ImagesViewHolder.createTitle(this.holder);
            default:
                return ImagesViewHolder.createDeviceTitle(this.holder);
        }
    }
}
