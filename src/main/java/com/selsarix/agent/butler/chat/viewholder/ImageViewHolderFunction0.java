/*
 * Builds the image view for an image item from its parent ViewGroup. Kind 0 uses the story
 * adapter's builder and any other kind uses the text-to-image adapter's builder, so one class
 * serves both adapters.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function0;

public final class ImageViewHolderFunction0 implements Function0 {
    // Selects which call this instance makes.
    public final int kind;
    public final ViewGroup container;

    public ImageViewHolderFunction0(ViewGroup container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TellingStoryViewHolder.TellingStoryAdapter.ImageViewHolder.createImageView(this.container);
            default:
                return TextToImageViewHolder.TextToImageAdapter.ImageViewHolder.createImageView(this.container);
        }
    }
}
