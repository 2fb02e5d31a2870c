/*
 * Handles taps on a text-to-image result item. Kind 0 calls onImageClick and kind 1 calls
 * onSaveClick. Both get the item holder, the owning TextToImageViewHolder and the tapped view.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.view.View;

public final class TextToImageImageClickListener implements View.OnClickListener {
    // Selects which call this instance makes; set by the constructor used.
    public final int kind;
    public final TextToImageViewHolder.TextToImageAdapter.ImageViewHolder imageHolder;
    public final TextToImageViewHolder owner;

    /**
     * The action is picked by argument order, not by a number: passing the owner first gives kind
     * 0, the image click.
     */
    public TextToImageImageClickListener(TextToImageViewHolder textToImageViewHolder, TextToImageViewHolder.TextToImageAdapter.ImageViewHolder imageViewHolder) {
        this.kind = 0;
        this.owner = textToImageViewHolder;
        this.imageHolder = imageViewHolder;
    }

    /**
     * Passing the image holder first gives kind 1, the save click; swapping the arguments at a
     * call site silently swaps the action.
     */
    public TextToImageImageClickListener(TextToImageViewHolder.TextToImageAdapter.ImageViewHolder imageViewHolder, TextToImageViewHolder textToImageViewHolder) {
        this.kind = 1;
        this.imageHolder = imageViewHolder;
        this.owner = textToImageViewHolder;
    }

    @Override
    public final void onClick(View it) {
        TextToImageViewHolder.TextToImageAdapter.ImageViewHolder imageViewHolder = this.imageHolder;
        TextToImageViewHolder textToImageViewHolder = this.owner;
        switch (this.kind) {
            case 0:
                TextToImageViewHolder.TextToImageAdapter.ImageViewHolder.onImageClick(imageViewHolder, textToImageViewHolder, it);
                return;
            default:
                TextToImageViewHolder.TextToImageAdapter.ImageViewHolder.onSaveClick(imageViewHolder, textToImageViewHolder, it);
                return;
        }
    }
}
