/*
 * Sends a long press on a chat item to the handler of the holder type named by kind. Kind 0 is for
 * AI replies, 1 and 2 for left and right bubbles, and 3 and 4 for story and text-to-image image
 * items. Any other kind is for user images. The handler's boolean is returned as whether the long
 * press was consumed.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.view.View;

public final class AbsChatLongClickListener implements View.OnLongClickListener {
    // Selects which call this instance makes.
    public final int kind;
    public final AbsChatViewHolder holder;

    public AbsChatLongClickListener(AbsChatViewHolder absChatViewHolder, int kind) {
        this.kind = kind;
        this.holder = absChatViewHolder;
    }

    @Override
    public final boolean onLongClick(View it) {
        // holder is typed as AbsChatViewHolder, so each branch downcasts it; a kind that does not
        // match the holder's real class throws ClassCastException.
        boolean onContentLongClick;
        switch (this.kind) {
            case 0:
                onContentLongClick = AIViewHolder.handleItemLongClick((AIViewHolder) this.holder, it);
                break;
            case 1:
                onContentLongClick = BaseLeftViewHolder.onContentLongClick((BaseLeftViewHolder) this.holder, it);
                break;
            case 2:
                onContentLongClick = BaseRightViewHolder.onContentLongClick((BaseRightViewHolder) this.holder, it);
                break;
            case 3:
                onContentLongClick = TellingStoryViewHolder.TellingStoryAdapter.ImageViewHolder.handleItemLongClick((TellingStoryViewHolder) this.holder, it);
                break;
            case 4:
                onContentLongClick = TextToImageViewHolder.TextToImageAdapter.ImageViewHolder.onItemLongClick((TextToImageViewHolder) this.holder, it);
                break;
            default:
                onContentLongClick = UserImagesViewHolder.onImageLongClick((UserImagesViewHolder) this.holder, it);
                break;
        }
        return onContentLongClick;
    }
}
