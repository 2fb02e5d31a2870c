/*
 * Routes long presses in a video collection item to one of five handlers on VideoCollectionItem by
 * kind: movie items 1 to 3, the more flag, or the item container for any other kind. The handler's
 * result goes straight back to Android, which treats true as the long press having been consumed.
 */
package com.selsarix.agent.butler.chat.view.collection;

import android.view.View;

public final class VideoCollectionLongClickListener implements View.OnLongClickListener {

    /**
     * Codes 0 to 2 map to movie items 1 to 3, 3 to the more flag, and anything else to the
     * container.
     */
    public final int kind;
    public final VideoCollectionItem item;

    public VideoCollectionLongClickListener(VideoCollectionItem videoCollectionItem, int kind) {
        this.kind = kind;
        this.item = videoCollectionItem;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                return VideoCollectionItem.onMovieItem1LongClick(this.item, view);
            case 1:
                return VideoCollectionItem.onMovieItem2LongClick(this.item, view);
            case 2:
                return VideoCollectionItem.onMovieItem3LongClick(this.item, view);
            case 3:
                return VideoCollectionItem.onMoreFlagLongClick(this.item, view);
            default:
                return VideoCollectionItem.onItemContainerLongClick(this.item, view);
        }
    }
}
